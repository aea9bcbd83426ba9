// Stand-in (replacement) for com.onesignal.OSNotificationPayload of the OneSignal 3.x SDK, which is
// not available to this build.
package com.onesignal;

import org.json.JSONObject;

/** The content of a push. */
public class OSNotificationPayload {
    public String title;
    public String bigPicture;
    public JSONObject additionalData;
}
