/*
 * Observer used for refreshed post data. Each non-null Post goes to the fragment's showPost, while
 * a null value leaves the current display untouched.
 */
package app.post.ui;

import androidx.lifecycle.Observer;

import com.pbpagez.libdroid.model.post.Post;

import java.util.Objects;

public final class PostRefreshObserver implements Observer {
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

    public PostRefreshObserver(PostFragment fragment) {
        this.fragment = fragment;
    }
}
