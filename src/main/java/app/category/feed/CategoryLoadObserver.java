package app.category.feed;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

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

import com.pbpagez.libdroid.model.category.Category;
import com.pbpagez.libdroid.model.response.CategoryResponse;
import com.pbpagez.pbpagez.MainApplication;

import java.util.List;

/**
 * Handles each loaded page. It stops the refresh spinner, resets both lists on page 1, optionally
 * requests native ads, then appends the results.
 */
public final class CategoryLoadObserver implements q<CategoryResponse>
{

	public final CategoryListFragment fragment;

	public CategoryLoadObserver(CategoryListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void a(CategoryResponse response)
	{
		// Cleared first so the endless-scroll listener may request the next page again.
		fragment.loading = false;
		fragment.animated = true;
		SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
		if (swipeRefresh.f)
		{
			swipeRefresh.setRefreshing(false);
		}
		if (fragment.page == 1)
		{
			// first page : drop previous results
			fragment.categories.clear();
			CategoryAdapter adapter = fragment.adapter;
			adapter.items.clear();
			adapter.a.b();
		}
		if (MainApplication.getInstance(fragment.getActivity()).getSettings().getPostListSettings().isNativeAdsEnabled() && fragment.linear)
		{
			// load native ads to insert between categories
			Context context = fragment.getContext();
			String adUnitId = fragment.getResources().getString(2131886112);
			b.z.a_2.m(context, "context cannot be null");
			m12 adClient = y12.a.c_4;
			d9 adapterCreator = new d9();
			f22 adLoaderBuilder = (f22) new t12(adClient, context, adUnitId, adapterCreator).b(context, false);
			NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(fragment);
			try
			{
				adLoaderBuilder.y3(new i3(adLoadedListener));
			} catch (RemoteException e)
			{
				k_2.o3("Failed to add google native ad listener", e);
			}
			CategoryAdListener adListener = new CategoryAdListener(fragment);
			try
			{
				adLoaderBuilder.u0(new a12(adListener));
			} catch (RemoteException e)
			{
				k_2.o3("Failed to set AdListener.", e);
			}
			c.f.b.b.a.m.c_2 adOptions = new c.f.b.b.a.m.c_2.a_2().a();
			try
			{
				adLoaderBuilder.o1(new u0(adOptions));
			} catch (RemoteException e)
			{
				k_2.o3("Failed to specify native ad options", e);
			}
			c.f.b.b.a.c_2 adLoader;
			try
			{
				adLoader = new c.f.b.b.a.c_2(context, adLoaderBuilder.s1());
			} catch (RemoteException e)
			{
				k_2.h3("Failed to build AdLoader.", e);
				adLoader = null;
			}
			adLoader.a(new c.f.b.b.a.d_2.a_2().a(), 2);
		}
		// A total of zero pages shows the empty view; the progress bar keeps its current
		// visibility.
		if (response.getTotalPages() > 0)
		{
			fragment.progressBar.setVisibility(View.GONE);
			// totalPages is the upper bound the endless-scroll listeners compare page against.
			fragment.totalPages = response.getTotalPages();
			fragment.categories.addAll(response.getCategories());
			CategoryAdapter adapter = fragment.adapter;
			List<Category> newCategories = response.getCategories();
			// start is the size before appending. With 10 existing items and 10 new ones, start is
			// 10 and count is 10.
			int start = adapter.items.size();
			adapter.items.addAll(newCategories);
			int count = newCategories.size();
			adapter.a.c(start, count);
			// keep the loading item at the end
			adapter.items.remove(CategoryAdapter.loadMoreItem);
			adapter.items.add(CategoryAdapter.loadMoreItem);
			// A page with fewer than 10 categories is treated as the last one, so the loading item
			// is dropped.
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
