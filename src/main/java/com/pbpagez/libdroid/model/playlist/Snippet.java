/*
 * Title and thumbnails of one playlist; the image URL is found at
 * getThumbnails().getHigh().getUrl().
 */
package com.pbpagez.libdroid.model.playlist;

import com.google.gson.annotations.SerializedName;

public class Snippet {

    @SerializedName("title")
    private String title;

    @SerializedName("thumbnails")
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
