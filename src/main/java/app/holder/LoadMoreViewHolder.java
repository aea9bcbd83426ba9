package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the loading item at the end of a paged list.
 */
public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public LoadMoreViewHolder(View view) {
        super(view);
    }
}
