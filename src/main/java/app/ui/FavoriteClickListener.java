/*
 * Click handler that toggles whether the shown post is a favorite. It starts the add or remove
 * task, flips the activity's flag, swaps the star icon and shows a confirmation message.
 */
package app.ui;

import android.content.res.Resources;
import android.view.View;

import com.pbpagez.pbpagez.DetailActivity;
import com.pbpagez.pbpagez.R;

public final class FavoriteClickListener implements View.OnClickListener {
    public final DetailActivity activity;

    public FavoriteClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity activity = this.activity;
        Resources resources;
        int msg;
        
        if (!activity.isFavorite) {
            // With no post loaded the click returns before any change, so the flag, the icon and
            // the message stay as they were.
            if (activity.post == null) return;
            activity.new AddFavoriteTask().execute(activity.post);
            // The flag and the icon change at once, without waiting for the background task to
            // finish.
            activity.isFavorite = true;
            activity.favoriteMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.ic_star));
            resources = activity.getResources();
            msg = R.string.added_to_favorites;
        } else {
            if (activity.post == null) return;
            activity.new RemoveFavoriteTask().execute(activity.post);
            activity.isFavorite = false;
            activity.favoriteMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.ic_star_outline));
            resources = activity.getResources();
            msg = R.string.favorite_removed;
        }
        activity.showMessage(resources.getString(msg));
    }
}
