/*
 * Opens the publish-post screen from the main activity on each click. The intent is built with the
 * application context, and the activity starts it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.pbpagez.pbpagez.MainActivity;
import com.pbpagez.pbpagez.PublishPostActivity;

public final class OpenPublishListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenPublishListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each click starts a new publish screen; no check is made for one already open.
        activity.startActivity(new Intent(activity.getApplicationContext(), PublishPostActivity.class));
    }
}
