/*
 * Checks the reply sheet's email field on focus loss, setting the error string when it is empty
 * and clearing it otherwise. Focus gain leaves any error as it is, and the format of the address
 * is not checked.
 */
package app.comment.ui;

import android.view.View;

import shared.util.ViewUtils;

public final class EmailFocusListener implements View.OnFocusChangeListener {
    public final ReplyBottomSheetDialogFragment fragment;

    public EmailFocusListener(ReplyBottomSheetDialogFragment replyBottomSheetDialogFragment) {
        this.fragment = replyBottomSheetDialogFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ReplyBottomSheetDialogFragment fragment = this.fragment;
        if (!hasFocus) {
            if (!ViewUtils.isEmpty(fragment.emailLayout)) {
                fragment.emailLayout.setError(null);
            } else {
                fragment.emailLayout.setError(fragment.getResources().getString(2131886164));
            }
        }
    }
}
