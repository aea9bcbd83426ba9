/*
 * Task that starts the detail screen's loads from two static AppConfig flags: the primary load
 * when isEnabled is set and the secondary load when isDebug is set.
 */
package app.ui;

import com.pbpagez.pbpagez.DetailActivity;

import java.util.Objects;

public final class DetailRefreshRunnable implements Runnable {
    public final DetailActivity activity;

    public DetailRefreshRunnable(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DetailActivity activity = this.activity;
        Objects.requireNonNull(activity);
        
        boolean configEnabled = AppConfig.isEnabled;
        if (configEnabled) {
            activity.startPrimaryLoad();
        }
        boolean debug = AppConfig.isDebug;
        // The flags are tested separately, so both loads, one or none may start.
        if (debug) {
            activity.startSecondaryLoad();
        }
    }
}
