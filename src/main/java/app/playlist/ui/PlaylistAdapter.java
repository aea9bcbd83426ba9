/*
 * Feeds a RecyclerView from one mixed list of objects. Each object's runtime type maps to a view
 * type, then to a tile layout and a holder, and only playlist items get bound. The owning fragment
 * and its load observer write straight into the public items list and make the notify calls,
 * keeping the shared loadMoreMarker as the last row. Taps on a playlist tile reach the
 * ItemClickListener2 passed in, as an adapter position.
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
import com.pbpagez.libdroid.model.playlist.ItemsItem;
import com.pbpagez.pbpagez.R;

import app.holder.AdViewHolder;
import app.holder.LoadMoreViewHolder;
import app.listener.ItemClickListener2;

import shared.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are mixed: playlist items, the load-more marker, or UnifiedNativeAd objects. The view type
 * picks the tile layout.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One marker instance shared by every adapter of this class. The load observer moves it to the
     * end after each page, and the scroll listener removes it when no further page exists.
     */
    public static LoadMoreViewClass loadMoreMarker = LoadMoreViewClass.newInstance();
    /**
     * Holds playlist items, ads and the marker in display order. Whoever changes it must call a
     * notify method afterwards, since an ArrayList reports no changes to the adapter.
     */
    public List<Object> items = new ArrayList<>();
    public Context context;
    public ItemClickListener2 listener;

    public PlaylistAdapter(Context context, ItemClickListener2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is an ad, 2 a playlist item and 3 the marker. Any other object maps to 0, which
        // onCreateViewHolder handles like 3 with a progress tile.
        Object o = items.get(position);
        if (o instanceof com.google.android.gms.ads.formats.UnifiedNativeAd) return 1;
        if (o instanceof ItemsItem) return 2;
        if (o instanceof LoadMoreViewClass) return 3;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if (i == 1) {
            view = ViewUtils.inflate(viewGroup, R.layout.ad_tile, viewGroup, false);
            return new AdViewHolder(view);
        } else if (i == 2) {
            view = ViewUtils.inflate(viewGroup, R.layout.playlist_tile, viewGroup, false);
            return new PlaylistViewHolder(view, listener);
        } else {
            view = ViewUtils.inflate(viewGroup, R.layout.progress_tile, viewGroup, false);
            return new LoadMoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int i = getItemViewType(position);
        // Only playlist rows are filled; ad and progress holders are shown as inflated.
        if (2 == i) {
            PlaylistViewHolder holder = (PlaylistViewHolder) viewHolder;
            ItemsItem item = (ItemsItem) items.get(position);
            // If a getter in the snippet chain throws, the exception is printed and the rest of
            // this row's binding is skipped, so the row keeps whatever its recycled views held.
            try {
                Glide.with(context).load(item.getSnippet().getThumbnails().getHigh().getUrl()).into(holder.thumbnail);
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                holder.title.setText(item.getSnippet().getTitle());
                holder.badge.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public ImageView thumbnail;
        public IconicsTextView badge;
        public View divider;
        public ItemClickListener2 listener;

        public PlaylistViewHolder(View itemView, ItemClickListener2 listener) {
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
            // Reports the holder's current adapter position, which the fragment uses as an index
            // into its own item list.
            this.listener.onClick(this.getAdapterPosition());
        }
    }
}
