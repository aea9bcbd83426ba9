/*
 * Opens YoutubePlayerActivity for one video row. It passes the id from the item's snippet resource
 * id as the videoId extra and starts the activity through the adapter's context. requireNonNull
 * fails at once if no adapter was given.
 */
package app.playlist.ui;

import android.content.Intent;
import android.view.View;

import com.pbpagez.libdroid.model.playlistvideos.ItemsItem;
import com.pbpagez.pbpagez.YoutubePlayerActivity;

import java.util.Objects;

public final class VideoClickListener implements View.OnClickListener {
    public final VideosAdapter adapter;
    public final ItemsItem item;

    public VideoClickListener(VideosAdapter adapter, ItemsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(adapter);
        Intent local =  new Intent(this.adapter.context, YoutubePlayerActivity.class);
        local.putExtra("videoId", item.getSnippet().getResourceId().getVideoId());
        adapter.context.startActivity(local);
    }
}
