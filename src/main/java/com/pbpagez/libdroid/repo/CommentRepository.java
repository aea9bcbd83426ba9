package com.pbpagez.libdroid.repo;

import androidx.lifecycle.MutableLiveData;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.model.comment.Comment;
import com.pbpagez.libdroid.model.response.CommentResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Lists comments of a post and posts new ones (as a logged-in user or anonymously). */
public class CommentRepository {
    private static CommentRepository instance;

    public CommentRepository() {
    }

    public static synchronized CommentRepository getInstance() {
        if (instance == null) {
            instance = new CommentRepository();
        }
        return instance;
    }

    public MutableLiveData<CommentResponse> getComments(int page, Integer parent, int postId, String search) {
        MutableLiveData<CommentResponse> data = new MutableLiveData<>();
        String query = search == null || search.isEmpty() ? null : search;
        ApiClient.site().getComments(postId, parent, page, query).enqueue(new Callback<List<Comment>>() {
            @Override
            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    data.postValue(null);
                    return;
                }
                int totalPages = ApiClient.header(response, "X-WP-TotalPages");
                data.postValue(new CommentResponse(response.body(), totalPages));
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
                data.postValue(null);
            }
        });
        return data;
    }

    public MutableLiveData<Comment> postComment(String token, int postId, int parentId, String content) {
        return send("Bearer " + token, body(postId, parentId, content));
    }

    public MutableLiveData<Comment> postCommentAnonymously(int postId, int parentId, String name, String email,
                                                           String content) {
        Map<String, Object> body = body(postId, parentId, content);
        body.put("author_name", name);
        body.put("author_email", email);
        return send(null, body);
    }

    private static Map<String, Object> body(int postId, int parentId, String content) {
        Map<String, Object> body = new HashMap<>();
        body.put("post", postId);
        body.put("parent", parentId);
        body.put("content", content);
        return body;
    }

    private static MutableLiveData<Comment> send(String auth, Map<String, Object> body) {
        MutableLiveData<Comment> data = new MutableLiveData<>();
        ApiClient.site().postComment(auth, body).enqueue(new Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                data.postValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                data.postValue(null);
            }
        });
        return data;
    }
}
