/*
 * Binds a mixed list of comments and one shared load-more marker to a RecyclerView. Items that are
 * Comment objects get view type 1 and a comment row. Any other item, here the marker, gets type 3
 * and a load-more row. Each comment row wires two buttons: replies opens a nested CommentsFragment
 * for that comment, and reply hands off to ReplyClickListener. The host fragment and
 * CommentsObserver fill and trim items and call notifyDataSetChanged; the adapter never changes
 * its own list.
 */
package app.comment.ui;

import android.content.Context;
import com.bumptech.glide.Glide;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ReplyHost;
import app.holder.LoadMoreViewHolder;
import helper.HtmlUtils;
import shared.util.ViewUtils;

import com.google.android.material.button.MaterialButton;
import com.pbpagez.libdroid.R;
import com.pbpagez.libdroid.model.LoadMoreViewClass;
import com.pbpagez.libdroid.model.comment.Comment;
import com.pbpagez.pbpagez.ContainerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A single static instance shared by every adapter, so callers can find and remove it through
     * List.remove.
     */
    public static LoadMoreViewClass loadMoreMarker = LoadMoreViewClass.newInstance();
    public Context context;
    /**
     * Comments in load order, followed by the load-more marker once a page with comments has
     * arrived; raw ArrayList because it mixes types.
     */
    public List<Object> items = new ArrayList();
    public ReplyHost host;

    /**
     * Holds one comment row's views; both buttons reach the host fragment through the shared
     * ReplyHost.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView authorView;
        public ImageView avatarView;
        public TextView contentView;
        public TextView dateView;
        public ReplyHost host;
        public Button repliesButton;
        public MaterialButton replyButton;

        public CommentViewHolder(View view, ReplyHost host) {
            super(view);
            this.host = host;
            this.avatarView = (ImageView) view.findViewById(R.id.avatar);
            this.authorView = (TextView) view.findViewById(R.id.author);
            this.dateView = (TextView) view.findViewById(R.id.date);
            this.contentView = (TextView) view.findViewById(R.id.content);
            this.repliesButton = (Button) view.findViewById(R.id.comment_replies_button);
            this.replyButton = (MaterialButton) view.findViewById(R.id.comment_reply_button);
            this.repliesButton.setOnClickListener(this);
            this.replyButton.setOnClickListener(new ReplyClickListener(this, host));
        }

        /**
         * Opens the tapped comment's replies as a new CommentsFragment. The adapter position
         * indexes the fragment's comments list, which holds the same comments in the same order as
         * the adapter's items. Exceptions from the activity lookup onward are only printed, and
         * the tap then does nothing else.
         */
        public void onClick(View view) {
            ReplyHost host = this.host;
            int position = getAdapterPosition();
            CommentsFragment commentsFragment = (CommentsFragment) host;
            Objects.requireNonNull(commentsFragment);
            try {
                ContainerActivity activity = (ContainerActivity) commentsFragment.getActivity();
                // Example: a comment by author X with 3 child comments gives the title "3 Replies
                // to X".
                String title = commentsFragment.comments.get(position).getChildCommentCount() + " Replies to " + commentsFragment.comments.get(position).getAuthorName();
                // Passes this comment's id as the parent and no search term, keeping the same post
                // id.
                activity.showFragment(CommentsFragment.newInstance(commentsFragment.postId, commentsFragment.comments.get(position).getId(),
                        null),
                        title);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int i) {
        // onCreateViewHolder relies on these same two values, 1 and 3.
        if (this.items.get(i) instanceof Comment) {
            return 1;
        }
        return 3;
    }

    @Override
    public int getItemCount() {
        List<Object> list = this.items;
        // items is public and could be replaced with null, so a null list counts as empty.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public CommentsAdapter(Context context, ReplyHost host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only type 1 gets a comment row; any other type falls through to the load-more row.
        if (i == 1) {
            return new CommentViewHolder(ViewUtils.inflate(viewGroup, 2131558529, viewGroup, false), this.host);
        }
        return new LoadMoreViewHolder(ViewUtils.inflate(viewGroup, 2131558534, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Load-more rows need no binding. The instanceof check guards the cast below.
        if (getItemViewType(i) == 1 && (this.items.get(i) instanceof Comment)) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            Comment comment = (Comment) this.items.get(i);
            // Content arrives as rendered HTML, so it is parsed and only its text is shown.
            commentViewHolder.contentView.setText(HtmlUtils.parse(comment.getContent().getRendered()).text());
            commentViewHolder.dateView.setText(HtmlUtils.formatDate(comment.getDate()));
            commentViewHolder.authorView.setText(comment.getAuthorName());
            // The resource string is a format pattern that receives the child count as text.
            commentViewHolder.repliesButton.setText(String.format(this.context.getResources().getString(2131886402), String.valueOf(comment.getChildCommentCount())));
            // Glide loads the avatar URL from getJsonMember96 into the row's image, using the
            // adapter's context.
            Glide.with(this.context).load(comment.getAuthorAvatarUrls().getJsonMember96()).into(commentViewHolder.avatarView);
        }
    }
}
