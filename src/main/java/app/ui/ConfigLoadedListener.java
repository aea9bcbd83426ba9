/*
 * Tag callback for the OneSignal library that receives the tags JSON and does nothing with it.
 */
package app.ui;

import com.onesignal.OneSignal;

import org.json.JSONObject;

public final class ConfigLoadedListener implements OneSignal.GetTagsHandler {
    /**
     * A single stateless instance is shared by all users.
     */
    public static final ConfigLoadedListener instance = new ConfigLoadedListener();

    @Override
    public final void tagsAvailable(JSONObject jSONObject) {
        // Result is ignored
    }
}
