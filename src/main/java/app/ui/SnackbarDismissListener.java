/*
 * Closes one fixed snackbar whenever the view this listener is attached to is clicked.
 */
package app.ui;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Click handler that dismisses the held snackbar through its BaseTransientBottomBar.
 */
public final class SnackbarDismissListener implements View.OnClickListener {
    /**
     * The snackbar is set once at construction and never replaced.
     */
    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        // Snackbar extends BaseTransientBottomBar, so this assignment is a widening reference and
        // needs no cast.
        BaseTransientBottomBar bar = snackbar;
        bar.dismiss();
    }
}
