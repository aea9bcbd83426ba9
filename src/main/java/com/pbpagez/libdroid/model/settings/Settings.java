/*
 * Nested objects group the post list, post screen and drawer options, and any object the response
 * lacks stays null, so callers check before reading their fields.
 */
package com.pbpagez.libdroid.model.settings;

import com.google.gson.annotations.SerializedName;

/** App settings served by the Wordroid plugin (wp-json/wordroid/v4/settings). */
public class Settings {

    @SerializedName("about_url")
    private String aboutUrl;

    /**
     * Held as the single string the site sends, not parsed into a list.
     */
    @SerializedName("hidden_cats")
    private String hiddenCats;

    @SerializedName("post_list")
    private PostListSettings postListSettings;

    @SerializedName("post")
    private PostSettings postSettings;

    @SerializedName("nav_drawer")
    private NavDrawer navDrawer;

    public String getAboutUrl() {
        return aboutUrl;
    }

    public String getHiddenCats() {
        return hiddenCats;
    }

    public PostListSettings getPostListSettings() {
        return postListSettings;
    }

    public PostSettings getPostSettings() {
        return postSettings;
    }

    public NavDrawer getNavDrawer() {
        return navDrawer;
    }
}
