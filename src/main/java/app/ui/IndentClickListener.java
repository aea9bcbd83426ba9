package app.ui;

import android.view.View;

import com.github.irshulx.models.EditorTextStyle;
import com.pbpagez.pbpagez.PublishPostActivity;

public final class IndentClickListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public IndentClickListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Same pattern as the heading buttons; only the EditorTextStyle constant passed differs.
        this.activity.editor.updateTextStyle(EditorTextStyle.INDENT);
    }
}
