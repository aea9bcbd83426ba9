/*
 * Validates the reply sheet's content field when it loses focus: an empty field gets the error
 * string and a filled one has its error cleared. Gaining focus changes nothing, so an error stays
 * visible while the user edits.
 */
package app.comment.ui;

import android.view.View;

import shared.util.ViewUtils;

public final class ContentFocusListener implements View.OnFocusChangeListener {
    public final ReplyBottomSheetDialogFragment fragment;

    public ContentFocusListener(ReplyBottomSheetDialogFragment replyBottomSheetDialogFragment) {
        this.fragment = replyBottomSheetDialogFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ReplyBottomSheetDialogFragment fragment = this.fragment;
        if (!hasFocus) {
            if (!ViewUtils.isEmpty(fragment.contentLayout)) {
            fragment.contentLayout.setError(null);
            } else {
            fragment.contentLayout.setError(fragment.getResources().getString(2131886164));
            }
        }
    }
}
