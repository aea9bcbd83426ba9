/*
 * Click handler that sends a view click to the post-parameters activity's onBackPressed, so it
 * acts like the back key.
 */
package app.ui;

import android.view.View;

import com.pbpagez.pbpagez.PostParametersActivity;

public final class PostParamsBackListener implements View.OnClickListener {
    public final PostParametersActivity activity;

    public PostParamsBackListener(PostParametersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
