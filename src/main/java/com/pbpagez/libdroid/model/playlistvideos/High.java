/*
 * Holds the URL of a video's high thumbnail, separate from the playlist package's High.
 */
package com.pbpagez.libdroid.model.playlistvideos;

import com.google.gson.annotations.SerializedName;

public class High {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
