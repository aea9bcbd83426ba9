/*
 * Gson model of one entry in the home endpoint's list, pairing a section title and category id
 * with that section's light posts.
 */
package com.pbpagez.libdroid.model;

import com.google.gson.annotations.SerializedName;
import com.pbpagez.libdroid.model.posts.Posts;

import java.util.List;

/** One home page section: a category with its newest posts. */
public class WorDroidSection {

    @SerializedName("title")
    private String title;

    /**
     * If the key is absent, Gson leaves the int at 0 because it skips missing fields.
     */
    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("posts")
    private List<Posts> posts;

    public String getTitle() {
        return title;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public List<Posts> getPosts() {
        return posts;
    }
}
