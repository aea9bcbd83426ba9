package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SectionAdapter;

import b.q.q;

import java.util.List;

public final class HomeDataObserver implements q {
    public final HomeFragment homeFragment;

    @Override
    public final void a(Object obj) {
        HomeFragment homeFragment = this.homeFragment;
        List list = (List) obj;
        // The loading view is hidden (GONE) on every delivery, including a null list.
        homeFragment.loadingLayout.setVisibility(8);
        if (list != null) {
            SwipeRefreshLayout swipeRefreshLayout = homeFragment.swipeRefresh;
            if (swipeRefreshLayout.f) {
                swipeRefreshLayout.setRefreshing(false);
            }
            SectionAdapter adapter = homeFragment.adapter;
            adapter.sections.clear();
            adapter.a.b();
            SectionAdapter sameAdapter = homeFragment.adapter;
            // Read after the clear, so size is always 0 and the new sections start at position 0.
            int size = sameAdapter.sections.size();
            sameAdapter.sections.addAll(list);
            sameAdapter.d(size);
            return;
        }
        // Null keeps the sections already shown; only the refresh indicator is stopped.
        SwipeRefreshLayout swipeRefreshLayout2 = homeFragment.swipeRefresh;
        if (swipeRefreshLayout2.f) {
            swipeRefreshLayout2.setRefreshing(false);
        }
    }

    public HomeDataObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
