/*
 * Gson model of one page of a playlist's videos.
 */
package com.pbpagez.libdroid.model.playlistvideos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of a playlist's videos (YouTube playlistItems.list). */
public class MPlaylistVideos {

    @SerializedName("items")
    private List<ItemsItem> items;

    /**
     * Left null when the key is absent, as on the last page; passing it as pageToken to
     * getPlaylistItems returns the next ten videos.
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
