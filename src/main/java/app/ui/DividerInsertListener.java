package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.irshulx.Components.CustomEditText;
import com.pbpagez.pbpagez.PublishPostActivity;

/**
 * Inserts a divider at the index the editor gives, then clears the keyboard and focus around it.
 */
public final class DividerInsertListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public DividerInsertListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        c.e.c.a.c_2 dividerExtensions = activity.editor.getDividerExtensions();
        View divider = ((Activity) dividerExtensions.d.getContext()).getLayoutInflater()
                .inflate(dividerExtensions.c, null);
        divider.setTag(dividerExtensions.d.d(1));
        int index = dividerExtensions.d.f(1);
        // Index 0 is refused with a toast, and the inflated divider is never added.
        if (index == 0) {
            Toast.makeText(dividerExtensions.d.getContext(), "divider cannot be inserted on line zero", 0).show();
        } else {
            dividerExtensions.d.getParentView().addView(divider, index);
            // The input removal, touch handling and focus cleanup run only in Editor render mode;
            // other modes just get the divider.
            if (dividerExtensions.d.getRenderType() == c.e.c.j.e_2.Editor) {
                c.e.c.c_2 editor = dividerExtensions.d;
                LinearLayout parentView = editor.getParentView();
                // The view right after the new divider is checked, because the divider has pushed
                // the old content down by one.
                int nextIndex = index + 1;
                // Remove the input that follows the divider
                if (editor.h(parentView.getChildAt(nextIndex)) == 8) {
                    EditText nextInput = (CustomEditText) dividerExtensions.d.getChildAt(nextIndex);
                    c.e.c.a.r inputExtensions = dividerExtensions.b_4.a;
                    // Focus and the keyboard are dropped before the input leaves the layout, so
                    // neither stays tied to a removed view.
                    nextInput.clearFocus();
                    ((InputMethodManager) inputExtensions.i.getActivity().getSystemService("input_method"))
                            .hideSoftInputFromWindow(nextInput.getWindowToken(), 0);
                    inputExtensions.i.getParentView().removeView(nextInput);
                }
                divider.setOnTouchListener(new c.e.c.a.b_2(dividerExtensions));
                // With nothing focused this step is skipped; a focused text input hands focus to
                // the parent layout so typing stops there.
                View currentFocus = dividerExtensions.d.getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) dividerExtensions.d.getActivity().getSystemService("input_method"))
                            .hideSoftInputFromWindow(divider.getWindowToken(), 0);
                    if (currentFocus instanceof CustomEditText) {
                        ((CustomEditText) currentFocus).clearFocus();
                        dividerExtensions.d.getParentView().requestFocus();
                    }
                }
            }
        }
    }
}
