/*
 * Applies each emission of home page sections to HomeFragment. Every emission hides the loading
 * layout and ends a running swipe refresh. A non-null list also replaces the adapter's sections,
 * while a null one leaves the current sections on screen.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SectionAdapter;

import androidx.lifecycle.Observer;

import java.util.List;

public final class HomeDataObserver implements Observer {
    public final HomeFragment homeFragment;

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.homeFragment;
        List list = (List) obj;
        homeFragment.loadingLayout.setVisibility(8);
        if (list != null) {
            SwipeRefreshLayout swipeRefreshLayout = homeFragment.swipeRefresh;
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            SectionAdapter adapter = homeFragment.adapter;
            adapter.sections.clear();
            adapter.notifyDataSetChanged();
            SectionAdapter sameAdapter = homeFragment.adapter;
            // size is read after the clear, so it is 0. With 3 new sections, the list ends with 3
            // entries and the adapter is told of one insertion at position 0.
            int size = sameAdapter.sections.size();
            sameAdapter.sections.addAll(list);
            sameAdapter.notifyItemInserted(size);
            return;
        }
        SwipeRefreshLayout swipeRefreshLayout2 = homeFragment.swipeRefresh;
        if (swipeRefreshLayout2.isRefreshing()) {
            swipeRefreshLayout2.setRefreshing(false);
        }
    }

    public HomeDataObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
