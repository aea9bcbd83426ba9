/*
 * Submits the reply sheet. Only when name, email and content are all non-empty does it copy their
 * texts into the fragment, show the progress card and post through a new CommentRepository;
 * otherwise the tap does nothing. PostCommentObserver, bound to the sheet's lifecycle, hides the
 * progress card and reports the result.
 */
package app.comment.ui;

import android.view.View;

import com.pbpagez.libdroid.repo.CommentRepository;

import shared.util.ViewUtils;

public final class SubmitClickListener implements View.OnClickListener {
    public final ReplyBottomSheetDialogFragment fragment;

    public SubmitClickListener(ReplyBottomSheetDialogFragment replyBottomSheetDialogFragment) {
        this.fragment = replyBottomSheetDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ReplyBottomSheetDialogFragment fragment = this.fragment;
        // Starts true so that any empty field skips the post; field errors come only from the
        // focus listeners.
        boolean hasEmptyField = true;
        if (!ViewUtils.isEmpty(fragment.nameLayout) && !ViewUtils.isEmpty(fragment.emailLayout) && !ViewUtils.isEmpty(fragment.contentLayout)) {
            fragment.name = ViewUtils.getText(fragment.nameLayout);
            fragment.email = ViewUtils.getText(fragment.emailLayout);
            fragment.content = ViewUtils.getText(fragment.contentLayout);
            hasEmptyField = false;
        }
        if (!hasEmptyField) {
            // 0 is View.VISIBLE; the card stays up until PostCommentObserver hides it.
            fragment.progressView.setVisibility(0);
            // A fresh instance per submit, unlike the shared one CommentsFragment gets through
            // getInstance.
            CommentRepository repository = new CommentRepository();
            // Signed-in users post with their token, everyone else with name and e-mail
            (fragment.prefs.getString("token", null) != null
                    ? repository.postComment(fragment.token = fragment.prefs.getString("token", null), fragment.postId, fragment.commentId, fragment.content)
                    : repository.postCommentAnonymously(fragment.postId, fragment.commentId, fragment.name, fragment.email, fragment.content))
                    .observe(fragment, new PostCommentObserver(fragment));
        }
    }
}
