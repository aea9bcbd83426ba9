/*
 * Hosts the secondary screens in one layout with a title bar, back button, fragment container and
 * bottom banner ad. onCreate maps the "screen" extra to a fragment through screenFragment and puts
 * it in the container. Later, loadFragment can replace it or showFragment can stack a fragment
 * over it. Each stacked fragment carries its title as the back stack entry name.
 * onBackStackChanged shows that name, and the intent's title once the stack is empty.
 */
package com.pbpagez.pbpagez;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.category.feed.CategoryListFragment;
import app.comment.ui.CommentsFragment;
import app.home.ui.TabsFragment;
import app.home.ui.WallpaperFragment;
import app.home.ui.auth.LoginFragment;
import app.home.ui.web.WebPageFragment;
import app.playlist.ui.VideosFragment;
import app.postlist.PostListFragment;
import app.ui.ContainerAdListener;
import app.ui.ContainerBackListener;
import app.ui.notifications.NotificationFragment;
import app.ui.offline.OfflinePostsFragment;
import app.ui.settings.SettingsFragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * One activity for every secondary screen; the "screen" extra picks the fragment and "title" the
 * bar's text. A screen without a fragment shows its title only.
 */
public class ContainerActivity extends AppCompatActivity {

    public LinearLayout adContainer;
    public TextView titleView;
    /**
     * Built in onCreate and destroyed in onDestroy.
     */
    public AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        titleView = findViewById(R.id.toolbar_title);
        findViewById(R.id.back_button).setOnClickListener(new ContainerBackListener(this));
        adContainer = findViewById(R.id.ad_container);

        Intent intent = getIntent();
        // The title shows at once, before any fragment is attached.
        updateTitle(intent.getStringExtra("title"));
        // Registered before any transaction, so every later push and pop updates the title.
        getSupportFragmentManager().addOnBackStackChangedListener(this::onBackStackChanged);
        // After recreation the fragment manager restores the fragments itself; adding one here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = screenFragment(intent);
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
            }
        }

        // The banner is built in code with the placement id from resources and placed in
        // adContainer. ContainerAdListener receives its load events.
        bannerAd = new AdView(this, getString(R.string.fbid_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(new ContainerAdListener(this)).build());
    }

    /**
     * Returns null for a missing or unknown "screen", which leaves only the title.
     */
    public Fragment screenFragment(Intent intent) {
        String screen = intent.getStringExtra("screen");
        if (screen == null) {
            return null;
        }
        switch (screen) {
            case "posts":
                return PostListFragment.newInstance(intent.getStringExtra("category"), intent.getStringExtra("author"),
                        intent.getStringExtra("tags"), intent.getStringExtra("search"));
            case "comments":
                // A missing postId extra reads as 0.
                return CommentsFragment.newInstance(intent.getIntExtra("postId", 0), null, null);
            case "login":
                return new LoginFragment();
            case "webview":
                return WebPageFragment.newInstance(intent.getStringExtra("url"));
            // "tabbed" and "youtube" open the same tab fragment; the kind passed with the "data"
            // extra tells them apart.
            case "tabbed":
                return TabsFragment.newInstance("posts", intent.getStringExtra("data"));
            case "youtube":
                return TabsFragment.newInstance("youtube", intent.getStringExtra("data"));
            case "videos":
                return VideosFragment.newInstance(intent.getStringExtra("playlist"));
            case "categories":
                return CategoryListFragment.newInstance(null, -1);
            case "settings":
                return new SettingsFragment();
            case "notifications":
                return new NotificationFragment();
            case "savedPosts":
                return new OfflinePostsFragment();
            case "about":
                // The page URL comes from the application's loaded settings, not from the intent.
                return WebPageFragment.newInstance(MainApplication.getInstance(this).getSettings().getAboutUrl());
            case "wallpaper":
                // The wallpaper fragment gets its image through its arguments bundle under "img".
                Fragment wallpaper = new WallpaperFragment();
                Bundle args = new Bundle();
                args.putString("img", intent.getStringExtra("img"));
                wallpaper.setArguments(args);
                return wallpaper;
            default:
                return null;
        }
    }

    /**
     * Replaces the screen's fragment in place.
     */
    public void loadFragment(Fragment fragment, String title) {
        // This adds no back stack entry, so back does not return to the replaced fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        updateTitle(title);
    }

    /**
     * Shows a fragment over the current one, which stays as it is under it; back returns to it. The
     * title goes on the back stack entry, where onBackStackChanged reads it.
     */
    public void showFragment(Fragment fragment, String title) {
        // Expects a fragment already in the container, since it hides the one found there.
        getSupportFragmentManager().beginTransaction()
                .hide(getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .add(R.id.fragment_container, fragment).addToBackStack(title).commit();
    }

    /**
     * The bar shows the title of the entry now on top of the back stack, or the screen's own title.
     */
    public void onBackStackChanged() {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        // Example: after showFragment with "A" and then "B", count is 2 and the bar shows "B". One
        // back press leaves count 1 and "A"; another leaves 0 and the intent's "title".
        updateTitle(count == 0 ? getIntent().getStringExtra("title") : manager.getBackStackEntryAt(count - 1).getName());
    }

    public void updateTitle(String title) {
        titleView.setText(title);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner built in onCreate.
        bannerAd.destroy();
        super.onDestroy();
    }
}
