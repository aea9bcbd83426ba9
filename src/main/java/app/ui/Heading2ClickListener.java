/*
 * Click handler for the publish screen that asks its rich-text editor to apply the
 * EditorTextStyle.H2 heading style when the button is pressed.
 */
package app.ui;

import android.view.View;

import com.github.irshulx.models.EditorTextStyle;
import com.pbpagez.pbpagez.PublishPostActivity;

public final class Heading2ClickListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public Heading2ClickListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.editor.updateTextStyle(EditorTextStyle.H2);
    }
}
