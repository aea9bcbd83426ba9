/*
 * Clears the main activity's nightFlag when run and changes nothing else.
 */
package app.ui;

import com.pbpagez.pbpagez.MainActivity;

public final class ResetNightFlagRunnable implements Runnable {
    public final MainActivity activity;

    public ResetNightFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Once run, the flag stays false until some other code sets it again.
        activity.nightFlag = false;
    }
}
