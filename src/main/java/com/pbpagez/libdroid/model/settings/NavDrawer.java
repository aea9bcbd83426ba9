/*
 * Gson model of the nav_drawer settings object: the drawer entries in the order the site sends
 * them.
 */
package com.pbpagez.libdroid.model.settings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NavDrawer {

    @SerializedName("items")
    private List<ItemsItem> items;

    public List<ItemsItem> getItems() {
        return items;
    }
}
