// Stand-in (replacement) for com.github.irshulx.Components.InputExtensions, the input extensions of
// the "irshulx" rich-text Editor library, which is not available to this build: creates the text blocks.
package com.github.irshulx.Components;

import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.github.irshulx.Editor;
import com.github.irshulx.models.EditorType;

public class InputExtensions {

    /** The editor. */
    public Editor editorCore;

    public InputExtensions(Editor editor) {
        this.editorCore = editor;
    }

    /** Inserts a new text block at the index (clamped to the editor's size), focuses it and returns it. */
    public CustomEditText insertEditText(int index, CharSequence text) {
        CustomEditText view = new CustomEditText(editorCore.getContext());
        view.setTag(editorCore.createTag(EditorType.INPUT));
        // No underline background; the left padding carries indents and quotes only.
        view.setBackground(null);
        int vertical = Math.round(6 * editorCore.getResources().getDisplayMetrics().density);
        view.setPadding(0, vertical, 0, vertical);
        view.setGravity(Gravity.TOP | Gravity.START);
        view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (text != null) {
            view.setText(text);
        }
        LinearLayout parent = editorCore.getParentView();
        int position = Math.max(0, Math.min(index, parent.getChildCount()));
        if (position == 0 && editorCore.getPlaceHolder() != null) {
            view.setHint(editorCore.getPlaceHolder());
        }
        parent.addView(view, position,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        view.requestFocus();
        view.setSelection(view.length());
        return view;
    }
}
