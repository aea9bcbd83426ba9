/*
 * Click handler that sends a view click to the container activity's onBackPressed, so it behaves
 * like the system back key.
 */
package app.ui;

import android.view.View;

import com.pbpagez.pbpagez.ContainerActivity;

public final class ContainerBackListener implements View.OnClickListener {
    public final ContainerActivity activity;

    public ContainerBackListener(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
