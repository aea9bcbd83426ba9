/*
 * Test steps for Robolectric that drive the app's screens through the application that
 * RuntimeEnvironment holds and through the main looper. A test builds an Intent for a screen,
 * starts the screen through its whole lifecycle, and finds its fragments. It then acts on the
 * screen by tapping rows or pulling to refresh, and reads the next activity the app launched.
 * Adapter notices are checked live against a copy of the rows. Database writes are awaited by
 * idling the main looper until the saved post ids match.
 */
package com.pbpagez.pbpagez;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pbpagez.libdroid.database.PostDatabase;
import com.pbpagez.libdroid.model.post.Post;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the reading tests share.
 */
public final class Reading {

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    public static <T extends FragmentActivity> T start(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start and resume, so its views and fragments
        // exist when it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Only fragments now added to the support manager are searched, in order, and the first
        // instance of the type wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // When no fragment matches, the test fails here with the type's name.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The next activity the app started. */
    public static Intent next() {
        // Each call takes one Intent off Robolectric's queue of started activities, and gives null
        // once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void tap(RecyclerView list, int position) {
        // Scrolling and then idling the looper lets the layout pass bind the row; without that,
        // findViewHolderForAdapterPosition can give null and the click throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A pull on the list: the screen's own refresh listener runs, as the gesture runs it. */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // mListener holds the listener given to setOnRefreshListener, read here by reflection. If
        // the field is renamed, NoSuchFieldException reaches the caller.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on before the listener runs, as the gesture turns it on, so the
        // screen's own code is what turns it off.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Follows the adapter's change notices on a copy of its rows, as the list on screen follows
     * them: a notice that leaves the copy unlike the rows fails the test where it is sent.
     */
    public static void followNotices(RecyclerView.Adapter<?> adapter, List<?> rows) {
        // rows must be the very list the adapter reads, because it is read again on each notice
        // while seen keeps only what the notices told.
        List<Object> seen = new ArrayList<>(rows);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change notice resyncs the copy and checks nothing.
                seen.clear();
                seen.addAll(rows);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                // For example, seen [a, b] and rows [a, x, b] with start 1 and count 1 copies
                // rows[1] into place, giving [a, x, b], which equals rows.
                check(start <= seen.size() && start + count <= rows.size());
                seen.addAll(start, rows.subList(start, start + count));
                check(seen.equals(rows));
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                // rows has already shrunk by now. For example, seen [a, x, b] and rows [a, b] with
                // start 1 and count 1 gives [a, b].
                check(start + count <= seen.size());
                seen.subList(start, start + count).clear();
                check(seen.equals(rows));
            }

            private void check(boolean held) {
                if (!held) {
                    throw new AssertionError("rows " + rows + " but the notices tell of " + seen);
                }
            }
        });
    }

    /** Runs the looper until the saved posts are those ids. */
    public static void waitForSaved(Integer... ids) {
        // Room's LiveData only queries while it has an active observer, so an empty observer that
        // is never removed keeps it loading.
        LiveData<List<Post>> saved = PostDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).postsDao().getAllPosts();
        saved.observeForever(posts -> { });
        // The ids must match in order. With no ids, the wait ends once the saved list is loaded
        // and empty. waitFor gives up after 15 seconds.
        TestMainApplication.waitFor(() -> saved.getValue() != null
                && saved.getValue().stream().map(Post::getId).collect(Collectors.toList()).equals(Arrays.asList(ids)));
    }
}
