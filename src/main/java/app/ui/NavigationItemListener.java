package app.ui;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pbpagez.pbpagez.MainActivity;

public class NavigationItemListener implements BottomNavigationView.b_2 {
    public final MainActivity activity;

    /**
     * Keeps the main activity so item selections can act on it.
     */
    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }
}
