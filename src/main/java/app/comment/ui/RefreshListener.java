package app.comment.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.h_2 {
    public final CommentsFragment fragment;

    public RefreshListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        CommentsFragment fragment = this.fragment;
        // Pull-to-refresh restarts at page 1, so the observer replaces the list instead of
        // appending to it.
        fragment.currentPage = 1;
        fragment.loadComments();
    }
}
