/*
 * Reports the result of posting a reply from the bottom sheet. In both cases it hides the progress
 * card (8 is View.GONE). A non-null Comment counts as posted and shows a success toast, while a
 * null value shows an error toast. The sheet stays open with its fields kept.
 */
package app.comment.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.pbpagez.libdroid.model.comment.Comment;

public final class PostCommentObserver implements Observer {
    public final ReplyBottomSheetDialogFragment fragment;

    public PostCommentObserver(ReplyBottomSheetDialogFragment replyBottomSheetDialogFragment) {
        this.fragment = replyBottomSheetDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ReplyBottomSheetDialogFragment fragment = this.fragment;
        Comment comment = (Comment) obj;
        if (comment != null) {
            fragment.progressView.setVisibility(8);
            Toast.makeText(fragment.getContext(), "Posted Successfully", Toast.LENGTH_SHORT).show();
        } else {
            fragment.progressView.setVisibility(8);
            Toast.makeText(fragment.getContext(), "Error posting comment", Toast.LENGTH_SHORT).show();
        }
    }
}
