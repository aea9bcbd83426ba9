// Stand-in (replacement) for com.onesignal.OSNotificationOpenResult of the OneSignal 3.x SDK, which
// is not available to this build.
package com.onesignal;

/** The push the user opened. */
public class OSNotificationOpenResult {
    public OSNotification notification;
}
