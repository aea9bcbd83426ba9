/*
 * Declares the Retrofit endpoints the app calls on the WordPress site: settings, home sections,
 * list and full posts, categories, comments, token login and media upload. Each method returns a
 * Call that the caller runs with execute or enqueue. Every path except getSettings is relative to
 * the base URL the Retrofit instance was built with.
 */
package com.pbpagez.libdroid.api;

import com.pbpagez.libdroid.model.WorDroidSection;
import com.pbpagez.libdroid.model.auth.AuthResponse;
import com.pbpagez.libdroid.model.category.Category;
import com.pbpagez.libdroid.model.comment.Comment;
import com.pbpagez.libdroid.model.media.Media;
import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.libdroid.model.posts.Posts;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** Endpoints of the WordPress site (REST API, Wordroid and JWT auth plugins). */
public interface SiteApi {

    @GET
    Call<ResponseBody> getSettings(@Url String url);

    @GET("wp-json/wordroid/v4/home")
    Call<List<WorDroidSection>> getHome();

    /**
     * Retrofit leaves out any query parameter whose value is null, so unused filters such as
     * search or author can be passed as null. Categories and tags are marked encoded, so their
     * values are sent exactly as given and any escaping must already be done by the caller.
     */
    @GET("wp-json/wordroid/v4/posts")
    Call<List<Posts>> getPosts(@Query("page") int page, @Query("per_page") int perPage,
                               @Query("search") String search,
                               @Query(value = "categories", encoded = true) String categories,
                               @Query(value = "tags", encoded = true) String tags,
                               @Query("author") String author);

    @GET("wp-json/wp/v2/posts/{id}")
    Call<Post> getPost(@Path("id") int id);

    /**
     * The REST API answers a slug filter with a list; an empty list means no post has that slug.
     */
    @GET("wp-json/wp/v2/posts")
    Call<List<Post>> getPostsBySlug(@Query("slug") String slug);

    /**
     * Parent is a boxed Integer so that null drops the filter. Exclude is sent as given, like the
     * encoded post filters.
     */
    @GET("wp-json/wp/v2/categories")
    Call<List<Category>> getCategories(@Query("page") int page, @Query("search") String search,
                                       @Query("parent") Integer parent,
                                       @Query(value = "exclude", encoded = true) String exclude);

    /**
     * A null parent leaves the parent filter out, while a comment id narrows the page to comments
     * under that comment.
     */
    @GET("wp-json/wp/v2/comments")
    Call<List<Comment>> getComments(@Query("post") int post, @Query("parent") Integer parent,
                                    @Query("page") int page, @Query("search") String search);

    /** A null {@code auth} omits the header (anonymous comment). */
    @POST("wp-json/wp/v2/comments")
    Call<Comment> postComment(@Header("Authorization") String auth, @Body Map<String, Object> body);

    /**
     * Form-encoded login whose answer maps to AuthResponse; AuthRepository also parses a rejected
     * login's error body into that type.
     */
    @FormUrlEncoded
    @POST("wp-json/jwt-auth/v1/token")
    Call<AuthResponse> auth(@Field("username") String username, @Field("password") String password);

    /**
     * Multipart upload of a single file part, with credentials in the Authorization header as in
     * postComment.
     */
    @Multipart
    @POST("wp-json/wp/v2/media")
    Call<Media> uploadMedia(@Header("Authorization") String auth, @Part MultipartBody.Part file);
}
