/*
 * Title, thumbnails and resourceId of one playlist item. The video's id is read through
 * getResourceId().getVideoId(), and the image through getThumbnails().getHigh().getUrl().
 */
package com.pbpagez.libdroid.model.playlistvideos;

import com.google.gson.annotations.SerializedName;

public class Snippet {

    @SerializedName("title")
    private String title;

    @SerializedName("thumbnails")
    private Thumbnails thumbnails;

    @SerializedName("resourceId")
    private ResourceId resourceId;

    public String getTitle() {
        return title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public ResourceId getResourceId() {
        return resourceId;
    }
}
