/*
 * OneSignal handler that turns each received push into a notification record, filled from the
 * payload and the time of receipt, and saves it on a background thread.
 */
package app.ui;

import android.os.AsyncTask;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.pbpagez.libdroid.model.notification.Notification;
import com.pbpagez.pbpagez.MainApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MainApplicationHolder implements OneSignal.NotificationReceivedHandler {
    public final MainApplication application;

    public MainApplicationHolder(MainApplication application) {
        this.application = application;
    }

    /**
     * Stores each received push off the main thread, so the notifications screen lists it.
     */
    @Override
    public void notificationReceived(OSNotification received) {
        Notification notification = new Notification();
        notification.setTitle(received.payload.title);
        // The type comes from the "type" key of the payload's extra data, and falls back to "post"
        // when that key or the extra data itself is missing.
        notification.setType(received.payload.additionalData != null
                ? received.payload.additionalData.optString("type", "post") : "post");
        // The English locale keeps the month abbreviations the same on every device.
        notification.setTimestamp(new SimpleDateFormat("MMM d, HH:mm", Locale.ENGLISH).format(new Date()));
        notification.setImage(received.payload.bigPicture);
        AsyncTask.execute(new InsertNotificationRunnable(application, notification));
    }
}
