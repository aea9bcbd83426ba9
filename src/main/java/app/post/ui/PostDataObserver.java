/*
 * Handles a list of posts for the fragment. When the list holds any posts, the first one is shown
 * at once. When it is empty, the fragment displays the featured image and title it already has,
 * then asks PostViewModel for the post by postId and shows it through PostUpdateObserver.
 */
package app.post.ui;

import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;
import androidx.lifecycle.ViewModelProvider;

import helper.HtmlUtils;

import com.pbpagez.libdroid.model.post.Post;

import java.util.List;
import java.util.Objects;

public final class PostDataObserver implements Observer {
    public final PostFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        PostFragment fragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(fragment);
        if (list.size() > 0) {
            fragment.showPost((Post) list.get(0));
            return;
        }
        if (fragment.featuredImgUrl != null) {
            Glide.with(fragment.getContext()).load(fragment.featuredImgUrl).into(fragment.featuredImage);
        }
        if (fragment.title != null) {
            // The stored title may carry markup, so it goes through HtmlUtils.parse and only its
            // text() is displayed.
            fragment.titleView.setText(HtmlUtils.parse(fragment.title).text());
        }
        // viewModel is assigned only on this empty-list path. Scoping it to the fragment returns
        // the same PostViewModel instance for as long as the fragment lives.
        fragment.viewModel = new ViewModelProvider(fragment).get(PostViewModel.class);
        fragment.viewModel.getPost(fragment.postId).observe(fragment, new PostUpdateObserver(fragment));
    }

    public PostDataObserver(PostFragment fragment) {
        this.fragment = fragment;
    }
}
