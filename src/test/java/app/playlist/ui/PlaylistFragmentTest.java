/*
 * Exercises the playlist list under Robolectric, both as a page of MainActivity and as a tab in
 * ContainerActivity's video tabs. The three static helpers, also used by VideosFragmentTest,
 * scroll to the last row, tap a row once its holder is laid out, and run a pull-to-refresh to
 * completion. Counts are checked on the adapter, where a load-more marker row follows the items
 * while another page can be asked for. ApiClient is pointed at a closed URL only inside try
 * blocks, and finally puts the test server's video URL back.
 */
package app.playlist.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.ui.TabsFragment;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.MainActivity;
import com.pbpagez.pbpagez.R;
import com.pbpagez.pbpagez.TestMainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.pbpagez.pbpagez.Reading.followNotices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaylistFragmentTest {

    /** Scrolls the list to its last row and lets the answers that follow arrive. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestMainApplication.waitFor(() -> true);
    }

    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The holder exists only after the list has laid out the scrolled-to row; tapping before
        // that would dereference null.
        TestMainApplication.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void pullToRefresh(SwipeRefreshLayout layout) {
        // Set first because the wait below ends when refreshing turns false; setRefreshing alone
        // does not call the listener, so it is read from the private mListener field and called
        // directly.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        TestMainApplication.waitFor(() -> !layout.isRefreshing());
    }

    @Test
    public void mainPagePlaylistsPageByTokenRefreshAndOpenVideos() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlaylistFragment playlists = null;
        // Keeps the last PlaylistFragment among the activity's fragments; copying it into shown
        // gives the lambdas an effectively final reference.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlaylistFragment) playlists = (PlaylistFragment) fragment;
        }
        PlaylistFragment shown = playlists;
        followNotices(shown.adapter, shown.adapter.items);
        // 11 rows are ten playlists plus the load-more marker at index 10.
        TestMainApplication.waitFor(() -> shown.adapter.getItemCount() == 11);
        assertEquals(PlaylistAdapter.loadMoreMarker, shown.adapter.items.get(10));
        assertEquals("Tutorials", shown.items.get(0).getSnippet().getTitle());

        scrollToEnd(shown.recyclerView);
        TestMainApplication.waitFor(() -> shown.items.size() == 12);
        // 12 playlists after the second page, plus the marker still at the end, make 13 rows.
        assertEquals(13, shown.adapter.getItemCount());
        // no token after the last page: the marker goes and nothing more is asked for
        scrollToEnd(shown.recyclerView);
        assertEquals(12, shown.adapter.getItemCount());
        assertTrue(shown.loaded);

        // a refresh starts again at page 1 and replaces the list
        shown.recyclerView.scrollToPosition(0);
        pullToRefresh(shown.refreshLayout);
        // Back to the first page's ten playlists and the marker.
        assertEquals(10, shown.items.size());
        assertEquals(11, shown.adapter.getItemCount());
        // a refresh that gets no answer stops its spinner and keeps the list
        ApiClient.init(null, TestMainApplication.closedUrl());
        try {
            pullToRefresh(shown.refreshLayout);
        } finally {
            ApiClient.init(null, TestMainApplication.server.youtubeUrl());
        }
        assertEquals(11, shown.adapter.getItemCount());

        // On the main page a tap shows a toast and starts a new ContainerActivity with screen
        // "videos"; building that activity from the intent shows it carries the playlist's title
        // and id.
        tapRow(shown.recyclerView, 0);
        assertEquals("Clicked", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("videos", intent.getStringExtra("screen"));
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        VideosFragment videos = (VideosFragment) container.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        TestMainApplication.waitFor(() -> videos.adapter.getItemCount() == 11);
        assertEquals("Tutorials", container.titleView.getText().toString());
        assertEquals("PL1", videos.playlistId);
    }

    @Test
    public void insideContainerTapShowsThePlaylistsVideosInPlaceAndBackRestoresThePlaylists() {
        // The title extra is the title the back step later expects to return to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("screen", "youtube").putExtra("title", "Videos");
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        TabsFragment tabs = (TabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        PlaylistFragment playlists = (PlaylistFragment) tabs.adapter.getItem(1);
        TestMainApplication.waitFor(() -> playlists.adapter.getItemCount() == 11);

        // Row 1 is the second playlist; inside the container the tap swaps the videos screen into
        // the same container instead of starting an activity.
        tapRow(playlists.recyclerView, 1);
        TestMainApplication.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof VideosFragment);
        VideosFragment videos = (VideosFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        TestMainApplication.waitFor(() -> videos.adapter.getItemCount() == 3);
        assertEquals("PL2", videos.playlistId);
        assertEquals("Reviews", activity.titleView.getText().toString());

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back must restore the very same tabs fragment, so the playlists adapter still has its 11
        // rows without a reload.
        TestMainApplication.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == tabs);
        assertEquals(11, playlists.adapter.getItemCount());
        assertEquals("Videos", activity.titleView.getText().toString());
        // A second tap after back must open the same playlist again.
        tapRow(playlists.recyclerView, 1);
        TestMainApplication.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof VideosFragment);
        assertEquals("PL2", ((VideosFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).playlistId);
    }
}
