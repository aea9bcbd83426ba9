/*
 * Holds the URL of the high-size thumbnail of a playlist.
 */
package com.pbpagez.libdroid.model.playlist;

import com.google.gson.annotations.SerializedName;

public class High {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
