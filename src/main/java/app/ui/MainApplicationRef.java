/*
 * OneSignal handler that ignores the contents of the opened notification: every open starts
 * MainActivity from the application it keeps, with the same intent.
 */
package app.ui;

import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import com.pbpagez.pbpagez.MainActivity;
import com.pbpagez.pbpagez.MainApplication;

/**
 * Opens the app when the user opens a push, from the application it keeps.
 */
public final class MainApplicationRef implements OneSignal.NotificationOpenedHandler {
    public final MainApplication application;

    public MainApplicationRef(MainApplication application) {
        this.application = application;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        Intent intent = new Intent(application, MainActivity.class);
        // An activity started from an application context, outside any activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
