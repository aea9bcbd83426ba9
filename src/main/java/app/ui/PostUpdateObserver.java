package app.ui;

import android.os.Handler;

import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.DetailActivity;

/**
 * Shows each non-null post update, then runs DetailLoadRunnable two seconds later on the
 * current thread's looper.
 */
public final class PostUpdateObserver implements androidx.lifecycle.Observer {
    public final DetailActivity activity;

    public PostUpdateObserver(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        Post post = (Post) value;
        // A null update is ignored and schedules nothing.
        if (post != null) {
            activity.showPost(post);
            new Handler().postDelayed(new DetailLoadRunnable(activity), 2000L);
        }
    }
}
