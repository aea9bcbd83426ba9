// Stand-in (replacement) for com.onesignal.OSNotification of the OneSignal 3.x SDK, which is not
// available to this build.
package com.onesignal;

/** A received push. */
public class OSNotification {
    public OSNotificationPayload payload;
}
