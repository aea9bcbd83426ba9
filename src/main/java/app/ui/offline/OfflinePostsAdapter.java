package app.ui.offline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import com.bumptech.glide.Glide;
import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.R;

import java.util.ArrayList;
import java.util.List;

import helper.HtmlUtils;
import shared.util.ViewUtils;

/**
 * Rows of the saved posts; each delivered list replaces the rows, like the fragment's own list.
 */
public class OfflinePostsAdapter extends RecyclerView.Adapter<OfflinePostsAdapter.SavedPostViewHolder> {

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
    public SavedPostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SavedPostViewHolder(ViewUtils.inflate(parent, R.layout.item_quick_post, parent, false));
    }

    @Override
    public void onBindViewHolder(SavedPostViewHolder holder, int position) {
        Post post = posts.get(position);
        holder.title.setText(HtmlUtils.parse(post.getTitle().getRendered()).text());
        holder.date.setText(HtmlUtils.formatDate(post.getDate()));
        holder.author.setText(post.getAuthorName());
        Glide.with(context).load(post.getFeaturedImgUrl()).into(holder.image);
    }

    public class SavedPostViewHolder extends RecyclerView.ViewHolder {
        public TextView title, date, author;
        public ImageView image;

        public SavedPostViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.post_title);
            date = view.findViewById(R.id.post_timestamp);
            author = view.findViewById(R.id.post_type);
            image = view.findViewById(R.id.post_image);
            view.setOnClickListener(v -> listener.onItemClick(getAdapterPosition(), "offline"));
        }
    }
}
