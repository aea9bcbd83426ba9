// Stand-in (replacement) for c.e.c.a.b_2, the (obfuscated) divider touch handler of the "irshulx"
// rich-text Editor library, which is not available to this build.
package c.e.c.a;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A touch on a divider moves typing to the text block after it, creating one if there is none. */
public class b_2 implements View.OnTouchListener {

    private final c_2 dividers;

    public b_2(c_2 dividers) {
        this.dividers = dividers;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        c.e.c.c_2 editor = dividers.d;
        LinearLayout parent = editor.getParentView();
        int index = parent.indexOfChild(view);
        if (index < 0) {
            return false;
        }
        View next = parent.getChildAt(index + 1);
        if (editor.h(next) == c.e.c.j.b_2.INPUT) {
            next.requestFocus();
            ((EditText) next).setSelection(((EditText) next).length());
        } else {
            dividers.b_4.a.g(index + 1, null);
        }
        return true;
    }
}
