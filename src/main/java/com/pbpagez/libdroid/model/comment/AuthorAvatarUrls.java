/*
 * Holds the avatar URL stored under the key "96" of a comment's author_avatar_urls object; Gson
 * ignores the other keys.
 */
package com.pbpagez.libdroid.model.comment;

import com.google.gson.annotations.SerializedName;

public class AuthorAvatarUrls {

    @SerializedName("96")
    private String jsonMember96;

    public String getJsonMember96() {
        return jsonMember96;
    }
}
