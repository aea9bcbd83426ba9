package app.ui;

import android.view.View;

import com.github.irshulx.models.EditorTextStyle;
import com.pbpagez.pbpagez.PublishPostActivity;

/**
 * Toolbar button that passes the OUTDENT style to the publish screen's editor.
 */
public final class OutdentListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public OutdentListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.editor.updateTextStyle(EditorTextStyle.OUTDENT);
    }
}
