package com.pbpagez.libdroid.repo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.model.settings.Settings;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the settings JSON from an absolute URL. The result is delivered on the main thread,
 * so a listener set right after {@link #getSettings} still receives it.
 */
public class SettingsRepo {

    public interface SettingsListener {
        void onSettingsLoaded(Settings settings, String json);

        void onSettingsFailed(String error);
    }

    private volatile SettingsListener listener;

    public SettingsRepo() {
    }

    public void setListener(SettingsListener l) {
        this.listener = l;
    }

    public static Settings parse(String json) {
        return new Gson().fromJson(json, Settings.class);
    }

    public void getSettings(Context context, String url) {
        Call<ResponseBody> call;
        try {
            call = ApiClient.site().getSettings(url);
        } catch (RuntimeException e) {
            failed(String.valueOf(e.getMessage()));
            return;
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    failed("HTTP " + response.code());
                    return;
                }
                try {
                    String json = response.body().string();
                    Settings settings = parse(json);
                    if (settings == null) {
                        failed("Empty settings");
                        return;
                    }
                    loaded(settings, json);
                } catch (Exception e) {
                    failed(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                failed(t.getMessage() != null ? t.getMessage() : t.toString());
            }
        });
    }

    private void loaded(Settings settings, String json) {
        new Handler(Looper.getMainLooper()).post(() -> {
            SettingsListener l = listener;
            if (l != null) {
                l.onSettingsLoaded(settings, json);
            }
        });
    }

    private void failed(String error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            SettingsListener l = listener;
            if (l != null) {
                l.onSettingsFailed(error);
            }
        });
    }
}
