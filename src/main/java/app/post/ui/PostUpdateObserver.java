/*
 * Observer attached to PostViewModel.getPost by PostDataObserver. Each non-null Post it receives
 * is shown through the fragment's showPost, and nulls are skipped.
 */
package app.post.ui;

import androidx.lifecycle.Observer;

import com.pbpagez.libdroid.model.post.Post;

import java.util.Objects;

public final class PostUpdateObserver implements Observer {
    public final PostFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        PostFragment fragment = this.fragment;
        Post post = (Post) obj;
        Objects.requireNonNull(fragment);
        if (post != null) {
            fragment.showPost(post);
        }
    }

    public PostUpdateObserver(PostFragment fragment) {
        this.fragment = fragment;
    }
}
