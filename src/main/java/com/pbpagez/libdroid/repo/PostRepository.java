package com.pbpagez.libdroid.repo;

import androidx.lifecycle.MutableLiveData;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.model.post.Post;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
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
        ApiClient.site().getPost(id).enqueue(new Callback<Post>() {
            @Override
            public void onResponse(Call<Post> call, Response<Post> response) {
                data.postValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<Post> call, Throwable t) {
                data.postValue(null);
            }
        });
        return data;
    }

    public MutableLiveData<Post> getPost(String slug) {
        MutableLiveData<Post> data = new MutableLiveData<>();
        ApiClient.site().getPostsBySlug(slug).enqueue(new Callback<List<Post>>() {
            @Override
            public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                List<Post> posts = response.body();
                data.postValue(response.isSuccessful() && posts != null && !posts.isEmpty() ? posts.get(0) : null);
            }

            @Override
            public void onFailure(Call<List<Post>> call, Throwable t) {
                data.postValue(null);
            }
        });
        return data;
    }
}
