/*
 * Gson model of one page of a channel's playlists.
 */
package com.pbpagez.libdroid.model.playlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of a channel's playlists (YouTube playlists.list). */
public class Playlist {

    @SerializedName("items")
    private List<ItemsItem> items;

    /**
     * Left null when the key is absent, as on the last page; passing it back as pageToken to
     * getPlaylists fetches the next ten playlists.
     */
    @SerializedName("nextPageToken")
    private String nextPageToken;

    public List<ItemsItem> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
