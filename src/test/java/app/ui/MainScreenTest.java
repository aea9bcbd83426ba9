/*
 * Tests MainActivity's pages, bottom navigation, drawer and drawer header under Robolectric.
 * siteSettings waits until the application holds the site's settings, recognised by an about URL
 * on the test server. It can then replace them with a parsed copy whose drawer holds the given
 * items. tapAll presses each drawer item by its id and turns every started intent into a short
 * string, so a whole drawer is compared as one list. The night mode test sets the process-wide
 * default back before it ends.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.category.feed.CategoryListFragment;
import app.home.ui.TabsFragment;
import app.home.ui.auth.LoginFragment;
import app.home.ui.TabPagerAdapter;
import app.playlist.ui.PlaylistFragment;
import app.ui.home.HomeFragment;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.pbpagez.libdroid.repo.SettingsRepo;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.MainActivity;
import com.pbpagez.pbpagez.MainApplication;
import com.pbpagez.pbpagez.PublishPostActivity;
import com.pbpagez.pbpagez.R;
import com.pbpagez.pbpagez.TestMainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Waits for the site's settings (the drawer reads them at tap time), then puts these in their place. */
    static MainApplication siteSettings(String navDrawerItems) {
        MainApplication application = MainApplication.getInstance(RuntimeEnvironment.getApplication());
        // Ends once the about URL starts with the test server's base URL, a sign that the site's
        // own settings have replaced the bundled ones.
        TestMainApplication.waitFor(() -> application.getSettings().getAboutUrl().startsWith(TestMainApplication.server.baseUrl()));
        if (navDrawerItems != null) {
            // Hides category 25 and leaves post_list and post empty; only nav_drawer.items comes
            // from the argument.
            application.settings = SettingsRepo.parse("{\"hidden_cats\":\"25\",\"post_list\":{},\"post\":{},"
                    + "\"nav_drawer\":{\"items\":[" + navDrawerItems + "]}}");
        }
        return application;
    }

    /** Taps every drawer item; per started intent: screen and data, or package and URI. */
    static List<String> tapAll(MainActivity activity) {
        List<String> started = new ArrayList<>();
        Menu menu = activity.navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Drawer item ids start at 10, so item i of the menu has id 10 + i.
            menu.performIdentifierAction(10 + i, 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // An intent with no component is recorded as package and data URI; otherwise as its
            // screen extra and the first present of its category, url or data extras, e.g. "posts
            // 1".
            started.add(intent.getComponent() == null ? intent.getPackage() + " " + intent.getData()
                    : intent.getStringExtra("screen") + " " + intent.getStringExtra(intent.hasExtra("category")
                    ? "category" : intent.hasExtra("url") ? "url" : "data"));
        }
        return started;
    }

    static View header(MainActivity activity, int id) {
        return activity.navigationView.getHeaderView(0).findViewById(id);
    }

    @Test
    public void pagesBottomNavigationDrawerAndPublish() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabPagerAdapter pages = (TabPagerAdapter) activity.viewPager.getAdapter();
        assertTrue(pages.getItem(0) instanceof HomeFragment && pages.getItem(1) instanceof CategoryListFragment
                && pages.getItem(2) instanceof PlaylistFragment);
        // The bottom bar and the pager stay in step both ways: a bottom tap moves the pager, and a
        // pager move selects the bottom item.
        activity.bottomNavigationView.findViewById(R.id.nav_videos).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        activity.viewPager.setCurrentItem(1); // as a swipe does
        assertEquals(R.id.nav_categories, activity.bottomNavigationView.getSelectedItemId());

        assertEquals("Latest news", activity.navigationView.getMenu().findItem(10).getTitle());
        String site = siteSettings(null).getSettings().getAboutUrl();
        // One entry per drawer item, ids 10 to 19 in the site's order; the last item opens a plain
        // link with no component.
        List<String> started = tapAll(activity);
        assertEquals("[posts 1, tabbed News:1,Tech:2, webview " + site + ", categories null, savedPosts null, "
                + "notifications null, settings null, youtube latest,playlist, about null, null https://example.org/]",
                started.toString());

        // The Videos item's screen shows the uploads and playlists tabs.
        activity.navigationView.getMenu().performIdentifierAction(17, 0);
        ContainerActivity videos = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Videos", videos.titleView.getText().toString());
        assertEquals("[Uploads, Playlists]", ((TabsFragment) videos.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).adapter.titles.toString());

        header(activity, R.id.publish_button).performClick();
        assertEquals(PublishPostActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerIsBuiltAgainFromTheSiteSettingsWhenTheyArrive() {
        MainApplication application = MainApplication.getInstance(RuntimeEnvironment.getApplication());
        // a bundled copy whose drawer differs from the site's
        application.settings = SettingsRepo.parse("{\"about_url\":\"\",\"post_list\":{},\"post\":{},"
                + "\"nav_drawer\":{\"items\":[{\"title\":\"Browse\",\"destination\":3}]}}");
        // Only create() runs at first, so the drawer is built from the bundled copy before the
        // site's settings can arrive.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertEquals("Browse", activity.navigationView.getMenu().findItem(10).getTitle());
        controller.start().resume().visible();
        // After resume the site's settings arrive and the drawer is rebuilt: ten items, with the
        // site's titles in place of Browse.
        siteSettings(null);
        Menu menu = activity.navigationView.getMenu();
        assertEquals(10, menu.size());
        assertEquals("Latest news", menu.findItem(10).getTitle());
        assertEquals("Videos", menu.findItem(17).getTitle());
        assertEquals("posts 1", tapAll(activity).get(0));
    }

    @Test
    public void authButtonReadsLogoutAfterALoginMadeFromIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MaterialButton button = (MaterialButton) header(controller.get(), R.id.auth_button);
        assertEquals("Login", button.getText().toString());
        button.performClick();
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        LoginFragment login = (LoginFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        login.emailLayout.getEditText().setText("jane");
        login.passwordLayout.getEditText().setText("secret123");
        login.loginButton.performClick();
        // The login screen finishing marks a successful login; pause and resume then make the main
        // screen read the new state, so the header button text changes.
        TestMainApplication.waitFor(screen::isFinishing);
        controller.pause().resume();
        assertEquals("Logout", button.getText().toString());
    }

    @Test
    public void drawerRoutesEveryDestination() {
        siteSettings("{\"title\":\"Tags\",\"destination\":4},{\"title\":\"Privacy\",\"destination\":9},"
                + "{\"title\":\"Odd\",\"destination\":1,\"data\":\"x\"},"
                + "{\"destination\":12,\"data\":\"www.Facebook.com/SomePage\"},"
                + "{\"destination\":13,\"data\":\"someone\"},{\"destination\":14,\"data\":\"someone\"}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Destinations 4 and 9 open the tags and privacy screens. The item with destination 1 and
        // data x yields an intent with no screen extra and none of the three extras. The social
        // items without their apps open by package or URI as shown.
        assertEquals("[tags null, privacy null, null null, "
                + "null www.Facebook.com/SomePage, null twitter://user?screen_name=someone, "
                + "com.instagram.android http://instagram.com/_u/someone]", tapAll(activity).toString());

        // With a recent Facebook app the page opens in it.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = 3002850;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        activity.navigationView.getMenu().performIdentifierAction(13, 0);
        assertEquals("fb://facewebmodal/f?href=https://m.facebook.com/somepage",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void authButtonSignsOutThenForgetsTokenThenOpensLogin() {
        FirebaseAuth.getInstance().currentUser = new com.google.firebase.auth.FirebaseUser("n", "e");
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.PREFS_NAME, 0).edit()
                .putString("token", "t").putString("name", "n").putString("email", "e").commit();
        // Both a signed-in user and a stored token exist, so the button reads Logout; each click
        // below removes one of them.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        MaterialButton button = (MaterialButton) header(activity, R.id.auth_button);
        assertEquals("Logout", button.getText().toString());

        // Signed-in user: signed out, the stored token stays.
        button.performClick();
        assertNull(activity.firebaseAuth.getCurrentUser());
        assertEquals("Login", button.getText().toString());
        assertEquals("t", activity.preferences.getString("token", null));

        // Stored token: token, name and e-mail removed, the screen recreated.
        button.performClick();
        assertFalse(activity.preferences.contains("token") || activity.preferences.contains("name")
                || activity.preferences.contains("email"));
        // Runs the pending recreation so the controller hands back the new activity instance.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MainActivity recreated = controller.get();
        assertNotSame(activity, recreated);
        assertEquals("Login", ((MaterialButton) header(recreated, R.id.auth_button)).getText().toString());

        // Nobody and no token: the login screen.
        header(recreated, R.id.auth_button).performClick();
        assertEquals("login", shadowOf(recreated).getNextStartedActivity().getStringExtra("screen"));
    }

    @Test
    public void nightSwitchStoresAndAppliesNightMode() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        header(activity, R.id.night_switch).performClick();
        // Each tap flips the stored night-mode flag and the process-wide default night mode
        // together.
        assertTrue(activity.preferences.getBoolean("night-mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        header(activity, R.id.night_switch).performClick();
        assertFalse(activity.preferences.getBoolean("night-mode", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is static and outlives this test, so it is reset to follow the
        // system for the tests that run after.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
