/*
 * Applies each posts response to the fragment. A null response only ends the refresh spinner and
 * hides the loading views, leaving page unchanged. A non-null response may start a native ad load
 * and re-enables paging. On page 1 it also requests the categories for the first category id and
 * clears the lists. It then appends the posts with a trailing loading footer, advances page and
 * stores totalPages.
 */
package app.postlist;

import android.content.Context;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import app.ui.AppConfig;
import app.ui.adapters.PostListAdapter;

import com.facebook.ads.NativeAd;
import com.pbpagez.libdroid.model.posts.Posts;
import com.pbpagez.libdroid.model.response.PostResponse;
import com.pbpagez.pbpagez.MainApplication;

import java.util.List;

public final class PostsObserver implements Observer {
  public final PostListFragment fragment;

  public PostsObserver(PostListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object data) {
    PostListFragment fragment = this.fragment;
    PostResponse response = (PostResponse) data;
    if (response == null) {
      SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
      if (refreshLayout.isRefreshing()) {
        refreshLayout.setRefreshing(false);
      }

      fragment.loadingView.setVisibility(8);
      fragment.adapter.hideLoadingFooter();
    } else {
      // Google ads are requested when native ads are enabled in settings and AppConfig.isEnabled
      // is set; otherwise a Facebook ad is tried when AppConfig.isDebug is set. A new ad load
      // starts with every non-null response, so one per page.
      if (MainApplication.getInstance(fragment.getContext()).getSettings().getPostListSettings().isNativeAdsEnabled()
          && AppConfig.isEnabled) {
        Context context = fragment.getContext();
        String adUnitId = fragment.getResources().getString(2131886112);
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        NativeAdLoadListener loadListener = new NativeAdLoadListener(fragment);
        builder.forUnifiedNativeAd(loadListener);
        AdFailedListener failedListener = new AdFailedListener(fragment);
        builder.withAdListener(failedListener);
        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.build();
        // Asks for up to two ads; NativeAdLoadListener runs for each ad that loads, and
        // AdFailedListener runs on failure.
        adLoader.loadAds(new AdRequest.Builder().build(), 2);
      } else if (MainApplication.getInstance(fragment.getContext()).getSettings().getPostListSettings().isNativeAdsEnabled()
          && AppConfig.isDebug) {
        NativeAd nativeAd = new NativeAd(fragment.getActivity(),
            fragment.getResources().getString(2131886174));
        // Stored before loading so that FacebookAdListener can match the loaded ad against it.
        fragment.nativeAd = nativeAd;
        FacebookAdListener adListener = new FacebookAdListener(fragment, "PostList");
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());
      }

      fragment.canLoadMore = true;
      SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
      if (refreshLayout.isRefreshing()) {
        refreshLayout.setRefreshing(false);
      }

      if (fragment.page == 1) {
        String categoryIds = fragment.categoryIds;
        if (categoryIds != null) {
          try {
            // Only the first id of the comma-separated list is used, so "12,7" gives 12. A
            // non-numeric id throws, is caught below and skips the category row.
            Integer categoryId = Integer.parseInt(categoryIds.split(",")[0]);
            PostListViewModel viewModel = fragment.viewModel;
            viewModel.categoriesData = viewModel.categoryRepository
                .getCategories(1, null, categoryId,
                    MainApplication.getInstance(viewModel.getApplication()).getHiddenCats());
            viewModel.categoriesData.observe(fragment, new CategoriesObserver(fragment, categoryId));
          } catch (Exception e) {
            Log.e("PostListFragment", "Error loading Categories");
          }
        }

        // This runs before the category response can arrive, so CategoriesObserver sees the
        // posts added below and inserts at index 1. The posts list is emptied with the rows.
        PostListAdapter adapter = fragment.adapter;
        fragment.posts.clear();
        adapter.items.clear();
        adapter.notifyDataSetChanged();
      }

      // A total of zero pages means there are no posts, so nothing is added and the footer is
      // removed.
      if (response.getTotalPages() > 0) {
        fragment.posts.addAll(response.getPosts());
        PostListAdapter adapter = fragment.adapter;
        List<Posts> posts = response.getPosts();
        // New rows start at the current end. For example, with 11 rows and 10 new posts, rows 11
        // to 20 are inserted before the footer is moved to the end.
        int start = adapter.items.size();
        adapter.items.addAll(posts);
        int count = posts.size();
        adapter.notifyItemRangeInserted(start, count);
        // keep the loading footer as the last item
        adapter.hideLoadingFooter();
        adapter.items.add(PostListAdapter.LOADING_FOOTER);
        adapter.notifyItemInserted(adapter.items.size() - 1);
      } else {
        fragment.adapter.hideLoadingFooter();
      }

      // Page advances on every non-null response, including an empty one. After an empty response
      // page exceeds totalPages, so the scroll check stops further loads.
      ++fragment.page;
      fragment.loadingView.setVisibility(8);
      fragment.totalPages = response.getTotalPages();
    }
  }
}
