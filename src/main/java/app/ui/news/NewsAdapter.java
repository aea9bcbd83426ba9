/*
 * Shows related posts as PostRowAdapter rows and passes each tap, as the plain adapter position,
 * to an ItemClickListener2. addPost adds each new page after the rows already shown and notifies
 * only the inserted range, so earlier rows are not rebound.
 */
package app.ui.news;

import android.content.Context;

import app.holder.PostRowAdapter;
import app.holder.PostRowViewHolder;
import app.listener.ItemClickListener2;

import com.pbpagez.libdroid.model.posts.Posts;

import java.util.List;

/**
 * Rows of related posts; each added page is appended.
 */
public class NewsAdapter extends PostRowAdapter<Posts> {

    public ItemClickListener2 listener;

    public NewsAdapter(Context context, ItemClickListener2 listener) {
        this.listener = listener;
    }

    public void addPost(List<Posts> list) {
        // With 10 rows already shown and a page of 5, the inserted range starts at 10 and covers 5
        // rows.
        int start = posts.size();
        posts.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public void onRowClick(int position) {
        listener.onClick(position);
    }

    @Override
    public void onBindViewHolder(PostRowViewHolder holder, int position) {
        Posts post = posts.get(position);
        holder.bind(post.getTitle(), post.getDate(), post.getAuthorName(), post.getFeaturedImg());
    }
}
