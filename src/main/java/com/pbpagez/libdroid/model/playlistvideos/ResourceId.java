/*
 * Holds the videoId of the video that a playlist item refers to, as distinct from the item's own
 * entry.
 */
package com.pbpagez.libdroid.model.playlistvideos;

import com.google.gson.annotations.SerializedName;

public class ResourceId {

    @SerializedName("videoId")
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
