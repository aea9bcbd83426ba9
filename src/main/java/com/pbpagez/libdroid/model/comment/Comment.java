/*
 * Gson model of one WordPress comment as getComments and postComment return it, with author, date,
 * rendered content and avatar URLs.
 */
package com.pbpagez.libdroid.model.comment;

import com.google.gson.annotations.SerializedName;

public class Comment {

    @SerializedName("id")
    private int id;

    @SerializedName("author_name")
    private String authorName;

    @SerializedName("date")
    private String date;

    @SerializedName("content")
    private Content content;

    @SerializedName("author_avatar_urls")
    private AuthorAvatarUrls authorAvatarUrls;

    /**
     * If child_comment_count is missing from the response, the count stays 0, so a zero can mean
     * no child comments or that the site did not send the field.
     */
    @SerializedName("child_comment_count")
    private int childCommentCount;

    public int getId() {
        return id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDate() {
        return date;
    }

    public Content getContent() {
        return content;
    }

    public AuthorAvatarUrls getAuthorAvatarUrls() {
        return authorAvatarUrls;
    }

    public int getChildCommentCount() {
        return childCommentCount;
    }
}
