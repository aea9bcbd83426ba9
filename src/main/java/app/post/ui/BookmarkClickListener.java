/*
 * Toggles whether the fragment's current post is kept for offline reading. The fragment's offline
 * flag chooses between running its InsertPostTask or its DeletePostTask on that post. The flag,
 * the save button's bookmark icon and a snackbar message are then switched to match. Nothing
 * changes when the fragment has no post loaded.
 */
package app.post.ui;

import android.view.View;

import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.R;

public final class BookmarkClickListener implements View.OnClickListener {
    public final PostFragment fragment;

    @Override
    public final void onClick(View view) {
        PostFragment fragment = this.fragment;
        if (!fragment.offline) {
            if (fragment.post != null) {
                Post[] postArr = {fragment.post};
                fragment.new InsertPostTask().execute(postArr);
                // The flag and the icon change as soon as execute() is called, without waiting for
                // the task to finish.
                fragment.offline = true;
                fragment.saveButton.setIcon(fragment.getResources().getDrawable(R.drawable.ic_bookmark));
                fragment.showSnackbar(fragment.getResources().getString(R.string.offline_stored));
                return;
            }
            return;
        }
        // This path mirrors the one above: with offline already true, the post goes to
        // DeletePostTask and the border icon comes back.
        if (fragment.post != null) {
            Post[] postArr2 = {fragment.post};
            fragment.new DeletePostTask().execute(postArr2);
            fragment.offline = false;
            fragment.saveButton.setIcon(fragment.getResources().getDrawable(R.drawable.ic_bookmark_border));
            fragment.showSnackbar(fragment.getResources().getString(R.string.offline_deleted));
        }
    }

    public BookmarkClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }
}
