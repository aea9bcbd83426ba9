// Stand-in (replacement) for the "Insert" handler of the add-link dialog of the "irshulx" rich-text
// Editor library, which is not available to this build.
package com.github.irshulx.Components;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;

import com.github.irshulx.models.EditorType;

/** Makes the selection of the active block a link to the typed URL, or adds the URL as link text. */
public class InsertLinkListener implements DialogInterface.OnClickListener {

    private final InputExtensions inputs;
    private final EditText urlField;

    public InsertLinkListener(InputExtensions inputs, EditText urlField) {
        this.inputs = inputs;
        this.urlField = urlField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = urlField.getText().toString().trim();
        if (url.isEmpty()) {
            return;
        }
        View active = inputs.editorCore.getActiveView();
        EditText target = active instanceof EditText
                ? (EditText) active : inputs.insertEditText(inputs.editorCore.determineIndex(EditorType.INPUT), null);
        Editable text = target.getText();
        int start = Math.min(target.getSelectionStart(), target.getSelectionEnd());
        int end = Math.max(target.getSelectionStart(), target.getSelectionEnd());
        if (start < 0) {
            start = text.length();
            end = start;
        }
        if (start == end) {
            text.insert(start, url);
            end = start + url.length();
        }
        text.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setSelection(end);
    }
}
