/*
 * Wraps a comment's rendered field, which holds the HTML text of the comment body.
 */
package com.pbpagez.libdroid.model.comment;

import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("rendered")
    private String rendered;

    public String getRendered() {
        return rendered;
    }
}
