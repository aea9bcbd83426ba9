/*
 * Pairs one page of comments with the total page count; more pages remain while the current page
 * is below totalPages, so after page 3 of 3 none are left.
 */
package com.pbpagez.libdroid.model.response;

import com.pbpagez.libdroid.model.comment.Comment;

import java.util.List;

/** One page of comments with the X-WP-TotalPages header value. */
public class CommentResponse {
    private final List<Comment> comments;
    private final int totalPages;

    public CommentResponse(List<Comment> comments, int totalPages) {
        this.comments = comments;
        this.totalPages = totalPages;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
