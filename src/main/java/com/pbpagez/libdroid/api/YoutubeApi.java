/*
 * Declares two YouTube Data API list calls that page through a channel's playlists and a
 * playlist's videos, ten snippet results per page. Paging works by passing the previous response's
 * nextPageToken as pageToken; a null token is left out, which gives the first page.
 */
package com.pbpagez.libdroid.api;

import com.pbpagez.libdroid.model.playlist.Playlist;
import com.pbpagez.libdroid.model.playlistvideos.MPlaylistVideos;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** YouTube Data API v3 endpoints (relative to the .../youtube/v3/ base URL). */
public interface YoutubeApi {

    @GET("playlists?part=snippet&maxResults=10")
    Call<Playlist> getPlaylists(@Query("channelId") String channelId, @Query("pageToken") String pageToken,
                                @Query("key") String key);

    @GET("playlistItems?part=snippet&maxResults=10")
    Call<MPlaylistVideos> getPlaylistItems(@Query("playlistId") String playlistId,
                                           @Query("pageToken") String pageToken, @Query("key") String key);
}
