package com.pbpagez.libdroid.repo;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.model.posts.Posts;
import com.pbpagez.libdroid.model.response.PostResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
        ApiClient.site().getPosts(page, perPage > 0 ? perPage : 10, blankToNull(search), blankToNull(categories),
                blankToNull(tags), blankToNull(author)).enqueue(new Callback<List<Posts>>() {
            @Override
            public void onResponse(Call<List<Posts>> call, Response<List<Posts>> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    data.postValue(null);
                    return;
                }
                int totalPages = ApiClient.header(response, "X-WP-TotalPages");
                data.postValue(new PostResponse(response.body(), totalPages));
            }

            @Override
            public void onFailure(Call<List<Posts>> call, Throwable t) {
                data.postValue(null);
            }
        });
        return data;
    }

    private static String blankToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
