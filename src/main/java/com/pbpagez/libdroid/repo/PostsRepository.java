/*
 * Each call fetches one page of posts, with a page size and optional filters. It wraps the list
 * and the X-WP-TotalPages count in a PostResponse; the LiveData gets null when the call fails.
 */
package com.pbpagez.libdroid.repo;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.model.posts.Posts;
import com.pbpagez.libdroid.model.response.PostResponse;



/** Pages of light posts, optionally filtered by search, categories, tags or author. */
public class PostsRepository {
    private static PostsRepository instance;

    public static synchronized PostsRepository getInstance(Application application) {
        if (instance == null) {
            instance = new PostsRepository();
        }
        return instance;
    }

    public MutableLiveData<PostResponse> getNews(int page, String search, String categories, String tags,
                                                 String author, int perPage) {
        MutableLiveData<PostResponse> data = new MutableLiveData<>();
        // A perPage of 0 or less falls back to 10. So getNews(1, "", null, null, null, 0) asks for
        // page 1 with 10 posts, and the blank or null filters become null and are left out.
        ApiClient.site().getPosts(page, perPage > 0 ? perPage : 10, ApiClient.blankToNull(search),
                ApiClient.blankToNull(categories), ApiClient.blankToNull(tags), ApiClient.blankToNull(author))
                .enqueue(new LiveDataCallback<>(data,
                        response -> new PostResponse(response.body(), ApiClient.header(response, "X-WP-TotalPages"))));
        return data;
    }
}
