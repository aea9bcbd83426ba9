/*
 * Reads pages of a post's comments and posts new comments. Each call enqueues one request and
 * returns its own LiveData, which gets the result or null. Both posting paths build the same map
 * of post, parent and content. The logged-in path adds a Bearer authorization value; the anonymous
 * path adds the author's name and e-mail and passes null for the authorization.
 */
package com.pbpagez.libdroid.repo;

import androidx.lifecycle.MutableLiveData;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.model.comment.Comment;
import com.pbpagez.libdroid.model.response.CommentResponse;

import java.util.HashMap;
import java.util.Map;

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
        // The total page count is 0 when the X-WP-TotalPages header is missing or not a number.
        ApiClient.site().getComments(postId, parent, page, ApiClient.blankToNull(search))
                .enqueue(new LiveDataCallback<>(data,
                        response -> new CommentResponse(response.body(), ApiClient.header(response, "X-WP-TotalPages"))));
        return data;
    }

    public MutableLiveData<Comment> postComment(String token, int postId, int parentId, String content) {
        // The token is prefixed, so "abc" is sent as "Bearer abc".
        return send("Bearer " + token, body(postId, parentId, content));
    }

    public MutableLiveData<Comment> postCommentAnonymously(int postId, int parentId, String name, String email,
                                                           String content) {
        Map<String, Object> body = body(postId, parentId, content);
        body.put("author_name", name);
        body.put("author_email", email);
        // No token here: the author fields in the body take the place of a logged-in user.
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
        // Response::body runs only when the body is non-null, so the LiveData holds the created
        // comment or null.
        ApiClient.site().postComment(auth, body).enqueue(new LiveDataCallback<>(data, Response::body));
        return data;
    }
}
