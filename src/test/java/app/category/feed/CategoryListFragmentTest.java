/*
 * Robolectric tests of the category grid against the test server. They cover paging up to the
 * total with the hidden category left out, tapping and pull-to-refresh on the home screen, a load
 * against an unreachable site, and a tap inside the container screen after a rotation. The helpers
 * from Reading (start, find, tap, next, pull, followNotices) drive the views, and
 * TestMainApplication.waitFor keeps running until its condition holds.
 */
package app.category.feed;

import android.content.Intent;
import android.widget.TextView;

import app.postlist.PostListFragment;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.MainActivity;
import com.pbpagez.pbpagez.R;
import com.pbpagez.pbpagez.TestMainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pbpagez.pbpagez.Reading.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CategoryListFragmentTest {

    @Test
    public void gridPagesUpToTheTotalLeavesHiddenOutAndATapOpensPosts() throws Exception {
        CategoryListFragment grid = find(start(MainActivity.class, intent(MainActivity.class)), CategoryListFragment.class);
        followNotices(grid.adapter, grid.adapter.items);
        TestMainApplication.waitFor(() -> grid.recyclerView.getChildCount() > 0);
        // A full first page of ten categories plus the trailing loading row gives 11.
        assertEquals(11, grid.adapter.getItemCount()); // 10 and the loading item
        assertEquals("News", ((TextView) grid.recyclerView.getChildAt(0).findViewById(R.id.category_title)).getText().toString());
        // The initial shown on the tile is the first letter of the title.
        assertEquals("N", ((TextView) grid.recyclerView.getChildAt(0).findViewById(R.id.category_initial)).getText().toString());
        assertEquals("6", ((TextView) grid.recyclerView.getChildAt(0).findViewById(R.id.category_count)).getText().toString());

        grid.recyclerView.scrollBy(0, 10000);
        // Scrolling to the end asks for the next page: ten more categories plus the loading row
        // brings the count to 21.
        TestMainApplication.waitFor(() -> grid.page == 2 && grid.adapter.getItemCount() == 21);
        grid.recyclerView.scrollBy(0, 10000);
        TestMainApplication.waitFor(() -> grid.page == 3 && grid.adapter.getItemCount() == 24); // all but the hidden one
        // A scroll after the last page must not start another load, so loading stays false and the
        // page stays at 3.
        grid.recyclerView.scrollBy(0, 10000);
        assertFalse(grid.loading);
        assertEquals(3, grid.page);

        // On the home screen a tap starts a new activity carrying the posts screen's extras; the
        // container test below checks the in-place case instead.
        tap(grid.recyclerView, 1);
        Intent posts = next();
        assertEquals("posts", posts.getStringExtra("screen"));
        assertEquals("2", posts.getStringExtra("category"));
        assertEquals("Tech", posts.getStringExtra("title"));

        // A refresh resets paging: back to page 1 with only the first ten categories kept.
        pull(grid.swipeRefresh);
        TestMainApplication.waitFor(() -> !grid.loading);
        assertEquals(1, grid.page);
        assertEquals(10, grid.categories.size());
    }

    @Test
    public void aLoadThatGetsNoAnswerLeavesTheGridEmpty() {
        // Points the shared static client at an address where nothing listens, so the load fails;
        // the finally block restores the test server so later tests are not affected.
        ApiClient.init(TestMainApplication.closedUrl(), null);
        try {
            CategoryListFragment grid = find(start(ContainerActivity.class,
                    intent(ContainerActivity.class).putExtra("screen", "categories")), CategoryListFragment.class);
            TestMainApplication.waitFor(() -> !grid.loading);
            assertEquals(0, grid.adapter.getItemCount());
        } finally {
            ApiClient.init(TestMainApplication.server.baseUrl(), null);
        }
    }

    @Test
    public void insideContainerAfterARotationATapLoadsThePostsInPlace() {
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class,
                intent(ContainerActivity.class).putExtra("screen", "categories")).setup().recreate().get();
        CategoryListFragment grid = find(activity, CategoryListFragment.class);
        TestMainApplication.waitFor(() -> grid.recyclerView.getChildCount() > 0);
        tap(grid.recyclerView, 1);
        // Inside the container the grid is replaced by a post list in the same activity, and the
        // title bar takes the category's name.
        TestMainApplication.waitFor(() -> !activity.getSupportFragmentManager().getFragments().contains(grid));
        assertEquals("Tech", activity.titleView.getText().toString());
        assertEquals("2", find(activity, PostListFragment.class).getArguments().getString("categories"));
    }
}
