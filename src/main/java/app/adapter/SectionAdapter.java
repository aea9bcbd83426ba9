/*
 * Binds each entry of the sections list to an item_section row: the title shows the section title
 * with its HTML stripped, and a LinearLayout inside the row is filled with one item_quick_post row
 * per post. The post rows are built by hand on every bind instead of through a nested
 * RecyclerView, so each bind clears them and builds them again. Taps go to the ItemClickListener
 * with the section title passed as the type string: onMoreClick for a tap on the title and
 * onItemClick for a tap on a post.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.PostRowViewHolder;
import app.listener.ItemClickListener;

import com.pbpagez.libdroid.model.WorDroidSection;
import com.pbpagez.libdroid.model.posts.Posts;
import com.pbpagez.pbpagez.R;

import java.util.ArrayList;
import java.util.List;

import helper.HtmlUtils;
import shared.util.ViewUtils;

/**
 * One row per home section: its title and a row for each of its posts.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {

    public Context context;
    public ItemClickListener listener;
    /**
     * Nothing in this adapter watches this list, so code that replaces or edits it must also call
     * one of the adapter's notify methods.
     */
    public List<WorDroidSection> sections = new ArrayList<>();

    public SectionAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(ViewUtils.inflate(parent, R.layout.item_section, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        WorDroidSection section = sections.get(position);
        holder.title.setText(HtmlUtils.parse(section.getTitle()).text());
        // The position passed here is the one captured when the row was bound, not one looked up
        // at the moment of the tap.
        holder.title.setOnClickListener(v -> listener.onMoreClick(position, section.getTitle()));
        // A recycled holder still contains the post rows of the section it showed before, so those
        // rows are removed before new ones are added.
        holder.posts.removeAllViews();
        List<Posts> posts = section.getPosts();
        // A section whose post list is null shows only its title.
        for (int i = 0; posts != null && i < posts.size(); i++) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_quick_post, holder.posts, false);
            new PostRowViewHolder(row).bind(posts.get(i).getTitle(), posts.get(i).getDate(),
                    posts.get(i).getAuthorName(), posts.get(i).getFeaturedImg());
            // The loop variable changes on each pass, so a final copy is captured for the click
            // lambda; it is the post's index within this section, not within the whole list.
            final int index = i;
            row.setOnClickListener(v -> listener.onItemClick(index, section.getTitle()));
            holder.posts.addView(row);
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout posts;

        public SectionViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.section_title);
            posts = view.findViewById(R.id.section_posts);
        }
    }
}
