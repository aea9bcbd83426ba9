/*
 * Feeds the playlist-videos RecyclerView from one mixed list of objects, choosing an ad, video or
 * progress tile by runtime type. VideosFragment and VideosLoadObserver edit the public items list
 * and make the notify calls, keeping the shared loadMoreMarker as the last row. Binding fills a
 * video tile and then sets a VideoClickListener on it. That replaces the click listener the holder
 * installed, so a tap opens the player for that video.
 */
package app.playlist.ui;

import android.content.Context;
import com.bumptech.glide.Glide;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsTextView;
import com.pbpagez.libdroid.model.LoadMoreViewClass;
import com.pbpagez.libdroid.model.playlistvideos.ItemsItem;
import com.pbpagez.pbpagez.R;

import app.holder.AdViewHolder;
import app.holder.LoadMoreViewHolder;
import app.listener.ItemClickListener2;

import shared.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are mixed: playlist videos, the load-more marker, or UnifiedNativeAd objects. The view type
 * picks the tile layout.
 */
public class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One marker instance for every adapter of this class. VideosLoadObserver moves it to the end
     * after each page, and the scroll listener removes it when paging ends.
     */
    public static LoadMoreViewClass loadMoreMarker = LoadMoreViewClass.newInstance();
    public List<Object> items = new ArrayList<>();
    public Context context;
    public ItemClickListener2 listener;

    public VideosAdapter(Context context, ItemClickListener2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is an ad and 2 a video. Anything else, including the marker, is 3 and gets a
        // progress tile.
        if (items.get(position) instanceof com.google.android.gms.ads.formats.UnifiedNativeAd) return 1;
        if (items.get(position) instanceof ItemsItem) return 2;
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = ViewUtils.inflate(parent, R.layout.ad_tile, parent, false);
            return new AdViewHolder(view);
        } else if (viewType == 2) {
            view = ViewUtils.inflate(parent, R.layout.playlist_tile, parent, false);
            return new VideoViewHolder(view, listener);
        } else {
            view = ViewUtils.inflate(parent, R.layout.progress_tile, parent, false);
            return new LoadMoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only video rows are bound; ad and progress holders are left as inflated.
        if (2 == getItemViewType(position)) {
            VideoViewHolder holder1 = (VideoViewHolder) holder;
            ItemsItem item = (ItemsItem) items.get(position);
            // A failing getter in the snippet chain is printed and skips the rest of the row's
            // binding, including the click listener. The row then keeps what its recycled views
            // held.
            try {
                Glide.with(context).load(item.getSnippet().getThumbnails().getHigh().getUrl()).into(holder1.thumbnail);
                holder1.title.setText(item.getSnippet().getTitle());
                holder1.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                holder1.badge.setVisibility(View.GONE);
                // Set on every bind so that the listener carries the item now shown in this
                // recycled view.
                holder1.itemView.setOnClickListener(new VideoClickListener(this, item));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public IconicsTextView badge;
        public ImageView thumbnail;
        public View divider;
        public ItemClickListener2 listener;


        public VideoViewHolder(View itemView, ItemClickListener2 listener) {
            super(itemView);
            title = itemView.findViewById(R.id.playlist_tile_title);
            thumbnail = itemView.findViewById(R.id.playlist_thumbnail);
            badge = itemView.findViewById(R.id.playlist_tile_badge);
            CardView card = itemView.findViewById(R.id.playlist_card);
            divider = itemView.findViewById(R.id.playlist_tile_divider);
            LinearLayout innerview = itemView.findViewById(R.id.playlist_innerview);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only reached when binding did not get as far as installing a VideoClickListener.
            this.listener.onClick(this.getAdapterPosition());
        }
    }
}
