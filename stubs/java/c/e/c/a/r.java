// Stand-in (replacement) for c.e.c.a.r, the (obfuscated) input extensions of the "irshulx" rich-text
// Editor library, which is not available to this build: creates the text blocks.
package c.e.c.a;

import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import c.e.c.j.b_2;

import com.github.irshulx.Components.CustomEditText;

public class r {

    /** The editor. */
    public c.e.c.c_2 i;

    public r(c.e.c.c_2 editor) {
        this.i = editor;
    }

    /** Inserts a new text block at the index (clamped to the editor's size), focuses it and returns it. */
    public CustomEditText g(int index, CharSequence text) {
        CustomEditText view = new CustomEditText(i.getContext());
        view.setTag(i.d(b_2.INPUT));
        // No underline background; the left padding carries indents and quotes only.
        view.setBackground(null);
        int vertical = Math.round(6 * i.getResources().getDisplayMetrics().density);
        view.setPadding(0, vertical, 0, vertical);
        view.setGravity(Gravity.TOP | Gravity.START);
        view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (text != null) {
            view.setText(text);
        }
        LinearLayout parent = i.getParentView();
        int position = Math.max(0, Math.min(index, parent.getChildCount()));
        if (position == 0 && i.getPlaceHolder() != null) {
            view.setHint(i.getPlaceHolder());
        }
        parent.addView(view, position,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        view.requestFocus();
        view.setSelection(view.length());
        return view;
    }
}
