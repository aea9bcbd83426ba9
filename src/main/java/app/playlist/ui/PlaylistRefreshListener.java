/*
 * Restarts paging on pull-to-refresh: clearing nextPageToken before fetchPlaylists makes
 * PlaylistLoadObserver treat the result as a first page and empty both lists before adding it.
 */
package app.playlist.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PlaylistRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PlaylistFragment fragment;

    public PlaylistRefreshListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // start again from the first page
        fragment.nextPageToken = null;

        // trigger reload
        fragment.fetchPlaylists();
    }
}
