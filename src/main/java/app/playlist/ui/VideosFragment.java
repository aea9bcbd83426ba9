/*
 * Shows the videos of one playlist, whose id arrives in the fragment arguments, as a paged list
 * with pull-to-refresh. fetchVideos sets loaded to false and asks the repository for the page
 * after nextPageToken. VideosLoadObserver appends the result, stores the next token and sets
 * loaded back to true. The endless-scroll listener fetches again only when loaded is true and a
 * token exists; otherwise it drops the progress marker. The view model is created in
 * onActivityCreated, after the views exist, and the first fetch follows it.
 */
package app.playlist.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.ViewModelProvider;

import com.pbpagez.pbpagez.R;

import app.listener.ItemClickListener2;
import app.scroll.EndlessScrollListener;

public class VideosFragment extends Fragment implements ItemClickListener2 {

    private static final String VIDEOS_KEY = "playlist";

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public VideosAdapter adapter;
    public VideosViewModel viewModel;
    public View progressView;
    public String nextPageToken;
    public boolean loaded;
    public String playlistId;

    public VideosFragment() {

    }

    /**
     * Stores the playlist id under VIDEOS_KEY; onCreate reads it back into playlistId before any
     * fetch runs.
     */
    public static VideosFragment newInstance(String playlistId) {
        VideosFragment fragment = new VideosFragment();
        Bundle args = new Bundle();
        args.putString(VIDEOS_KEY, playlistId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.playlistId = this.getArguments().getString(VIDEOS_KEY);
            this.getArguments().getBoolean("latest");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View parentView = inflater.inflate(R.layout.videos_fragment, container, false);
        progressView = parentView.findViewById(R.id.progressView);
        refreshLayout = parentView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.colorPrimary));

        this.getContext();
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);

        // recycler-view
        recyclerView = parentView.findViewById(R.id.playlist_recycler_view);
        recyclerView.setLayoutManager(manager);
        adapter = new VideosAdapter(this.getContext(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // trigger load

                String token = nextPageToken;
                // A null or empty token means no further page. In that case the marker is removed
                // instead of fetching; while a page is loading, nothing is done.
                if (token != null && !token.equals("") && loaded) {
                    fetchVideos();
                } else if (loaded) {
                    // After removal the size equals the marker's former index. For example, 41
                    // rows with the marker at 40 leave a size of 40.
                    if (adapter.items.remove(VideosAdapter.loadMoreMarker))
                        adapter.notifyItemRemoved(adapter.items.size());
                }
            }
        });

        // refresh
        refreshLayout.setOnRefreshListener(new VideosRefreshListener(this));


        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The first fetch must follow viewModel's assignment below. Scroll fetches cannot come
        // sooner, since loaded is false until the first result.
        super.onActivityCreated(savedInstanceState);
        // init view model
        viewModel = new ViewModelProvider(this).get(VideosViewModel.class);

        // fetch first items
        fetchVideos();
    }

    /**
     * A null token asks for the first page, which VideosLoadObserver takes as a reset of the list.
     */
    public final void fetchVideos() {
        // sets loading state
        loaded = false;

        // api call
        viewModel.repository
                .getVideos("YOUR_API_KEY", "YOUR_CHANNEL_ID", nextPageToken, playlistId)
                .observe(this, new VideosLoadObserver(this));
    }

    /**
     * Video taps are handled by the VideoClickListener set at bind time, not here.
     */
    @Override
    public void onClick(int position) {

    }
}
