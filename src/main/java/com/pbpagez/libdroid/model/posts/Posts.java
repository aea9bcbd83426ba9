/*
 * Gson model of one list item from the posts and home endpoints. It has a plain-string title and
 * image URL instead of Post's nested objects.
 */
package com.pbpagez.libdroid.model.posts;

import com.google.gson.annotations.SerializedName;

/** A light post for lists (Wordroid plugin). */
public class Posts {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    /**
     * Read from featured_img, not the featured_img_url key that Post uses, so reading one shape
     * with the other model leaves the image null.
     */
    @SerializedName("featured_img")
    private String featuredImg;

    @SerializedName("date")
    private String date;

    @SerializedName("author_name")
    private String authorName;

    /**
     * An absent key leaves 0, so 0 can also mean the count was not sent.
     */
    @SerializedName("comment_count")
    private int commentCount;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFeaturedImg() {
        return featuredImg;
    }

    public String getDate() {
        return date;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
