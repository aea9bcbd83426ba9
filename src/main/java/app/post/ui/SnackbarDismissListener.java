/*
 * Click listener that holds one Snackbar and dismisses it when clicked. It ignores which view was
 * clicked, so one instance can serve any view tied to that snackbar.
 */
package app.post.ui;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;

    @Override
    public final void onClick(View view) {
        BaseTransientBottomBar baseTransientBottomBar = this.snackbar;
        int flag = PostFragment.DEFAULT_FLAG;
        baseTransientBottomBar.dismiss();
    }

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }
}
