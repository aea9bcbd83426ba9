/*
 * Passes each list emitted by the observed post data straight to the fragment's onPostsLoaded,
 * which replaces the displayed posts with it.
 */
package app.ui.offline;

import androidx.lifecycle.Observer;

import com.pbpagez.libdroid.model.post.Post;

import java.util.List;

final class OfflinePostsObserver implements Observer<List<Post>> {
    private final OfflinePostsFragment owner;

    OfflinePostsObserver(OfflinePostsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(List<Post> posts) {
        owner.onPostsLoaded(posts);
    }
}
