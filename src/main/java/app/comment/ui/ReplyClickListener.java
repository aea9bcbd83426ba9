/*
 * Handles the reply button in a comment row. It reads the row's current adapter position and asks
 * the host, cast to CommentsFragment, to open the reply sheet. It passes that comment's id and
 * uses its author name as the sheet title. The position indexes the fragment's comments list,
 * which mirrors the adapter's comment rows.
 */
package app.comment.ui;

import android.view.View;

import app.callback.ReplyHost;

public final class ReplyClickListener implements View.OnClickListener {
    public final ReplyHost host;

    public final CommentsAdapter.CommentViewHolder viewHolder;

    public ReplyClickListener(CommentsAdapter.CommentViewHolder viewHolder, ReplyHost replyHost) {
        this.viewHolder = viewHolder;
        this.host = replyHost;
    }

    @Override
    public final void onClick(View view) {
        CommentsAdapter.CommentViewHolder holder = this.viewHolder;
        ReplyHost host = this.host;
        int position = holder.getAdapterPosition();
        CommentsFragment commentsFragment = (CommentsFragment) host;
        commentsFragment.showReplySheet(
                commentsFragment.comments.get(position).getId(),
                commentsFragment.comments.get(position).getAuthorName());
    }
}
