/*
 * RecyclerView adapter that lists stored notifications. Its list is filled from outside, and each
 * bound row shows one entry's title, type, timestamp and image. Each ViewHolder keeps the row's
 * views and the ItemClickListener2 it was created with.
 */
package app.ui.notifications;

import android.content.Context;
import com.bumptech.glide.Glide;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener2;

import com.bumptech.glide.RequestBuilder;
import helper.HtmlUtils;

import com.pbpagez.libdroid.model.notification.Notification;
import com.pbpagez.pbpagez.R;

import java.util.ArrayList;
import java.util.List;

import shared.util.ViewUtils;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ItemClickListener2 listener;
    /**
     * Starts empty; NotificationListObserver clears it, adds the new items and then notifies the
     * adapter.
     */
    public List<Notification> notifications = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.notifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) viewHolder;
        // The title goes through HtmlUtils.parse(...).text() before display; type and timestamp are shown as
        // stored.
        notificationViewHolder.titleView.setText(HtmlUtils.parse(this.notifications.get(position).getTitle()).text());
        notificationViewHolder.typeView.setText(this.notifications.get(position).getType());
        notificationViewHolder.timestampView.setText(this.notifications.get(position).getTimestamp());
        ((RequestBuilder) Glide.with(this.context).load(this.notifications.get(position).getImage()).placeholder(2131100042)).into(notificationViewHolder.imageView);
        // A View keeps only one click listener, so each bind replaces the one the holder set on
        // the same view in its constructor.
        notificationViewHolder.itemView.setOnClickListener(new NotificationItemClickListener(this, position));
    }

    public NotificationAdapter(Context context, ItemClickListener2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the item_quick_post layout and gets this adapter's listener, whatever the
        // viewType.
        return new NotificationViewHolder(ViewUtils.inflate(viewGroup, R.layout.item_quick_post, viewGroup, false), this.listener);
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemClickListener2 listener;
        public TextView timestampView;
        public TextView titleView;
        public TextView typeView;
        public ImageView imageView;

        /**
         * The four views are looked up once per holder, so binding only has to set their content.
         */
        public NotificationViewHolder(View view, ItemClickListener2 listener) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.post_title);
            this.typeView = (TextView) view.findViewById(R.id.post_type);
            this.timestampView = (TextView) view.findViewById(R.id.post_timestamp);
            this.imageView = (ImageView) view.findViewById(R.id.post_image);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is the holder's current position and can be
            // RecyclerView.NO_POSITION (-1) while the item is being removed or changed.
            this.listener.onClick(getAdapterPosition());
        }
    }
}
