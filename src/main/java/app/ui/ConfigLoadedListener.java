package app.ui;

import c.h.n1;

import org.json.JSONObject;

/**
 * Shared stateless callback for a JSON result that needs no handling.
 */
public final class ConfigLoadedListener implements n1.f_2 {
    public static final ConfigLoadedListener instance = new ConfigLoadedListener();

    @Override
    public final void a(JSONObject jSONObject) {
        // Result is ignored
    }
}
