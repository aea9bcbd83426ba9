/*
 * Checks the uploads tab of the "youtube" screen. Its list pages by token, a pull-to-refresh
 * starts over, and a refresh with no answer keeps the rows. Tapping a video starts
 * YoutubePlayerActivity, which loads the site's embed page for that video. The test reuses
 * PlaylistFragmentTest's scroll, tap and refresh helpers.
 */
package app.playlist.ui;

import android.content.Intent;

import app.home.ui.TabsFragment;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.R;
import com.pbpagez.pbpagez.TestMainApplication;
import com.pbpagez.pbpagez.YoutubePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.pbpagez.pbpagez.Reading.followNotices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {

    @Test
    public void uploadsPageByTokenRefreshAndPlayInTheEmbedPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("screen", "youtube");
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        TabsFragment tabs = (TabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Tab 0 of the video tabs is the uploads list, a VideosFragment bound to the playlist id
        // asserted next.
        VideosFragment uploads = (VideosFragment) tabs.adapter.getItem(0);
        assertEquals("UU2HSsHvDmnj7wIJVrmt38Fw", uploads.playlistId);
        followNotices(uploads.adapter, uploads.adapter.items);
        TestMainApplication.waitFor(() -> uploads.adapter.getItemCount() == 11);

        PlaylistFragmentTest.scrollToEnd(uploads.recyclerView);
        // 14 rows are 13 videos after two pages plus the load-more marker; the next scroll finds
        // no token, so the marker goes and 13 remain.
        TestMainApplication.waitFor(() -> uploads.adapter.getItemCount() == 14);
        PlaylistFragmentTest.scrollToEnd(uploads.recyclerView);
        assertEquals(13, uploads.adapter.getItemCount());
        assertTrue(uploads.loaded);

        uploads.recyclerView.scrollToPosition(0);
        PlaylistFragmentTest.pullToRefresh(uploads.refreshLayout);
        // Ten videos of the first page plus the marker.
        assertEquals(11, uploads.adapter.getItemCount());
        // a refresh that gets no answer stops its spinner and keeps the list
        ApiClient.init(null, TestMainApplication.closedUrl());
        try {
            PlaylistFragmentTest.pullToRefresh(uploads.refreshLayout);
        } finally {
            ApiClient.init(null, TestMainApplication.server.youtubeUrl());
        }
        assertEquals(11, uploads.adapter.getItemCount());

        PlaylistFragmentTest.tapRow(uploads.recyclerView, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), play.getComponent().getClassName());
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, play).setup().get();
        // The expected URL is built from the test server's base URL, the embed path and the
        // videoId extra, e.g. base + "embed/vid001" for the first row.
        assertEquals(TestMainApplication.server.baseUrl() + "embed/" + play.getStringExtra("videoId"),
                shadowOf(player.webView).getLastLoadedUrl());
        assertEquals("vid001", play.getStringExtra("videoId"));
    }
}
