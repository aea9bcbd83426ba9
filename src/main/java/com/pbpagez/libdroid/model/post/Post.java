/*
 * Gson model of a full WordPress post, returned by getPost or getPostsBySlug, that is also the
 * Room entity of the posts table, so a loaded post can be saved as it is. Nested title and content
 * objects and the two category lists become JSON text columns through the Converters named on the
 * class. Room reads and writes the private fields through the getter and setter pairs, so each
 * stored field needs both.
 */
package com.pbpagez.libdroid.model.post;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.pbpagez.libdroid.database.Converters;

import java.util.List;

/** A full post (WordPress REST); also the entity of saved offline posts. */
@Entity(tableName = "posts")
@TypeConverters(Converters.class)
public class Post {

    /**
     * The WordPress post id is the key, with no generation, so PostsDao.insertPost replaces a copy
     * already saved and PostsDao.getPost finds it by the site's id.
     */
    @PrimaryKey
    @SerializedName("id")
    public int id;

    @SerializedName("date")
    private String date;

    @SerializedName("link")
    private String link;

    /**
     * Stored as a JSON column, for example {"rendered":"Hello"}, through Converters.fromTitle.
     */
    @SerializedName("title")
    private Title title;

    @SerializedName("content")
    private Content content;

    /**
     * Numeric author id; the display name is read separately from author_name.
     */
    @SerializedName("author")
    private int author;

    @SerializedName("author_name")
    private String authorName;

    /**
     * Category ids as the REST response lists them, stored as JSON text such as [3,7].
     */
    @SerializedName("categories")
    private List<Integer> categories;

    /**
     * Read from categories_details as id and name pairs and stored as a JSON array through
     * Converters.fromDetails.
     */
    @SerializedName("categories_details")
    private List<CategoriesDetailItem> categoriesDetails;

    @SerializedName("comment_count")
    private int commentCount;

    /**
     * Null when the response has no featured_img_url key.
     */
    @SerializedName("featured_img_url")
    private String featuredImgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public int getAuthor() {
        return author;
    }

    public void setAuthor(int author) {
        this.author = author;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    public List<CategoriesDetailItem> getCategoriesDetails() {
        return categoriesDetails;
    }

    public void setCategoriesDetails(List<CategoriesDetailItem> categoriesDetails) {
        this.categoriesDetails = categoriesDetails;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getFeaturedImgUrl() {
        return featuredImgUrl;
    }

    public void setFeaturedImgUrl(String featuredImgUrl) {
        this.featuredImgUrl = featuredImgUrl;
    }
}
