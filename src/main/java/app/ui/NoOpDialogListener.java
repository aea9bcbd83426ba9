/*
 * Dialog button handler that does nothing, leaving the alert dialog to close itself as it normally
 * does when a button is pressed.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance serves every dialog, since it holds no state.
     */
    public static final NoOpDialogListener instance = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Nothing to do
    }
}
