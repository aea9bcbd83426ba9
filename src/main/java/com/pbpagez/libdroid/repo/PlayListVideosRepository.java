/*
 * Each call requests one page of a playlist's items from the YouTube Data API and returns a new
 * LiveData with the page, or null on any failure. The page token passed in picks which page is
 * fetched.
 */
package com.pbpagez.libdroid.repo;

import androidx.lifecycle.MutableLiveData;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.model.playlistvideos.MPlaylistVideos;

import retrofit2.Response;

/** Pages through the videos of one YouTube playlist. */
public class PlayListVideosRepository {
    private static PlayListVideosRepository instance;

    public static synchronized PlayListVideosRepository getInstance() {
        if (instance == null) {
            instance = new PlayListVideosRepository();
        }
        return instance;
    }

    /** {@code channelId} is not sent: playlistItems is filtered by playlist only. */
    public MutableLiveData<MPlaylistVideos> getVideos(String apiKey, String channelId, String pageToken,
                                                      String playlistId) {
        MutableLiveData<MPlaylistVideos> data = new MutableLiveData<>();
        // ApiClient.youtube() builds the service on first use, with the YouTube base URL in effect
        // at that time.
        ApiClient.youtube().getPlaylistItems(playlistId, pageToken, apiKey).enqueue(new LiveDataCallback<>(data, Response::body));
        return data;
    }
}
