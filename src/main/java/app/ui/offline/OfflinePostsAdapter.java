/*
 * Shows saved Post objects as PostRowAdapter rows, binding each post's rendered title and featured
 * image URL. Taps go to the ItemClickListener as the row position with the type "offline".
 */
package app.ui.offline;

import android.content.Context;

import app.holder.PostRowAdapter;
import app.holder.PostRowViewHolder;
import app.listener.ItemClickListener;

import com.pbpagez.libdroid.model.post.Post;

import java.util.List;

/**
 * Rows of the saved posts; each delivered list replaces the rows, like the fragment's own list.
 */
public class OfflinePostsAdapter extends PostRowAdapter<Post> {

    public ItemClickListener listener;

    public OfflinePostsAdapter(Context context, ItemClickListener listener) {
        this.listener = listener;
    }

    public void addPost(List<Post> list) {
        posts.clear();
        posts.addAll(list);
        // The list is cleared and refilled without tracking which rows changed, so every row is
        // rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onRowClick(int position) {
        listener.onItemClick(position, "offline");
    }

    @Override
    public void onBindViewHolder(PostRowViewHolder holder, int position) {
        Post post = posts.get(position);
        holder.bind(post.getTitle().getRendered(), post.getDate(), post.getAuthorName(), post.getFeaturedImgUrl());
    }
}
