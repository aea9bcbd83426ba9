/*
 * Dismisses the reply bottom sheet when its cancel button is tapped, using the fragment given at
 * construction.
 */
package app.comment.ui;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final ReplyBottomSheetDialogFragment fragment;

    public CancelClickListener(ReplyBottomSheetDialogFragment replyBottomSheetDialogFragment) {
        this.fragment = replyBottomSheetDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
