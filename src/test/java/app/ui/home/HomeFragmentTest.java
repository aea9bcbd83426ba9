package app.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pbpagez.pbpagez.MainActivity;
import com.pbpagez.pbpagez.R;
import com.pbpagez.pbpagez.TestMainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pbpagez.pbpagez.Reading.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsTheSiteSectionsAndAPullReloadsThem() throws Exception {
        HomeFragment home = find(start(MainActivity.class, intent(MainActivity.class)), HomeFragment.class);
        TestMainApplication.waitFor(() -> home.recyclerView.getChildCount() > 0);
        View first = home.recyclerView.getChildAt(0);
        assertEquals("News", ((TextView) first.findViewById(R.id.section_title)).getText().toString());
        assertEquals(5, ((ViewGroup) first.findViewById(R.id.section_posts)).getChildCount());

        home.adapter.sections.clear();
        pull(home.swipeRefresh);
        TestMainApplication.waitFor(() -> home.adapter.getItemCount() == 5 && !home.swipeRefresh.isRefreshing());
    }
}
