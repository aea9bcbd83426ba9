/*
 * Opens ContainerActivity on its "posts" screen, filtered to the author of the post given at
 * construction, and starts it from the owning PostFragment. The title extra is the posts_by string
 * resource formatted with the author's display name.
 */
package app.post.ui;

import android.content.Intent;
import android.view.View;

import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.R;

import java.util.Objects;

public final class AuthorClickListener implements View.OnClickListener {
    public final PostFragment fragment;
    public final Post post;

    @Override
    public final void onClick(View view) {
        PostFragment fragment = this.fragment;
        Post post = this.post;
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getContext(), ContainerActivity.class);
        intent.putExtra("screen", "posts");
        intent.putExtra("title", String.format(fragment.getResources().getString(R.string.posts_by), post.getAuthorName()));
        // String.valueOf turns the author id into text, so the receiving screen reads "author" as
        // a String extra whatever type getAuthor returns.
        intent.putExtra("author", String.valueOf(post.getAuthor()));
        fragment.startActivity(intent);
    }

    public AuthorClickListener(PostFragment fragment, Post post) {
        this.fragment = fragment;
        this.post = post;
    }
}
