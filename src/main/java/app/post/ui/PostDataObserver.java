package app.post.ui;

import b.q.q;
import b.q.y;

import c.h.q2;

import com.pbpagez.libdroid.model.post.Post;

import java.util.List;
import java.util.Objects;

public final class PostDataObserver implements q {
    public final PostFragment fragment;

    @Override
    public final void a(Object obj) {
        PostFragment fragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(fragment);
        // A non-empty list shows its first post at once and stops here.
        if (list.size() > 0) {
            fragment.showPost((Post) list.get(0));
            return;
        }
        // Otherwise show whatever image and title the fragment already has, then load the post by
        // postId through PostViewModel.
        if (fragment.featuredImgUrl != null) {
            c.c.a.e_2.d(fragment.getContext()).o(fragment.featuredImgUrl).H(fragment.featuredImage);
        }
        if (fragment.title != null) {
            fragment.titleView.setText(q2.v(fragment.title).Z());
        }
        fragment.viewModel = new y(fragment).a(PostViewModel.class);
        fragment.viewModel.getPost(fragment.postId).e(fragment, new PostUpdateObserver(fragment));
    }

    public PostDataObserver(PostFragment fragment) {
        this.fragment = fragment;
    }
}
