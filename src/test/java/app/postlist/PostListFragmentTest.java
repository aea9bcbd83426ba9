/*
 * Drives the post list of ContainerActivity's "posts" screen, filtered by a category, a search or
 * an author. The adapter's items mix posts, a subcategory strip held as a List, an ad and a
 * footer. Positions and counts are therefore checked on adapter.items, while list.posts holds only
 * the posts. The last test also follows the page counter and the canLoadMore flag as scrolling and
 * refresh move through the author's pages.
 */
package app.postlist;

import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.pbpagez.libdroid.model.posts.Posts;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.PostContainerActivity;
import com.pbpagez.pbpagez.R;
import com.pbpagez.pbpagez.TestMainApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pbpagez.pbpagez.Reading.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PostListFragmentTest {

    static PostListFragment open(String filter, String value) {
        ContainerActivity activity = start(ContainerActivity.class, intent(ContainerActivity.class)
                .putExtra("screen", "posts").putExtra(filter, value));
        return find(activity, PostListFragment.class);
    }

    @Test
    public void categoryPostsShowTheSubcategoryStripAndTapsOpenPostsAndSubcategories() {
        PostListFragment list = open("category", "1");
        TestMainApplication.waitFor(() -> list.adapter.items.size() == 8); // 6 posts, the strip, the footer
        // The strip sits at index 1, after the first post, and holds the category's three
        // subcategories.
        assertEquals(3, ((List<?>) list.adapter.items.get(1)).size()); // Local, World, Weather

        tap(list.recyclerView, 0);
        Intent post = next();
        assertEquals(PostContainerActivity.class.getName(), post.getComponent().getClassName());
        // Row 0's intent carries the post's id, title and image URL as extras.
        assertEquals(30, post.getIntExtra("postId", 0));
        assertEquals("Election night live notes", post.getStringExtra("title"));
        assertTrue(post.getStringExtra("img").endsWith("/img/red.png"));

        ViewGroup strip = list.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_strip);
        strip.getChildAt(0).performClick();
        assertEquals("22", next().getStringExtra("category"));
    }

    @Test
    public void categoryWithoutMatchingPostsShowsItsSubcategoryStripAlone() {
        PostListFragment list = find(start(ContainerActivity.class, intent(ContainerActivity.class)
                .putExtra("screen", "posts").putExtra("category", "1").putExtra("search", "no such words")), PostListFragment.class);
        followNotices(list.adapter, list.adapter.items);
        TestMainApplication.waitFor(() -> list.adapter.items.size() == 1);
        // With no posts and no footer, the strip is the only item, at index 0.
        assertEquals(3, ((List<?>) list.adapter.items.get(0)).size());
    }

    @Test
    public void pagesStopAtTheTotalAnAdKeepsTapsOnTheirPostsAndRefreshStartsOver() throws Exception {
        PostListFragment list = open("author", "1"); // 16 posts: 2 pages
        followNotices(list.adapter, list.adapter.items);
        TestMainApplication.waitFor(() -> list.page == 2);
        NativeAd ad = new NativeAd(list.getContext(), "ad");
        list.nativeAd = ad;
        // Calling the listener by hand inserts the ad at index 5 of the items.
        new FacebookAdListener(list, "PostList").onAdLoaded(ad);
        assertSame(ad, list.adapter.items.get(5));
        tap(list.recyclerView, 6);
        // With the ad at 5, row 6 holds the sixth post; the tap must start that post, not the
        // seventh.
        assertEquals(((Posts) list.adapter.items.get(6)).getId(), next().getIntExtra("postId", 0));

        list.recyclerView.scrollBy(0, 10000);
        // Page 3 once the second page has loaded all 16 posts.
        TestMainApplication.waitFor(() -> list.page == 3 && list.canLoadMore);
        list.recyclerView.scrollBy(0, 10000);
        assertTrue(list.canLoadMore); // nothing more asked
        assertEquals(17, list.adapter.items.size()); // 16 posts and the ad, no footer

        pull(list.refreshLayout);
        TestMainApplication.waitFor(() -> list.page == 2 && !list.refreshLayout.isRefreshing());
        // Refresh reloads only the first page: ten posts, page back to 2, and the ad frequency of
        // 5 kept.
        assertEquals(11, list.adapter.items.size());
        assertEquals(10, list.posts.size());
        assertEquals(5, list.adFrequency);
    }
}
