/*
 * Saves a post from the site's detail view, then checks three things on the saved-posts screen.
 * The list shows that post, tapping it opens DetailActivity in offline mode, and clearing the
 * saved posts empties both the list and that offline detail. The favourite click on post 12 is
 * what puts the post into the store that the later screens read.
 */
package app.ui.offline;

import android.content.Intent;
import android.view.View;

import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.DetailActivity;
import com.pbpagez.pbpagez.TestMainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pbpagez.pbpagez.Reading.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfflinePostsFragmentTest {

    @Test
    public void listsTheSavedPostOpensItOfflineAndClearEmptiesThem() {
        DetailActivity fromSite = start(DetailActivity.class, intent(DetailActivity.class).putExtra("postId", 12));
        // The favourite item is clicked only after the post has loaded, so there is a post to
        // save.
        TestMainApplication.waitFor(() -> fromSite.post != null);
        fromSite.favoriteMenuItem.performClick();

        OfflinePostsFragment saved = find(start(ContainerActivity.class,
                intent(ContainerActivity.class).putExtra("screen", "savedPosts")), OfflinePostsFragment.class);
        // Exactly one row is expected, since post 12 is the only post saved in this test.
        TestMainApplication.waitFor(() -> saved.recyclerView.getChildCount() == 1);
        tap(saved.recyclerView, 0);
        Intent open = next();
        assertEquals(12, open.getIntExtra("postId", 0));
        // The tap must ask for offline reading; the detail started next is built from this same
        // intent.
        assertTrue(open.getBooleanExtra("offline", false));
        DetailActivity offline = start(DetailActivity.class, open);
        TestMainApplication.waitFor(() -> offline.post != null);
        assertEquals("Building a reader app", offline.titleView.getText().toString());

        saved.clearFab.performClick();
        TestMainApplication.waitFor(() -> saved.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, saved.emptyView.getVisibility());
        // read from the saved posts only: now empty, where the site still has the post
        TestMainApplication.waitFor(() -> offline.emptyView.getVisibility() == View.VISIBLE);
    }
}
