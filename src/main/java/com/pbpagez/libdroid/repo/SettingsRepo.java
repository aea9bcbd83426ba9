package com.pbpagez.libdroid.repo;

import android.content.Context;

import com.google.gson.Gson;
import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.model.settings.Settings;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the settings JSON from an absolute URL. Retrofit delivers the result on the main thread,
 * so a listener set right after {@link #getSettings} still receives it.
 */
public class SettingsRepo {

    public interface SettingsListener {
        void onSettingsLoaded(Settings settings, String json);

        void onSettingsFailed(String error);
    }

    private SettingsListener listener;

    public SettingsRepo() {
    }

    public void setListener(SettingsListener l) {
        this.listener = l;
    }

    public static Settings parse(String json) {
        return new Gson().fromJson(json, Settings.class);
    }

    public void getSettings(Context context, String url) {
        ApiClient.site().getSettings(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    listener.onSettingsFailed("HTTP " + response.code());
                    return;
                }
                // a page that is not the settings JSON fails too
                try {
                    String json = response.body().string();
                    listener.onSettingsLoaded(parse(json), json);
                } catch (Exception e) {
                    listener.onSettingsFailed(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onSettingsFailed(t.getMessage() != null ? t.getMessage() : t.toString());
            }
        });
    }
}
