package app.playlist.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.pbpagez.libdroid.model.playlist.ItemsItem;
import com.pbpagez.libdroid.model.playlist.Playlist;

import java.util.List;

/**
 * Applies one loaded page. The token check must run before the new token is saved, because a null
 * token marks a first page that replaces both lists.
 */
public final class PlaylistLoadObserver implements Observer {
    public final PlaylistFragment fragment;

    public PlaylistLoadObserver(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        // get livedata result
        Playlist playlist = (Playlist) result;

        fragment.loaded = true;
        fragment.progressView.setVisibility(View.GONE);

        if (fragment.refreshLayout.isRefreshing()) fragment.refreshLayout.setRefreshing(false);

        // A null result still clears the loading flag and hides both spinners, so a later scroll or
        // refresh can fetch again.
        if (playlist == null) return;

        if (fragment.nextPageToken == null) {
            fragment.items.clear();
            fragment.adapter.items.clear();
            fragment.adapter.notifyDataSetChanged();
        }

        // add up items
        fragment.items.addAll(playlist.getItems());

        // save next page token
        fragment.nextPageToken = playlist.getNextPageToken();

        // update UI
        PlaylistAdapter adapter = fragment.adapter;
        List<ItemsItem> newItems = playlist.getItems();

        adapter.items.size();

        adapter.items.addAll(newItems);

        adapter.notifyDataSetChanged();

        // move the load-more marker to the end
        adapter.items.remove(PlaylistAdapter.loadMoreMarker);
        adapter.items.add(PlaylistAdapter.loadMoreMarker);

        adapter.notifyDataSetChanged();
    }
}
