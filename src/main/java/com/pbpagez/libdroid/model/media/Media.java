/*
 * Gson reads only source_url from the media endpoint's reply after uploadMedia.
 */
package com.pbpagez.libdroid.model.media;

import com.google.gson.annotations.SerializedName;

/** An uploaded media item. */
public class Media {

    @SerializedName("source_url")
    private String sourceUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }
}
