package com.pbpagez.libdroid.model.media;

import com.google.gson.annotations.SerializedName;

/** An uploaded media item. */
public class Media {

    @SerializedName("id")
    private int id;

    @SerializedName("source_url")
    private String sourceUrl;

    public int getId() {
        return id;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
