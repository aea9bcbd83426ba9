/*
 * Robolectric tests of the tabbed screen built from the "data" extra, using
 * ContainerActivityTest's open and shown helpers. The posts variant turns comma-separated
 * "title:id" pairs into one post list per pair and hides the tab strip when there is only one tab.
 * The video variant builds an uploads tab and a playlists tab, or only the playlists tab when data
 * is "playlist".
 */
package app.home.ui;

import android.view.View;

import app.playlist.ui.PlaylistFragment;
import app.playlist.ui.VideosFragment;

import com.pbpagez.pbpagez.ContainerActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.pbpagez.pbpagez.ContainerActivityTest.shown;

@RunWith(RobolectricTestRunner.class)
public class TabsFragmentTest {

    /**
     * Opens the container with the screen and data extras and casts the fragment it shows; the
     * cast fails if a different screen appears.
     */
    static TabsFragment open(String screen, String data) {
        return (TabsFragment) shown(ContainerActivityTest.open("screen", screen, "data", data));
    }

    @Test
    public void postsTabsOnePostListPerPairAndDataRules() {
        TabsFragment tabs = open("tabbed", "News:12,Sports:7");
        assertEquals("[News, Sports]", tabs.adapter.titles.toString());
        // Each page's categories argument is the id after the colon of its pair.
        assertEquals("12", tabs.pageFragments.get(0).getArguments().getString("categories"));
        assertEquals("7", tabs.pageFragments.get(1).getArguments().getString("categories"));
        assertEquals(View.VISIBLE, tabs.tabLayout.getVisibility());
        assertEquals(2, tabs.tabLayout.getTabCount());

        TabsFragment one = open("tabbed", "News:12");
        assertEquals("[News]", one.adapter.titles.toString());
        // With a single tab the strip is hidden.
        assertEquals(View.GONE, one.tabLayout.getVisibility());

        // A non-numeric id keeps the pairs before it; a pair without one colon is skipped.
        assertEquals("[A]", open("tabbed", "A:1,B:x,C:3").adapter.titles.toString());
        assertEquals("[B]", open("tabbed", "A,B:2").adapter.titles.toString());
    }

    @Test
    public void youtubeTabsUploadsAndPlaylists() {
        TabsFragment tabs = open("youtube", null);
        assertEquals("[Uploads, Playlists]", tabs.adapter.titles.toString());
        assertTrue(tabs.adapter.getItem(0) instanceof VideosFragment && tabs.adapter.getItem(1) instanceof PlaylistFragment);
        // With no data, the uploads tab gets this fixed playlist id.
        assertEquals("UU2HSsHvDmnj7wIJVrmt38Fw", ((VideosFragment) tabs.adapter.getItem(0)).playlistId);

        // Data "playlist" leaves only the playlists tab, and with one tab the strip is hidden, as
        // for posts.
        TabsFragment playlists = open("youtube", "playlist");
        assertEquals("[Playlists]", playlists.adapter.titles.toString());
        assertEquals(View.GONE, playlists.tabLayout.getVisibility());
    }
}
