/*
 * Pull-to-refresh resets paging to page 1 and reloads, so CommentsObserver replaces the list
 * instead of appending.
 */
package app.comment.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CommentsFragment fragment;

    public RefreshListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        CommentsFragment fragment = this.fragment;
        fragment.currentPage = 1;
        fragment.loadComments();
    }
}
