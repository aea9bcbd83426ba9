package app.ui.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener2;

import com.bumptech.glide.Glide;
import com.pbpagez.libdroid.model.posts.Posts;
import com.pbpagez.pbpagez.R;

import java.util.ArrayList;
import java.util.List;

import helper.HtmlUtils;
import shared.util.ViewUtils;

/**
 * Rows of related posts; each added page is appended.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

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
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(ViewUtils.inflate(parent, R.layout.item_quick_post, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        Posts post = posts.get(position);
        holder.title.setText(HtmlUtils.parse(post.getTitle()).text());
        holder.date.setText(HtmlUtils.formatDate(post.getDate()));
        holder.author.setText(post.getAuthorName());
        Glide.with(context).load(post.getFeaturedImg()).into(holder.image);
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView title, date, author;
        public ImageView image;

        public NewsViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.post_title);
            date = view.findViewById(R.id.post_timestamp);
            author = view.findViewById(R.id.post_type);
            image = view.findViewById(R.id.post_image);
            view.setOnClickListener(v -> listener.onClick(getAdapterPosition()));
        }
    }
}
