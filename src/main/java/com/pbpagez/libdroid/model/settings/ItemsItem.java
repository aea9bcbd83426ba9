package com.pbpagez.libdroid.model.settings;

import com.google.gson.annotations.SerializedName;

/** A navigation drawer entry; {@code destination} selects the screen, {@code data} its argument. */
public class ItemsItem {

    @SerializedName("title")
    private String title;

    @SerializedName("destination")
    private int destination;

    @SerializedName("data")
    private String data;

    public String getTitle() {
        return title;
    }

    public int getDestination() {
        return destination;
    }

    public String getData() {
        return data;
    }
}
