/*
 * Swipe-to-refresh handler for HomeFragment. It asks the repository for fresh home data, puts the
 * result in the view model's homePages, and observes it with a new HomeDataObserver, which stops
 * the spinner on the next emission.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment homeFragment;

    @Override
    public final void onRefresh() {
        HomeFragment homeFragment = this.homeFragment;
        homeFragment.viewModel.homePages = homeFragment.viewModel.repository.getHomePageData();
        homeFragment.viewModel.homePages.observe(homeFragment, new HomeDataObserver(homeFragment));
    }

    public HomeRefreshListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
