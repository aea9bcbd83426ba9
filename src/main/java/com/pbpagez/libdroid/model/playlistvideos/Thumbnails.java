/*
 * Keeps only the high entry of a video's thumbnails object.
 */
package com.pbpagez.libdroid.model.playlistvideos;

import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    @SerializedName("high")
    private High high;

    public High getHigh() {
        return high;
    }
}
