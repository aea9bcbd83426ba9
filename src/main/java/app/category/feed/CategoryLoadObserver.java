/*
 * Applies each category page delivered by the fragment's LiveData to the fragment and its adapter.
 * It first clears the busy flags and the refresh spinner, and on page 1 empties both lists. It may
 * then start a native ad request, append the page's categories, and put the shared loading item
 * back at the end. fragment.categories and adapter.items are filled together so that positions
 * line up for openCategory.
 */
package app.category.feed;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import com.pbpagez.libdroid.model.category.Category;
import com.pbpagez.libdroid.model.response.CategoryResponse;
import com.pbpagez.pbpagez.MainApplication;

import java.util.List;

public final class CategoryLoadObserver implements Observer<CategoryResponse>
{

	public final CategoryListFragment fragment;

	public CategoryLoadObserver(CategoryListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(CategoryResponse response)
	{
		// Clearing loading lets the scroll listener ask for the next page; setting animated stops
		// onCreateView from scheduling the layout animation again.
		fragment.loading = false;
		fragment.animated = true;
		SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
		if (swipeRefresh.isRefreshing())
		{
			swipeRefresh.setRefreshing(false);
		}
		// A failed load (null) changes nothing more.
		if (response == null)
		{
			return;
		}
		// Page 1 comes from the first load or a swipe refresh, so old rows are dropped before new
		// ones are appended.
		if (fragment.page == 1)
		{
			// first page : drop previous results
			fragment.categories.clear();
			CategoryAdapter adapter = fragment.adapter;
			adapter.items.clear();
			adapter.notifyDataSetChanged();
		}
		// Ads are requested only when native ads are enabled in the post list settings and the
		// fragment is in linear mode.
		if (MainApplication.getInstance(fragment.getActivity()).getSettings().getPostListSettings().isNativeAdsEnabled() && fragment.linear)
		{
			// load native ads to insert between categories
			Context context = fragment.getContext();
			String adUnitId = fragment.getResources().getString(2131886112);
			AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
			NativeAdLoadedListener loadListener = new NativeAdLoadedListener(fragment);
			builder.forUnifiedNativeAd(loadListener);
			CategoryAdListener failedListener = new CategoryAdListener(fragment);
			builder.withAdListener(failedListener);
			NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
			builder.withNativeAdOptions(adOptions);
			AdLoader adLoader = builder.build();
			// Asks for up to two ads, and each one that loads arrives at NativeAdLoadedListener.
			adLoader.loadAds(new AdRequest.Builder().build(), 2);
		}
		// A total page count of zero means no results, so the empty view is shown instead.
		if (response.getTotalPages() > 0)
		{
			fragment.progressBar.setVisibility(View.GONE);
			fragment.totalPages = response.getTotalPages();
			fragment.categories.addAll(response.getCategories());
			CategoryAdapter adapter = fragment.adapter;
			List<Category> newCategories = response.getCategories();
			// start is read before appending so the range notice covers only the new rows; with 12
			// items and 10 new ones, rows 12 to 21 are reported.
			int start = adapter.items.size();
			adapter.items.addAll(newCategories);
			int count = newCategories.size();
			adapter.notifyItemRangeInserted(start, count);
			// keep the loading item at the end
			adapter.removeLoadMoreItem();
			// Removing and then re-adding keeps one loading item, placed last.
			adapter.items.add(CategoryAdapter.loadMoreItem);
			adapter.notifyItemInserted(adapter.items.size() - 1);
			// Fewer than ten categories is taken as the final page, so the loading item is removed
			// again.
			if (response.getCategories().size() < 10)
			{
				fragment.adapter.removeLoadMoreItem();
			}
			fragment.recyclerView.scheduleLayoutAnimation();
		} else
		{
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
