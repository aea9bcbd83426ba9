/*
 * Click handler that sends a view click to the detail activity's onBackPressed, so it acts like
 * the back key.
 */
package app.ui;

import android.view.View;

import com.pbpagez.pbpagez.DetailActivity;

public final class DetailBackListener implements View.OnClickListener {
    public final DetailActivity activity;

    public DetailBackListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
