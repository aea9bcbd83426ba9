/*
 * Shows one mixed list in which the class of each entry picks its row type. A Posts becomes a post
 * row, any List becomes a strip of Category chips, a UnifiedNativeAd becomes an ad row, and
 * anything else, such as LOADING_FOOTER, becomes a progress row. A tap on a post reports the
 * post's index among the posts only, computed by postIndex, so strips and ads placed between posts
 * do not shift it. Callers fill items and notify the adapter themselves, while hideLoadingFooter
 * removes the footer marker and sends its own notification.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.AdViewHolder;
import app.holder.LoadMoreViewHolder;
import app.holder.PostRowViewHolder;
import app.listener.ItemClickListener;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.chip.Chip;
import com.pbpagez.libdroid.model.LoadMoreViewClass;
import com.pbpagez.libdroid.model.category.Category;
import com.pbpagez.libdroid.model.posts.Posts;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.R;

import java.util.ArrayList;
import java.util.List;

import shared.util.ViewUtils;

/**
 * Rows of the post list: posts, the strip of subcategories (a List of Category), native ads and
 * the loading footer.
 */
public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callers add this one shared instance to items to show the loading row, and hideLoadingFooter
     * finds it again with indexOf.
     */
    public static final LoadMoreViewClass LOADING_FOOTER = LoadMoreViewClass.newInstance();
    private static final int POST = 1, CATEGORIES = 2, AD = 3, FOOTER = 4;

    public Context context;
    public ItemClickListener listener;
    public List<Object> items = new ArrayList<>();
    public Integer categoryId;
    public boolean isPostList;

    public PostListAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Posts) return POST;
        // Any List is treated as a category strip, and binding casts each of its elements to
        // Category, so a list holding anything else throws ClassCastException on bind.
        if (item instanceof List) return CATEGORIES;
        if (item instanceof UnifiedNativeAd) return AD;
        // Every object that matches none of the checks above falls through to the footer type, not
        // only LOADING_FOOTER.
        return FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == POST) {
            PostRowViewHolder holder = new PostRowViewHolder(ViewUtils.inflate(parent, R.layout.item_quick_post, parent, false));
            // The position is read at tap time and turned into an index among posts only; with
            // items [strip, post A, ad, post B], a tap on post B at position 3 reports index 1.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(postIndex(holder.getAdapterPosition()), "post"));
            return holder;
        }
        if (viewType == CATEGORIES) {
            // The strip reuses LoadMoreViewHolder as a plain holder; its chips are created and
            // added in onBindViewHolder.
            return new LoadMoreViewHolder(ViewUtils.inflate(parent, R.layout.item_category_strip, parent, false));
        }
        if (viewType == AD) {
            return new AdViewHolder(ViewUtils.inflate(parent, R.layout.ad_tile, parent, false));
        }
        return new LoadMoreViewHolder(ViewUtils.inflate(parent, R.layout.progress_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == POST) {
            Posts post = (Posts) items.get(position);
            ((PostRowViewHolder) holder).bind(post.getTitle(), post.getDate(), post.getAuthorName(), post.getFeaturedImg());
        } else if (type == CATEGORIES) {
            LinearLayout strip = holder.itemView.findViewById(R.id.category_strip);
            // A recycled strip still holds the chips from its last bind, so they are removed
            // first.
            strip.removeAllViews();
            for (Object o : (List<?>) items.get(position)) {
                Category category = (Category) o;
                Chip chip = new Chip(context);
                chip.setText(category.getName());
                // Each chip opens ContainerActivity on the "posts" screen with the category id as
                // a string, the same extras the drawer sets for its posts destination.
                chip.setOnClickListener(v -> {
                    Intent intent = new Intent(context, ContainerActivity.class);
                    intent.putExtra("title", category.getName());
                    intent.putExtra("screen", "posts");
                    intent.putExtra("category", String.valueOf(category.getId()));
                    context.startActivity(intent);
                });
                strip.addView(chip);
            }
        } else if (type == AD) {
            // The headline text is set by hand before setNativeAd attaches the ad to its view.
            UnifiedNativeAd ad = (UnifiedNativeAd) items.get(position);
            ((TextView) ((AdViewHolder) holder).adView.getHeadlineView()).setText(ad.getHeadline());
            ((AdViewHolder) holder).adView.setNativeAd(ad);
        }
    }

    /**
     * The index of the row's post among the posts only, which is how the fragment keeps them.
     */
    public int postIndex(int position) {
        // Counts the Posts entries from position 0 up to and including the given position,
        // starting from -1 so that the first post gives 0. A position that holds no post gives the
        // index of the last post before it, and a position of -1 gives -1 because the loop never
        // runs.
        int index = -1;
        for (int i = 0; i <= position && i < items.size(); i++) {
            if (items.get(i) instanceof Posts) index++;
        }
        return index;
    }

    public void hideLoadingFooter() {
        // When no footer is in the list nothing changes; otherwise only that one row is reported
        // as removed, so the other rows are not rebound.
        int index = items.indexOf(LOADING_FOOTER);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }
}
