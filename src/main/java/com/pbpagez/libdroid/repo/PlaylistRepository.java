/*
 * Requests one page of a channel's playlists from the YouTube Data API, using the API key and a
 * page token. It returns a new LiveData that receives the page, or null on failure.
 */
package com.pbpagez.libdroid.repo;

import androidx.lifecycle.MutableLiveData;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.model.playlist.Playlist;

import retrofit2.Response;

/** Pages through a YouTube channel's playlists. */
public class PlaylistRepository {
    private static PlaylistRepository instance;

    public static synchronized PlaylistRepository getInstance() {
        if (instance == null) {
            instance = new PlaylistRepository();
        }
        return instance;
    }

    public MutableLiveData<Playlist> getPlaylists(String apiKey, String channelId, String pageToken) {
        MutableLiveData<Playlist> data = new MutableLiveData<>();
        ApiClient.youtube().getPlaylists(channelId, pageToken, apiKey).enqueue(new LiveDataCallback<>(data, Response::body));
        return data;
    }
}
