package app.ui.news;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.PostRowViewHolder;
import app.listener.ItemClickListener2;

import com.pbpagez.libdroid.model.posts.Posts;
import com.pbpagez.pbpagez.R;

import java.util.ArrayList;
import java.util.List;

import shared.util.ViewUtils;

/**
 * Rows of related posts; each added page is appended.
 */
public class NewsAdapter extends RecyclerView.Adapter<PostRowViewHolder> {

    public Context context;
    public ItemClickListener2 listener;
    public List<Posts> posts = new ArrayList<>();

    public NewsAdapter(Context context, ItemClickListener2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addPost(List<Posts> list) {
        int start = posts.size();
        posts.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public PostRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PostRowViewHolder holder = new PostRowViewHolder(ViewUtils.inflate(parent, R.layout.item_quick_post, parent, false));
        holder.itemView.setOnClickListener(v -> listener.onClick(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(PostRowViewHolder holder, int position) {
        Posts post = posts.get(position);
        holder.bind(post.getTitle(), post.getDate(), post.getAuthorName(), post.getFeaturedImg());
    }
}
