package app.post.ui;

import b.q.q;

import com.pbpagez.libdroid.model.post.Post;

import java.util.Objects;

public final class PostRefreshObserver implements q {
    public final PostFragment fragment;

    @Override
    public final void a(Object obj) {
        PostFragment fragment = this.fragment;
        Post post = (Post) obj;
        Objects.requireNonNull(fragment);
        // A null post is ignored, leaving whatever the fragment already shows.
        if (post != null) {
            fragment.showPost(post);
        }
    }

    public PostRefreshObserver(PostFragment fragment) {
        this.fragment = fragment;
    }
}
