/*
 * One entry of a playlistItems.list page, of which only the snippet is read.
 */
package com.pbpagez.libdroid.model.playlistvideos;

import com.google.gson.annotations.SerializedName;

public class ItemsItem {

    @SerializedName("snippet")
    private Snippet snippet;

    public Snippet getSnippet() {
        return snippet;
    }
}
