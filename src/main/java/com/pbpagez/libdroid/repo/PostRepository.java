/*
 * Loads a single post, either by numeric id or by slug. Both paths enqueue one request and return
 * a new LiveData that holds the post or null.
 */
package com.pbpagez.libdroid.repo;

import androidx.lifecycle.MutableLiveData;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.model.post.Post;


import retrofit2.Response;

/** Loads one full post by id or by slug. */
public class PostRepository {
    private static PostRepository instance;

    public static synchronized PostRepository getInstance() {
        if (instance == null) {
            instance = new PostRepository();
        }
        return instance;
    }

    public MutableLiveData<Post> getPost(int id) {
        MutableLiveData<Post> data = new MutableLiveData<>();
        ApiClient.site().getPost(id).enqueue(new LiveDataCallback<>(data, Response::body));
        return data;
    }

    public MutableLiveData<Post> getPost(String slug) {
        MutableLiveData<Post> data = new MutableLiveData<>();
        ApiClient.site().getPostsBySlug(slug).enqueue(new LiveDataCallback<>(data,
                response -> response.body().isEmpty() ? null : response.body().get(0)));
        return data;
    }
}
