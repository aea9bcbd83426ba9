/*
 * Wraps the rendered HTML of a post body; saved posts keep it as JSON through Converters.
 */
package com.pbpagez.libdroid.model.post;

import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("rendered")
    private String rendered;

    public String getRendered() {
        return rendered;
    }
}
