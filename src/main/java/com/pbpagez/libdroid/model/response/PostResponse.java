package com.pbpagez.libdroid.model.response;

import com.pbpagez.libdroid.model.posts.Posts;

import java.util.List;

/** One page of list posts with the X-WP-TotalPages header value. */
public class PostResponse {
    private final List<Posts> posts;
    private final int totalPages;

    public PostResponse(List<Posts> posts, int totalPages) {
        this.posts = posts;
        this.totalPages = totalPages;
    }

    public List<Posts> getPosts() {
        return posts;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
