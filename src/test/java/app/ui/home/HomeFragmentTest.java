/*
 * Drives the home screen under Robolectric: it starts MainActivity, finds its HomeFragment and
 * waits until the section list fills from the test server. It then checks the first section's
 * title and post count, and the two click targets in the second section. Finally it checks that a
 * pull to refresh refetches the sections. Loading is asynchronous, so every check on the list is
 * preceded by a TestMainApplication.waitFor.
 */
package app.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pbpagez.pbpagez.MainActivity;
import com.pbpagez.pbpagez.PostContainerActivity;
import com.pbpagez.pbpagez.R;
import com.pbpagez.pbpagez.TestMainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pbpagez.pbpagez.Reading.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsTheSiteSectionsAndAPullReloadsThem() throws Exception {
        HomeFragment home = find(start(MainActivity.class, intent(MainActivity.class)), HomeFragment.class);
        // Rows exist only once the asynchronous load has bound them, so reading child 0 earlier
        // would fail.
        TestMainApplication.waitFor(() -> home.recyclerView.getChildCount() > 0);
        View first = home.recyclerView.getChildAt(0);
        assertEquals("News", ((TextView) first.findViewById(R.id.section_title)).getText().toString());
        assertEquals(5, ((ViewGroup) first.findViewById(R.id.section_posts)).getChildCount());

        // the second section: a post opens the post, the title opens the section's category
        home.recyclerView.scrollToPosition(1);
        // Idling the main looper runs the layout that the scroll posted, so a holder exists at
        // position 1 instead of findViewHolderForAdapterPosition returning null.
        shadowOf(Looper.getMainLooper()).idle();
        View second = home.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        ((ViewGroup) second.findViewById(R.id.section_posts)).getChildAt(1).performClick();
        Intent post = next();
        assertEquals(PostContainerActivity.class.getName(), post.getComponent().getClassName());
        // Indices match the click: post 1 of section 1. A missing extra falls back to 0 and fails
        // the check.
        assertEquals(home.adapter.sections.get(1).getPosts().get(1).getId(), post.getIntExtra("postId", 0));
        second.findViewById(R.id.section_title).performClick();
        Intent posts = next();
        assertEquals("posts", posts.getStringExtra("screen"));
        assertEquals("2", posts.getStringExtra("category"));
        assertEquals("Tech", posts.getStringExtra("title"));

        // With the sections cleared first, the later count of 5 can only come from a fresh fetch
        // triggered by the pull.
        home.adapter.sections.clear();
        pull(home.swipeRefresh);
        TestMainApplication.waitFor(() -> home.adapter.getItemCount() == 5 && !home.swipeRefresh.isRefreshing());
    }
}
