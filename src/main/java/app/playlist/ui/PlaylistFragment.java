/*
 * Shows a channel's playlists in a paged list with pull-to-refresh, and opens a playlist's videos
 * on tap. fetchPlaylists asks the repository for the page after nextPageToken and attaches a
 * PlaylistLoadObserver. That observer appends the results to both item lists, stores the next
 * token and sets loaded back to true. The endless-scroll listener fetches only when loaded is true
 * and a token exists. The refresh listener nulls the token so that the next result replaces the
 * list.
 */
package app.playlist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.ViewModelProvider;

import com.pbpagez.libdroid.model.playlist.ItemsItem;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.MainActivity;
import com.pbpagez.pbpagez.R;

import app.listener.ItemClickListener2;
import app.scroll.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

public class PlaylistFragment extends Fragment implements ItemClickListener2 {

    public View progressView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public PlaylistAdapter adapter;
    /**
     * Mirrors the playlist items in adapter.items, without the marker. Both lists get the same
     * items in the same order and the marker stays last, so a playlist row's adapter position is
     * also its index here.
     */
    public List<ItemsItem> items = new ArrayList<>();
    public PlaylistViewModel viewModel;
    public String nextPageToken;
    /**
     * False from a fetch until its result arrives, which stops scrolling from starting a second
     * request for the same page.
     */
    public boolean loaded;

    public final void fetchPlaylists() {
        loaded = false;
        // Attaches a fresh observer to what getPlaylists returns, with this fragment as lifecycle
        // owner, so delivery stops once the fragment is destroyed.
        viewModel.repository
                .getPlaylists("YOUR_API_KEY", "YOUR_CHANNEL_ID", nextPageToken)
                .observe(this, new PlaylistLoadObserver(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The first fetch waits until viewModel is assigned in this method. Scrolling cannot fetch
        // sooner, because loaded stays false until the first result arrives.
        super.onActivityCreated(savedInstanceState);
        // viewmodel init
        viewModel = new ViewModelProvider(this).get(PlaylistViewModel.class);
        // retrieve first page
        fetchPlaylists();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View parentView = inflater.inflate(R.layout.playlist_fragment, container, false);
        progressView = parentView.findViewById(R.id.progressView);
        refreshLayout = parentView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.colorPrimary));

        this.getContext();
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);

        // recycler-view
        recyclerView = parentView.findViewById(R.id.playlist_recycler_view);
        recyclerView.setLayoutManager(manager);
        adapter = new PlaylistAdapter(this.getContext(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // A null or empty token means no further page. In that case the marker is removed
                // instead of fetching; while a page is loading, nothing is done.
                String token = nextPageToken;
                if (token != null && !token.equals("") && loaded)
                    fetchPlaylists();
                else if (loaded) {
                    // After removal the list size equals the marker's former index. For example,
                    // with 31 rows the marker sat at 30 and the size becomes 30.
                    if (adapter.items.remove(PlaylistAdapter.loadMoreMarker))
                        adapter.notifyItemRemoved(adapter.items.size());
                }
            }
        });

        refreshLayout.setOnRefreshListener(new PlaylistRefreshListener(this));

        return parentView;
    }

    @Override
    public void onClick(int position) {
        // Inside ContainerActivity the videos fragment is swapped in directly under the playlist
        // title. From MainActivity a new ContainerActivity is started with the title, screen and
        // playlist extras instead.
        if (getActivity() instanceof ContainerActivity) {
            String title;
            try {
                ContainerActivity container = (ContainerActivity) this.getActivity();
                title = items.get(position).getSnippet().getTitle();
                container.showFragment(VideosFragment.newInstance(items.get(position).getId()), title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getActivity() instanceof MainActivity) {
            Toast.makeText(this.getContext(), "Clicked", Toast.LENGTH_SHORT).show();
            Intent local = new Intent(this.getContext(), ContainerActivity.class);
            local.putExtra("title", items.get(position).getSnippet().getTitle());
            local.putExtra("screen", "videos");
            local.putExtra("playlist", items.get(position).getId());
            this.startActivity(local);
        }
    }
}
