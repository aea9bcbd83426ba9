package app.ui;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import com.pbpagez.pbpagez.MainApplication;

/**
 * Keeps a fixed reference to the application, set once at construction.
 */
public final class MainApplicationRef implements OneSignal.NotificationOpenedHandler {
    public final MainApplication application;

    public MainApplicationRef(MainApplication application) {
        this.application = application;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        // opening a push only starts the app
    }
}
