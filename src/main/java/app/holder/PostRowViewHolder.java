package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pbpagez.pbpagez.R;

import helper.HtmlUtils;

/**
 * A post row of the item_quick_post layout: title, author, date and featured image.
 */
public class PostRowViewHolder extends RecyclerView.ViewHolder {

    public TextView title, date, author;
    public ImageView image;

    public PostRowViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.post_title);
        date = view.findViewById(R.id.post_timestamp);
        author = view.findViewById(R.id.post_type);
        image = view.findViewById(R.id.post_image);
    }

    /**
     * The title is the site's rendered HTML and the date the site's "2020-05-01T10:00:00".
     */
    public void bind(String titleHtml, String siteDate, String authorName, String imageUrl) {
        title.setText(HtmlUtils.parse(titleHtml).text());
        date.setText(HtmlUtils.formatDate(siteDate));
        author.setText(authorName);
        Glide.with(itemView.getContext()).load(imageUrl).into(image);
    }
}
