/*
 * Restarts paging on pull-to-refresh: nulling nextPageToken before fetchVideos makes
 * VideosLoadObserver clear the adapter list and treat the result as the first page.
 */
package app.playlist.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class VideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideosFragment fragment;

    public VideosRefreshListener(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // start again from the first page
        this.fragment.nextPageToken = null;

        // trigger reload
        this.fragment.fetchVideos();
    }
}
