/*
 * Observer on the detail screen that shows the first post of each list it receives, or the empty
 * state when the list has no posts.
 */
package app.ui;

import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.DetailActivity;

import java.util.List;

public final class PostsObserver implements androidx.lifecycle.Observer {
    public final DetailActivity activity;

    public PostsObserver(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        // Only index 0 is displayed; any further posts in the list are ignored.
        if (list.size() > 0) {
            activity.showPost((Post) list.get(0));
        } else {
            activity.showEmptyState();
        }
    }
}
