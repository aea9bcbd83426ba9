/*
 * Sets up the main screen: a three-page ViewPager with home, categories and playlists, kept in
 * step with a bottom navigation bar through the two listeners it is given. The drawer menu is
 * rebuilt from the site settings whenever they change, and its header holds the auth button, the
 * night-mode switch and the publish button. Listeners receive this activity and use its public
 * fields. onResume refreshes the auth button's label each time the screen returns.
 */
package com.pbpagez.pbpagez;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.category.feed.CategoryListFragment;
import app.home.ui.TabPagerAdapter;
import app.playlist.ui.PlaylistFragment;
import app.ui.AppConfig;
import app.ui.AuthButtonListener;
import app.ui.BottomNavigationInsetsListener;
import app.ui.DrawerMenuCallback;
import app.ui.InsetForegroundLayoutListener;
import app.ui.MainPageChangeListener;
import app.ui.NavigationItemListener;
import app.ui.NavigationListener;
import app.ui.NightModeListener;
import app.ui.OpenPublishListener;
import app.ui.ResetNightFlagRunnable;
import app.ui.home.HomeFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.auth.FirebaseAuth;
import com.pbpagez.libdroid.model.settings.ItemsItem;

import java.util.List;

/**
 * The launcher screen: home, categories and videos pages under a bottom navigation, and a drawer
 * built from the site's nav drawer settings.
 */
public class MainActivity extends AppCompatActivity {

    public final String tag = "MainActivity";
    public FirebaseAuth firebaseAuth;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public BottomNavigationView bottomNavigationView;
    public ViewPager viewPager;
    public MaterialButton authButton;
    /**
     * Set to true in onCreate before the night switch is wired; a ResetNightFlagRunnable built on
     * this activity is posted afterwards.
     */
    public boolean nightFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        firebaseAuth = FirebaseAuth.getInstance();
        // onResume reads "token" from these preferences and the night switch reads "night-mode".
        preferences = getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        drawerLayout = findViewById(R.id.drawer_layout);
        viewPager = findViewById(R.id.main_pager);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), 1);
        adapter.addFragment(new HomeFragment(), getString(R.string.home));
        adapter.addFragment(CategoryListFragment.newInstance(null, -1), getString(R.string.categories));
        adapter.addFragment(new PlaylistFragment(), getString(R.string.playlists));
        // A limit of 2 keeps all three pages alive: with page 0 shown, pages 1 and 2 both lie
        // within the limit, so switching tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new NavigationItemListener(this));
        // The listener applies the window insets to the bottom navigation bar.
        ViewUtils.doOnApplyWindowInsets(bottomNavigationView, new BottomNavigationInsetsListener(bottomNavigationView));

        navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        // built from the settings held now, and again from the site's when they arrive
        MainApplication.getInstance(this).siteSettings.observe(this, settings -> buildDrawer());
        buildDrawer();
        NavigationListener navigationListener = new NavigationListener(this);
        navigationView.setNavigationItemSelectedListener(navigationListener);
        ((MenuBuilder) menu).setCallback(new DrawerMenuCallback(navigationView, navigationListener));
        navigationView.getViewTreeObserver().addOnGlobalLayoutListener(new InsetForegroundLayoutListener(navigationView));

        // All three header widgets come from the first header view.
        authButton = navigationView.getHeaderView(0).findViewById(R.id.auth_button);
        authButton.setOnClickListener(new AuthButtonListener(this, authButton));

        // The stored state is set before the listener, so opening the screen recreates nothing.
        nightFlag = true;
        SwitchMaterial nightSwitch = navigationView.getHeaderView(0).findViewById(R.id.night_switch);
        nightSwitch.setChecked(preferences.getBoolean("night-mode", false));
        nightSwitch.setOnCheckedChangeListener(new NightModeListener(this));
        // post runs the runnable on the main thread after onCreate has returned, so it comes after
        // the switch's initial setChecked.
        drawerLayout.post(new ResetNightFlagRunnable(this));

        navigationView.getHeaderView(0).findViewById(R.id.publish_button).setOnClickListener(new OpenPublishListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a login or logout elsewhere shows when the screen comes back
        boolean signedIn = firebaseAuth.getCurrentUser() != null || preferences.getString("token", null) != null;
        authButton.setText(signedIn ? R.string.logout : R.string.login);
    }

    /** One drawer row per nav drawer item of the settings, with id 10 + its index. */
    public void buildDrawer() {
        Menu menu = navigationView.getMenu();
        // Clearing first stops each settings update from adding a second copy of the rows; an
        // empty item list leaves the drawer empty.
        menu.clear();
        List<ItemsItem> items = MainApplication.getInstance(this).getSettings().getNavDrawer().getItems();
        for (int i = 0; i < items.size(); i++) {
            // Ids start at 10, so the third item, index 2, gets id 12 and order 2.
            menu.add(0, 10 + i, i, items.get(i).getTitle());
        }
    }
}
