/*
 * Exercises ContainerActivity, which chooses a fragment from its "screen" extra and shows the
 * "title" extra, together with the fragments it hosts and the image viewer. open builds and sets
 * up the activity from key-value pairs, and shown returns the fragment in its container. The tests
 * cover each screen's fragment, a web page's loaded URL, in-screen navigation and back, the
 * settings rows, setting a wallpaper and the viewer's paging.
 */
package com.pbpagez.pbpagez;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import app.home.ui.TabsFragment;
import app.home.ui.WallpaperFragment;
import app.home.ui.auth.LoginFragment;
import app.home.ui.web.WebPageFragment;
import app.playlist.ui.PlaylistFragment;
import app.playlist.ui.VideosFragment;
import app.ui.settings.SettingsFragment;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {

    /**
     * Arguments alternate key and value, and every value is put as a String extra. For example,
     * open("screen", "login", "title", "Login") adds two extras. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    public static ContainerActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /**
     * Returns null when the container holds nothing, as happens for screens that map to no
     * fragment.
     */
    public static Fragment shown(ContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void everyScreenOpensItsFragmentUnderItsTitle() {
        String[] screens = {"posts", "comments", "login", "webview", "tabbed", "youtube", "videos", "categories",
                "settings", "notifications", "savedPosts", "about", "wallpaper", "tags", "privacy", "unknown"};
        StringBuilder shown = new StringBuilder();
        for (String screen : screens) {
            // Every screen gets the same "data" value so that screens needing data have some. The
            // title is checked for every screen, including the unknown one.
            ContainerActivity activity = open("screen", screen, "title", screen + " title", "data", "News:1");
            assertEquals(screen + " title", activity.titleView.getText().toString());
            // Appending a null reference writes "null", so screens without a fragment still fill
            // one slot and the string stays aligned with the array. The last three screens give
            // the trailing nulls. The expected string also shows that "about" reuses
            // WebPageFragment and "youtube" reuses TabsFragment.
            shown.append(shown(activity) == null ? null : shown(activity).getClass().getSimpleName()).append(' ');
        }
        assertEquals("PostListFragment CommentsFragment LoginFragment WebPageFragment TabsFragment TabsFragment "
                + "VideosFragment CategoryListFragment SettingsFragment NotificationFragment OfflinePostsFragment "
                + "WebPageFragment WallpaperFragment null null null ", shown.toString());
    }

    @Test
    public void webPageShowsItsUrl() {
        String url = TestMainApplication.server.baseUrl() + "pages/privacy";
        WebPageFragment page = (WebPageFragment) shown(open("screen", "webview", "url", url));
        // Robolectric's WebView shadow records the last URL passed to loadUrl without fetching it.
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void loadShowFragmentAndBackButton() {
        ContainerActivity activity = open("screen", "login", "title", "Login");
        ((LoginFragment) shown(activity)).registerButton.performClick();
        // Idling runs the work the click posted to the main looper, such as the fragment change,
        // before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.pbpagez_register), ((WebPageFragment) shown(activity)).url);
        assertEquals("Register", activity.titleView.getText().toString());

        activity.findViewById(R.id.back_button).performClick();
        // Back here finishes the activity; it does not return to the login fragment.
        assertTrue(activity.isFinishing());

        // A playlist tap inside the youtube screen shows its videos over the list; back returns.
        ContainerActivity youtube = open("screen", "youtube", "data", "playlist");
        // The playlist list sits in the child fragment manager of the first top-level fragment,
        // which is the TabsFragment the youtube screen shows.
        PlaylistFragment playlists = (PlaylistFragment) youtube.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        // Playlist items arrive from the test server asynchronously, so the tap waits until at
        // least one exists.
        TestMainApplication.waitFor(() -> playlists.items.size() > 0);
        playlists.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(playlists.items.get(0).getSnippet().getTitle(), youtube.titleView.getText().toString());
        assertEquals(playlists.items.get(0).getId(), ((VideosFragment) shown(youtube)).playlistId);
        youtube.findViewById(R.id.back_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After back, the container holds TabsFragment again, so the videos were shown over the
        // tabs inside the same activity.
        assertTrue(shown(youtube) instanceof TabsFragment);
    }

    @Test
    public void settingsAboutNotificationsAndTheme() {
        SettingsFragment settings = (SettingsFragment) shown(open("screen", "settings"));
        settings.aboutRow.performClick();
        Intent about = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals("webview", about.getStringExtra("screen"));
        assertEquals(TestMainApplication.server.baseUrl() + "about", about.getStringExtra("url"));

        settings.notificationSwitch.performClick();
        // The switch both writes false under "notification" and unsubscribes from OneSignal; the
        // next line checks the second effect.
        assertFalse(settings.prefs.getBoolean("notification", true));
        assertFalse(OneSignal.getSubscription());

        settings.themeRow.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking item 1 in the theme dialog should store 1 under "dark_mode" and select
        // MODE_NIGHT_YES.
        shadowOf(dialog.getListView()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the button's message runs: the recreations it posts are left queued.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, settings.prefs.getInt("dark_mode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is static, so it is set back to follow-system after the check.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void wallpaperLoadsTheImageAndSetsIt() {
        WallpaperFragment wallpaper = (WallpaperFragment) shown(open("screen", "wallpaper",
                "img", TestMainApplication.server.baseUrl() + "img/red.png"));
        // The image is fetched from the test server, so the button is pressed only once the image
        // shows.
        TestMainApplication.waitFor(() -> wallpaper.imageView.getDrawable() != null);
        wallpaper.button.performClick();
        // The waiting toast appears at once, but the wallpaper is set later, so its bitmap is
        // awaited before the success toast is checked.
        assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
        WallpaperManager manager = WallpaperManager.getInstance(wallpaper.getContext());
        TestMainApplication.waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(8, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageViewerPagesWithCounterAndOpensWallpaper() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")))
                .putExtra("position", 1);
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        // The counter is one-based: position 1 of three images shows "2/3", and paging to index 2
        // shows "3/3".
        assertEquals("2/3", viewer.getSupportActionBar().getTitle());
        viewer.viewPager.setCurrentItem(2);
        assertEquals("3/3", viewer.getSupportActionBar().getTitle());
        shadowOf(viewer).clickMenuItem(R.id.action_wallpaper);
        Intent wallpaper = shadowOf(viewer).getNextStartedActivity();
        assertEquals("wallpaper", wallpaper.getStringExtra("screen"));
        // The wallpaper screen receives the image on the current page, which is c.png after paging
        // to index 2.
        assertEquals("c.png", wallpaper.getStringExtra("img"));
    }
}
