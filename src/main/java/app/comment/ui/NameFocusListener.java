/*
 * Checks the reply sheet's name field on focus loss: empty gets the error string, non-empty has
 * its error cleared. Focus gain does nothing, so an earlier error stays until the field is left
 * again.
 */
package app.comment.ui;

import android.view.View;

import shared.util.ViewUtils;

public final class NameFocusListener implements View.OnFocusChangeListener {
    public final ReplyBottomSheetDialogFragment fragment;

    public NameFocusListener(ReplyBottomSheetDialogFragment replyBottomSheetDialogFragment) {
        this.fragment = replyBottomSheetDialogFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ReplyBottomSheetDialogFragment fragment = this.fragment;
        if (!hasFocus) {
            if (!ViewUtils.isEmpty(fragment.nameLayout)) {
                fragment.nameLayout.setError(null);
            } else {
                fragment.nameLayout.setError(fragment.getResources().getString(2131886164));
            }
        }
    }
}
