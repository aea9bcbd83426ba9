/*
 * Swipe-to-refresh handler that empties the fragment's categories and adapter rows and reloads
 * from page one.
 */
package app.category.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{

	public final CategoryListFragment fragment;

	public CategoryRefreshListener(CategoryListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh()
	{
		// reload from the first page
		fragment.page = 1;
		// Both lists are cleared together so their positions stay aligned.
		fragment.categories.clear();
		CategoryAdapter adapter = fragment.adapter;
		adapter.items.clear();
		adapter.notifyDataSetChanged();
		// CategoryLoadObserver stops the spinner once this page arrives.
		fragment.loadCategories();
	}
}
