package app.ui;

import com.google.android.material.navigation.NavigationView;
import com.pbpagez.pbpagez.MainActivity;

/**
 * Holds MainActivity for navigation callbacks; this class declares no handler of its own.
 */
public final class NavigationListener implements NavigationView.a_2 {
    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}
