package app.ui;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.pbpagez.pbpagez.MainActivity;

/**
 * Holds MainActivity for navigation callbacks; its handler leaves drawer taps to the menu callback.
 */
public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Drawer taps are routed by the menu callback that MainActivity gives the drawer's menu.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }
}
