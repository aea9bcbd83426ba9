package app.ui;

import android.os.Handler;

import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.DetailActivity;

/**
 * Shows each non-null post, then runs DetailRefreshRunnable two seconds later on the current
 * thread's looper.
 */
public final class PostRefreshObserver implements androidx.lifecycle.Observer {
    public final DetailActivity activity;

    public PostRefreshObserver(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        Post post = (Post) value;
        // A null value is ignored and schedules nothing.
        if (post != null) {
            activity.showPost(post);
            new Handler().postDelayed(new DetailRefreshRunnable(activity), 2000L);
        }
    }
}
