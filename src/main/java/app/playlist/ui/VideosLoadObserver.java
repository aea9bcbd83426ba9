/*
 * Applies one page of playlist videos to VideosFragment. It clears the loading flag and spinners,
 * and resets the list when the page was requested without a token. It then appends the new videos
 * and moves the progress marker after them.
 */
package app.playlist.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

import com.pbpagez.libdroid.model.playlistvideos.ItemsItem;
import com.pbpagez.libdroid.model.playlistvideos.MPlaylistVideos;

import java.util.List;

public final class VideosLoadObserver implements Observer {
    public final VideosFragment fragment;

    public VideosLoadObserver(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        MPlaylistVideos videos = (MPlaylistVideos)result;

        fragment.progressView.setVisibility(View.GONE);
        fragment.loaded = true;
        SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);

        // A null result still ends loading, so a later scroll or refresh can fetch again.
        if (videos != null) {
            // first page: reset the list
            if (fragment.nextPageToken == null) {
                VideosAdapter adapter = fragment.adapter;
                adapter.items.clear();
                adapter.notifyDataSetChanged();
            }

            fragment.nextPageToken = videos.getNextPageToken();

            // update UI
            VideosAdapter adapter = fragment.adapter;
            List<ItemsItem> items = videos.getItems();

            int start = adapter.items.size();

            adapter.items.addAll(items);

            int count = items.size();

            // The marker was the last row before the append, at start - 1. For example, 21 rows
            // give start 21 and 20 new videos make 41 rows. The marker then leaves index 20 and is
            // re-added at index 40.
            adapter.notifyItemRangeInserted(start, count);

            // move the load-more marker to the end: it was the last row before the new ones
            if (adapter.items.remove(VideosAdapter.loadMoreMarker)) adapter.notifyItemRemoved(start - 1);
            adapter.items.add(VideosAdapter.loadMoreMarker);

            adapter.notifyItemInserted(adapter.items.size() - 1);
        }
    }
}
