/*
 * Inserts a horizontal-rule divider into the post editor at the index the editor picks for that
 * type. The divider is inflated and tagged as hr before any check, then added only when that index
 * is not 0. In editing mode, it removes an input directly after the divider, gives the divider the
 * extension's touch listener, and then hides the keyboard and clears focus from a focused editor
 * input.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.irshulx.Components.CustomEditText;
import com.github.irshulx.Components.DividerExtensions;
import com.github.irshulx.Components.DividerTouchListener;
import com.github.irshulx.Components.InputExtensions;
import com.github.irshulx.Editor;
import com.github.irshulx.models.EditorType;
import com.github.irshulx.models.RenderType;
import com.pbpagez.pbpagez.PublishPostActivity;

public final class DividerInsertListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public DividerInsertListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DividerExtensions dividerExtensions = activity.editor.getDividerExtensions();
        // Casting the editor's context to Activity requires the editor to be hosted directly in an
        // activity.
        View divider = ((Activity) dividerExtensions.editorCore.getContext()).getLayoutInflater()
                .inflate(dividerExtensions.dividerLayout, null);
        divider.setTag(dividerExtensions.editorCore.createTag(EditorType.hr));
        int index = dividerExtensions.editorCore.determineIndex(EditorType.hr);
        // Index 0 would make the divider the first child; the insert is refused with a toast, and
        // the inflated view is dropped.
        if (index == 0) {
            Toast.makeText(dividerExtensions.editorCore.getContext(), "divider cannot be inserted on line zero", Toast.LENGTH_SHORT).show();
        } else {
            dividerExtensions.editorCore.getParentView().addView(divider, index);
            if (dividerExtensions.editorCore.getRenderType() == RenderType.Editor) {
                Editor editor = dividerExtensions.editorCore;
                LinearLayout parentView = editor.getParentView();
                // The slot right after the new divider; for example, a divider placed at 3 makes
                // child 4 the one checked.
                int nextIndex = index + 1;
                // Remove the input that follows the divider
                if (editor.getControlType(parentView.getChildAt(nextIndex)) == EditorType.INPUT) {
                    // The following input loses focus and has its keyboard hidden before it is
                    // removed from the layout, so no input method stays tied to a detached view.
                    EditText nextInput = (CustomEditText) dividerExtensions.editorCore.getChildAt(nextIndex);
                    InputExtensions inputExtensions = dividerExtensions.componentsWrapper.getInputExtensions();
                    nextInput.clearFocus();
                    ((InputMethodManager) inputExtensions.editorCore.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(nextInput.getWindowToken(), 0);
                    inputExtensions.editorCore.getParentView().removeView(nextInput);
                }
                // The touch listener is added only in editing mode, so rendered dividers do not
                // react to touch.
                divider.setOnTouchListener(new DividerTouchListener(dividerExtensions));
                // Keyboard hiding and focus moves happen only when some view in the activity holds
                // focus.
                View currentFocus = dividerExtensions.editorCore.getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) dividerExtensions.editorCore.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(divider.getWindowToken(), 0);
                    if (currentFocus instanceof CustomEditText) {
                        ((CustomEditText) currentFocus).clearFocus();
                        // Focus passes to the editor's parent layout, so no text input keeps it
                        // after the divider is placed.
                        dividerExtensions.editorCore.getParentView().requestFocus();
                    }
                }
            }
        }
    }
}
