/*
 * Observer that shows a single post in the owning PostFragment through showPost; null values are
 * ignored, so the post already displayed stays in place.
 */
package app.post.ui;

import androidx.lifecycle.Observer;

import com.pbpagez.libdroid.model.post.Post;

import java.util.Objects;

public final class PostLoadObserver implements Observer {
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

    public PostLoadObserver(PostFragment fragment) {
        this.fragment = fragment;
    }
}
