// Stand-in (replacement) for the divider touch handler of the "irshulx" rich-text Editor library,
// which is not available to this build.
package com.github.irshulx.Components;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.github.irshulx.Editor;
import com.github.irshulx.models.EditorType;

/** A touch on a divider moves typing to the text block after it, creating one if there is none. */
public class DividerTouchListener implements View.OnTouchListener {

    private final DividerExtensions dividers;

    public DividerTouchListener(DividerExtensions dividers) {
        this.dividers = dividers;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Editor editor = dividers.editorCore;
        LinearLayout parent = editor.getParentView();
        int index = parent.indexOfChild(view);
        if (index < 0) {
            return false;
        }
        View next = parent.getChildAt(index + 1);
        if (editor.getControlType(next) == EditorType.INPUT) {
            next.requestFocus();
            ((EditText) next).setSelection(((EditText) next).length());
        } else {
            dividers.componentsWrapper.getInputExtensions().insertEditText(index + 1, null);
        }
        return true;
    }
}
