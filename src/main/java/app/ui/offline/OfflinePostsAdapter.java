package app.ui.offline;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.PostRowViewHolder;
import app.listener.ItemClickListener;

import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.R;

import java.util.ArrayList;
import java.util.List;

import shared.util.ViewUtils;

/**
 * Rows of the saved posts; each delivered list replaces the rows, like the fragment's own list.
 */
public class OfflinePostsAdapter extends RecyclerView.Adapter<PostRowViewHolder> {

    public Context context;
    public ItemClickListener listener;
    public List<Post> posts = new ArrayList<>();

    public OfflinePostsAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addPost(List<Post> list) {
        posts.clear();
        posts.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public PostRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PostRowViewHolder holder = new PostRowViewHolder(ViewUtils.inflate(parent, R.layout.item_quick_post, parent, false));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), "offline"));
        return holder;
    }

    @Override
    public void onBindViewHolder(PostRowViewHolder holder, int position) {
        Post post = posts.get(position);
        holder.bind(post.getTitle().getRendered(), post.getDate(), post.getAuthorName(), post.getFeaturedImgUrl());
    }
}
