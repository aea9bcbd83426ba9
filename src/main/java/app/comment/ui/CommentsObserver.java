/*
 * Applies one comment page response to its CommentsFragment. A null response changes nothing, so
 * loaded stays false and scrolling cannot request more. Otherwise it stops the refresh spinner and
 * toggles the empty view (8 is View.GONE, 0 View.VISIBLE). On page 1 it clears everything first.
 * It then appends the page's comments to both the fragment's list and the adapter, keeping the two
 * in the same order so row positions index either.
 */
package app.comment.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

import com.pbpagez.libdroid.model.comment.Comment;
import com.pbpagez.libdroid.model.response.CommentResponse;

import java.util.List;
import java.util.Objects;

public final class CommentsObserver implements Observer {
    public final CommentsFragment fragment;

    public CommentsObserver(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CommentsFragment fragment = this.fragment;
        CommentResponse commentResponse = (CommentResponse) obj;
        Objects.requireNonNull(fragment);
        if (commentResponse != null) {
            fragment.loaded = true;
            SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // A total of zero pages means the post has no comments: the empty view shows.
            fragment.emptyView.setVisibility(commentResponse.getTotalPages() > 0 ? 8 : 0);
            // Page 1 means a first load or a refresh, so old rows are dropped from both lists
            // before adding.
            if (fragment.currentPage == 1) {
                fragment.comments.clear();
                CommentsAdapter commentsAdapter = fragment.adapter;
                commentsAdapter.items.clear();
                commentsAdapter.notifyDataSetChanged();
            }
            if (commentResponse.getTotalPages() > 0) {
                if (commentResponse.getComments().size() > 0) {
                    // totalPages is only updated from pages that carry comments.
                    fragment.totalPages = commentResponse.getTotalPages();
                    fragment.comments.addAll(commentResponse.getComments());
                    CommentsAdapter commentsAdapter = fragment.adapter;
                    List<Comment> comments = commentResponse.getComments();
                    commentsAdapter.items.size();
                    commentsAdapter.items.addAll(comments);
                    commentsAdapter.notifyDataSetChanged();
                    // Removing and then re-adding moves the single shared marker to the end, after
                    // the new comments.
                    commentsAdapter.items.remove(CommentsAdapter.loadMoreMarker);
                    commentsAdapter.items.add(CommentsAdapter.loadMoreMarker);
                    commentsAdapter.notifyDataSetChanged();
                    return;
                }
                // A page with no comments leaves nothing to show, so the marker row is dropped.
                CommentsAdapter commentsAdapter = fragment.adapter;
                commentsAdapter.items.remove(CommentsAdapter.loadMoreMarker);
                commentsAdapter.notifyDataSetChanged();
            }
        }
    }
}
