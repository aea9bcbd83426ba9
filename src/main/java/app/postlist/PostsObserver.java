package app.postlist;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.q.q;

import c.f.b.b.c.r.k_2;
import c.f.b.b.g.a.a12;
import c.f.b.b.g.a.d9;
import c.f.b.b.g.a.f22;
import c.f.b.b.g.a.i3;
import c.f.b.b.g.a.m12;
import c.f.b.b.g.a.t12;
import c.f.b.b.g.a.u0;
import c.f.b.b.g.a.y12;

import app.ui.AppConfig;
import app.ui.adapters.PostListAdapter;

import com.facebook.ads.NativeAd;
import com.pbpagez.libdroid.model.posts.Posts;
import com.pbpagez.libdroid.model.response.PostResponse;
import com.pbpagez.pbpagez.MainApplication;

import java.util.List;

/**
 * Handles each page of posts: ends the refresh, starts an ad load, and appends the posts to the
 * adapter.
 */
public final class PostsObserver implements q {
  public final PostListFragment fragment;

  public PostsObserver(PostListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(Object data) {
    PostListFragment fragment = this.fragment;
    PostResponse response = (PostResponse) data;
    // A null response only clears the loading indicators. page and canLoadMore stay as they were,
    // so no further page is requested.
    if (response == null) {
      SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
      if (refreshLayout.f) {
        refreshLayout.setRefreshing(false);
      }

      fragment.loadingView.setVisibility(8);
      fragment.adapter.hideLoadingFooter();
    } else {
      // Each non-null page starts one new ad request. Which network is used depends on the
      // AppConfig flags.
      if (MainApplication.get(fragment.getContext()).getSettings().getPostListSettings().isNativeAdsEnabled()
          && AppConfig.isEnabled) {
        Context context = fragment.getContext();
        String adUnitId = fragment.getResources().getString(2131886112);
        b.z.a_2.m(context, "context cannot be null");
        m12 clientFactory = y12.a.c_4;
        d9 adapterCreator = new d9();
        f22 builder = (f22) (new t12(clientFactory, context, adUnitId, adapterCreator)).b(context, false);
        NativeAdLoadListener loadListener = new NativeAdLoadListener(fragment);

        try {
          builder.y3(new i3(loadListener));
        } catch (RemoteException e) {
          k_2.o3("Failed to add google native ad listener", e);
        }

        AdFailedListener failedListener = new AdFailedListener(fragment);

        try {
          builder.u0(new a12(failedListener));
        } catch (RemoteException e) {
          k_2.o3("Failed to set AdListener.", e);
        }

        c.f.b.b.a.m.c_2 adOptions = (new c.f.b.b.a.m.c_2.a_2()).a();

        try {
          builder.o1(new u0(adOptions));
        } catch (RemoteException e) {
          k_2.o3("Failed to specify native ad options", e);
        }

        c.f.b.b.a.c_2 adLoader;
        try {
          adLoader = new c.f.b.b.a.c_2(context, builder.s1());
        } catch (RemoteException e) {
          k_2.h3("Failed to build AdLoader.", e);
          adLoader = null;
        }

        adLoader.a((new c.f.b.b.a.d_2.a_2()).a(), 2);
      } else if (MainApplication.get(fragment.getContext()).getSettings().getPostListSettings().isNativeAdsEnabled()
          && AppConfig.isDebug) {
        NativeAd nativeAd = new NativeAd(fragment.getActivity(),
            fragment.getResources().getString(2131886174));
        fragment.nativeAd = nativeAd;
        FacebookAdListener adListener = new FacebookAdListener(fragment, "PostList");
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());
      }

      // Re-enables endless scrolling, which loadPosts turned off while this request was pending.
      fragment.canLoadMore = true;
      SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
      if (refreshLayout.f) {
        refreshLayout.setRefreshing(false);
      }

      // The first page replaces whatever the adapter held before.
      if (fragment.page == 1) {
        String categoryIds = fragment.categoryIds;
        if (categoryIds != null) {
          try {
            // Only the first id counts: "12,7" gives 12. A parse failure is logged and skipped,
            // and the list is still cleared.
            Integer categoryId = Integer.parseInt(categoryIds.split(",")[0]);
            PostListViewModel viewModel = fragment.viewModel;
            viewModel.categoriesData = viewModel.categoryRepository
                .getCategories(1, null, categoryId,
                    MainApplication.get(viewModel.c_4).getHiddenCats());
            viewModel.categoriesData.e(fragment, new CategoriesObserver(fragment, categoryId));
          } catch (Exception e) {
            Log.e("PostListFragment", "Error loading Categories");
          }

          // This runs before the category response can arrive, so CategoriesObserver sees the
          // posts added below and inserts at index 1.
          PostListAdapter adapter = fragment.adapter;
          adapter.items.clear();
          adapter.a.b();
        }
      }

      // A total of zero pages means no posts, so the footer is hidden instead of re-added.
      if (response.getTotalPages() > 0) {
        fragment.posts.addAll(response.getPosts());
        PostListAdapter adapter = fragment.adapter;
        List<Posts> posts = response.getPosts();
        int start = adapter.items.size();
        adapter.items.addAll(posts);
        int count = posts.size();
        adapter.a.c(start, count);
        // keep the loading footer as the last item
        adapter.items.remove(PostListAdapter.LOADING_FOOTER);
        adapter.items.add(PostListAdapter.LOADING_FOOTER);
        adapter.d(adapter.items.size() - 1);
      } else {
        fragment.adapter.hideLoadingFooter();
      }

      // Advances even for an empty page. The scroll listener compares it against totalPages to
      // stop loading.
      ++fragment.page;
      fragment.loadingView.setVisibility(8);
      fragment.totalPages = response.getTotalPages();
    }
  }
}
