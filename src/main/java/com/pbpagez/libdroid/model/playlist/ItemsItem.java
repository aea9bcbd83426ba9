/*
 * One playlist from a playlists.list page: its YouTube id, which can be passed as playlistId to
 * getPlaylistItems, and its snippet.
 */
package com.pbpagez.libdroid.model.playlist;

import com.google.gson.annotations.SerializedName;

public class ItemsItem {

    @SerializedName("id")
    private String id;

    @SerializedName("snippet")
    private Snippet snippet;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
