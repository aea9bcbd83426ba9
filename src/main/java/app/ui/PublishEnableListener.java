/*
 * Click handler that inserts a list into the publish screen's editor by calling insertList(true).
 * PublishToggleListener makes the same call with false.
 */
package app.ui;

import android.view.View;

import com.pbpagez.pbpagez.PublishPostActivity;

public final class PublishEnableListener implements View.OnClickListener {
    public final PublishPostActivity activity;

    public PublishEnableListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.editor.insertList(true);
    }
}
