package app.ui;

import android.view.View;

import com.pbpagez.pbpagez.PublishPostActivity;

/**
 * Toolbar button that passes the H1 style to the publish screen's editor.
 */
public final class HeadingListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public HeadingListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.editor.o(c.e.c.j.c_2.H1);
    }
}
