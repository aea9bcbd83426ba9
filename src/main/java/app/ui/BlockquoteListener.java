/*
 * Toolbar click handler that applies blockquote styling through the publish activity's editor on
 * each click.
 */
package app.ui;

import android.view.View;

import com.github.irshulx.models.EditorTextStyle;
import com.pbpagez.pbpagez.PublishPostActivity;

public final class BlockquoteListener implements View.OnClickListener {
    /**
     * The editor is read from the activity at click time, not at construction.
     */
    public final PublishPostActivity activity;

    public BlockquoteListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.editor.updateTextStyle(EditorTextStyle.BLOCKQUOTE);
    }
}
