package com.pbpagez.libdroid.api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit services for the WordPress site and the YouTube Data API.
 * Until {@link #init} is called a placeholder site URL and the public YouTube URL are used.
 */
public final class ApiClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static String siteUrl = "http://localhost/";
    private static String youtubeUrl = "https://www.googleapis.com/youtube/v3/";
    private static SiteApi site;
    private static YoutubeApi youtube;

    private ApiClient() {
    }

    public static synchronized void init(String siteUrl, String youtubeUrl) {
        String s = normalise(siteUrl);
        String y = normalise(youtubeUrl);
        if (s != null && !s.equals(ApiClient.siteUrl)) {
            ApiClient.siteUrl = s;
            site = null;
        }
        if (y != null && !y.equals(ApiClient.youtubeUrl)) {
            ApiClient.youtubeUrl = y;
            youtube = null;
        }
    }

    public static synchronized String siteUrl() {
        return siteUrl;
    }

    public static synchronized SiteApi site() {
        if (site == null) {
            site = build(siteUrl).create(SiteApi.class);
        }
        return site;
    }

    public static synchronized YoutubeApi youtube() {
        if (youtube == null) {
            youtube = build(youtubeUrl).create(YoutubeApi.class);
        }
        return youtube;
    }

    /**
     * A numeric header of a list answer, such as X-WP-TotalPages; 0 when missing or malformed.
     */
    public static int header(Response<?> response, String name) {
        try {
            return Integer.parseInt(response.headers().get(name).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A query value: blank means none, so the parameter is left out. */
    public static String blankToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks touch views: deliver them on the main thread, as on a device
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    private static String normalise(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        String u = url.trim();
        while (u.endsWith("/")) {
            u = u.substring(0, u.length() - 1);
        }
        return u + "/";
    }
}
