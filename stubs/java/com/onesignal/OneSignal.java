// Stand-in (replacement) for com.onesignal.OneSignal, the OneSignal 3.x push SDK, which is not
// available to this build. Pushes "arrive" through handleNotificationReceived and are opened
// through handleNotificationOpened.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {

    /** Called when a push arrives. */
    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    /** Called when the user opens a push. */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /** Receives the device's tags. */
    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    /** Collects the handlers; init() makes them the active ones. */
    public static class Builder {
        private NotificationReceivedHandler receivedHandler;
        private NotificationOpenedHandler openedHandler;

        Builder() {
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public void init() {
            synchronized (OneSignal.class) {
                OneSignal.receivedHandler = receivedHandler;
                OneSignal.openedHandler = openedHandler;
            }
        }
    }

    private static NotificationReceivedHandler receivedHandler;
    private static NotificationOpenedHandler openedHandler;
    private static boolean subscribed = true;

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Turns push delivery to this device on or off (on until turned off). */
    public static synchronized void setSubscription(boolean enable) {
        subscribed = enable;
    }

    public static synchronized boolean getSubscription() {
        return subscribed;
    }

    /**
     * A push arrives: it goes to the received handler set by init(). Nothing is delivered while
     * unsubscribed or before init().
     */
    public static void handleNotificationReceived(OSNotification notification) {
        NotificationReceivedHandler handler;
        synchronized (OneSignal.class) {
            if (!subscribed) {
                return;
            }
            handler = receivedHandler;
        }
        if (handler != null) {
            handler.notificationReceived(notification);
        }
    }

    /** The user opens a push: it goes to the opened handler set by init(). */
    public static void handleNotificationOpened(OSNotificationOpenResult result) {
        NotificationOpenedHandler handler;
        synchronized (OneSignal.class) {
            handler = openedHandler;
        }
        if (handler != null) {
            handler.notificationOpened(result);
        }
    }
}
