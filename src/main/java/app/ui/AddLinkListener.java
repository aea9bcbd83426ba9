package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.pbpagez.pbpagez.PublishPostActivity;

/**
 * Opens a dialog asking for a URL; Insert hands the typed field to the input extensions, Cancel to
 * their cancel handler.
 */
public final class AddLinkListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public AddLinkListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        c.e.c.a.r inputExtensions = activity.editor.getInputExtensions();
        AlertDialog.Builder builder = new AlertDialog.Builder(inputExtensions.i.getContext());
        builder.setTitle("Add a Link");
        EditText text = new EditText(inputExtensions.i.getContext());
        text.setHint("type the URL here");
        text.setInputType(160);
        // The input field and both buttons are set on the builder before the dialog is built.
        builder.setView(text);
        c.e.c.a.p insertListener = new c.e.c.a.p(inputExtensions, text);
        builder.setPositiveButton("Insert", insertListener);
        c.e.c.a.q cancelListener = new c.e.c.a.q(inputExtensions);
        builder.setNegativeButton("Cancel", cancelListener);
        builder.create().show();
    }
}
