/*
 * Opens a dialog from the post editor that asks for a URL and hands it to the editor's input
 * extensions. The click handler builds an alert dialog with a text field. It wires an insert
 * button that receives both the input extensions and that field, and a cancel button that receives
 * only the input extensions, then shows the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.github.irshulx.Components.CancelLinkListener;
import com.github.irshulx.Components.InputExtensions;
import com.github.irshulx.Components.InsertLinkListener;
import com.pbpagez.pbpagez.PublishPostActivity;

public final class AddLinkListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public AddLinkListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InputExtensions inputExtensions = activity.editor.getInputExtensions();
        // The dialog and its field take the editor core's context rather than the clicked view's
        // context.
        AlertDialog.Builder builder = new AlertDialog.Builder(inputExtensions.editorCore.getContext());
        builder.setTitle("Add a Link");
        EditText text = new EditText(inputExtensions.editorCore.getContext());
        text.setHint("type the URL here");
        text.setInputType(160);
        // The input field and both buttons are set on the builder before the dialog is built.
        builder.setView(text);
        // The insert listener holds the field itself, so it reads the typed text only when the
        // button is pressed.
        InsertLinkListener insertListener = new InsertLinkListener(inputExtensions, text);
        builder.setPositiveButton("Insert", insertListener);
        CancelLinkListener cancelListener = new CancelLinkListener(inputExtensions);
        builder.setNegativeButton("Cancel", cancelListener);
        builder.create().show();
    }
}
