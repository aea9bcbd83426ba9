/*
 * Id and name of one category attached to a post; a saved post stores these items as a JSON array
 * through Converters.
 */
package com.pbpagez.libdroid.model.post;

import com.google.gson.annotations.SerializedName;

public class CategoriesDetailItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
