/*
 * Base adapter that shows a list of items as item_quick_post rows. It owns the posts list, reports
 * its size and creates the PostRowViewHolder rows; subclasses bind each row and decide what a tap
 * does through onRowClick.
 */
package app.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pbpagez.pbpagez.R;

import java.util.ArrayList;
import java.util.List;

import shared.util.ViewUtils;

/**
 * Post rows of the item_quick_post layout; a tap on a row reports its position.
 */
public abstract class PostRowAdapter<T> extends RecyclerView.Adapter<PostRowViewHolder> {

    public List<T> posts = new ArrayList<>();

    public abstract void onRowClick(int position);

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public PostRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PostRowViewHolder holder = new PostRowViewHolder(ViewUtils.inflate(parent, R.layout.item_quick_post, parent, false));
        // The listener is set once per holder and reads getAdapterPosition at the moment of the
        // tap, so it follows the row through recycling and moves; for a row that is being removed
        // that call returns -1.
        holder.itemView.setOnClickListener(v -> onRowClick(holder.getAdapterPosition()));
        return holder;
    }
}
