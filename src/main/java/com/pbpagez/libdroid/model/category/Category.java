/*
 * Gson model of a WordPress category that is also the Room entity of the categories table, so one
 * object goes straight from a response into CategoryDao.
 */
package com.pbpagez.libdroid.model.category;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "categories")
public class Category {

    /**
     * The site's id is the key, with no generation, which lets REPLACE in CategoryDao overwrite a
     * category that is loaded again.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("count")
    private int count;

    /**
     * Id of the parent category. In WordPress, 0 marks a top-level category.
     */
    @SerializedName("parent")
    private int parent;

    @SerializedName("image")
    private String image;

    /**
     * Room and Gson both create instances through this no-argument constructor and then fill in
     * the fields.
     */
    public Category() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
