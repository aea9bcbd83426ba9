package app.ui;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pbpagez.pbpagez.MainActivity;

public class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    /**
     * Keeps the main activity so item selections can act on it.
     */
    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the pager page of the item: the items are in the pages' order.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        activity.viewPager.setCurrentItem(item.getOrder());
        return true;
    }
}
