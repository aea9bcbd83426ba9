package app.ui;

import android.view.View;

import com.pbpagez.pbpagez.PublishPostActivity;

/**
 * Empties the editor's content views in every render mode.
 */
public final class ClearContentListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public ClearContentListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        c.e.c.c_2 editor = activity.editor;
        editor.j.d.removeAllViews();
        // Only Editor render mode gets the follow-up input call at index 0; other modes stay
        // empty.
        if (editor.getRenderType() == c.e.c.j.e_2.Editor) {
            c.e.c.a.r inputExtensions = editor.getInputExtensions();
            editor.getPlaceHolder();
            inputExtensions.g(0, null);
        }
    }
}
