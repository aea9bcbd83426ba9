/*
 * Click handler that inserts a list into the publish screen's editor by calling insertList(false).
 * PublishEnableListener makes the same call with true.
 */
package app.ui;

import android.view.View;

import com.pbpagez.pbpagez.PublishPostActivity;

public final class PublishToggleListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public PublishToggleListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.editor.insertList(false);
    }
}
