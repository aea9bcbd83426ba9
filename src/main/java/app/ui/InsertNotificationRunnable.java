/*
 * Stores one notification in the local post database through its notification DAO. Because the
 * insert is wrapped in a Runnable, the caller chooses which thread runs it.
 */
package app.ui;

import com.pbpagez.libdroid.database.PostDatabase;
import com.pbpagez.libdroid.model.notification.Notification;
import com.pbpagez.pbpagez.MainApplication;

public final class InsertNotificationRunnable implements Runnable {
    public final MainApplication application;
    public final Notification notification;

    public InsertNotificationRunnable(MainApplication mainApplication, Notification notification) {
        this.application = mainApplication;
        this.notification = notification;
    }

    @Override
    public final void run() {
        // The database is opened with the application context rather than an activity context.
        PostDatabase.getAppDatabase(application.getApplicationContext()).notificationDao().insertNotification(notification);
    }
}
