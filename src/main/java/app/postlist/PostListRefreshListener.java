/*
 * Restarts the post list from page 1 on a swipe-to-refresh and resets the ad position to the
 * configured frequency before reloading.
 */
package app.postlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pbpagez.pbpagez.MainApplication;

public final class PostListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final PostListFragment fragment;

  public PostListRefreshListener(PostListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    PostListFragment fragment = this.fragment;
    // Page 1 makes PostsObserver clear the posts and rows before it adds the fresh page.
    fragment.page = 1;
    fragment.adFrequency = MainApplication.getInstance(fragment.getContext()).getSettings().getPostListSettings()
        .getNativeAdsFrequency();
    fragment.loadPosts();
  }
}
