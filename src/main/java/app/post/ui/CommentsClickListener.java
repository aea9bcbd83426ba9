/*
 * Opens ContainerActivity on its "comments" screen for the post given at construction, launched
 * from the owning PostFragment.
 */
package app.post.ui;

import android.content.Intent;
import android.view.View;

import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.ContainerActivity;

import java.util.Objects;

public final class CommentsClickListener implements View.OnClickListener {
    public final PostFragment fragment;
    public final Post post;

    @Override
    public final void onClick(View view) {
        PostFragment fragment = this.fragment;
        Post post = this.post;
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getContext(), ContainerActivity.class);
        // The title is built from the count, so a post with 12 comments gives "12 Comments"; the
        // word is fixed text, not a string resource.
        intent.putExtra("title", post.getCommentCount() + " Comments");
        intent.putExtra("screen", "comments");
        // Unlike the author and category extras, postId is put in as getId() returns it and is not
        // converted to a string.
        intent.putExtra("postId", post.getId());
        fragment.startActivity(intent);
    }

    public CommentsClickListener(PostFragment fragment, Post post) {
        this.fragment = fragment;
        this.post = post;
    }
}
