package app.category.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.ViewModelProvider;

import app.postlist.PostListFragment;
import app.scroll.EndlessScrollListener;

import com.pbpagez.libdroid.model.category.Category;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.MainActivity;
import com.pbpagez.pbpagez.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged, searchable list of categories, optionally limited to subcategories of one parent. Results
 * arrive through CategoryLoadObserver.
 */
public class CategoryListFragment extends Fragment implements CategoryAdapter.ItemListener
{

	// view model
	public CategoryViewModel viewModel;
	// views
	public View emptyView, progressBar;
	public RecyclerView recyclerView;
	public SwipeRefreshLayout swipeRefresh;
	public CategoryAdapter adapter;
	// params
	public Integer parent; // parent category id (to show only subcategories of parent)
	public String search;
	public boolean loading, animated;
	public int totalPages;
	public boolean linear = true;
	// next list position for a native ad
	public int adPosition = 5;
	/**
	 * page is 1-based, and page 1 makes CategoryLoadObserver clear both lists before adding
	 * results.
	 */
	public int page = 1;
	/**
	 * Holds loaded categories plus empty placeholders where ads were inserted. This keeps its
	 * indexes in step with the adapter's rows.
	 */
	public List<Category> categories = new ArrayList<>();

	public CategoryListFragment()
	{
		// Required empty public constructor
	}

	/**
	 * @param search search query (optional), to display search results only
	 * @param parent parent category id to only show subcategories of parent category
	 * @return a new instance of CategoryListFragment
	 */
	public static CategoryListFragment newInstance(String search, Integer parent)
	{
		CategoryListFragment fragment = new CategoryListFragment();
		Bundle args = new Bundle();
		args.putString("search", search);
		args.putInt("parent", parent);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * loading stays true until CategoryLoadObserver clears it. Each call replaces the view model's
	 * live data for the current page, search, parent and hidden categories.
	 */
	public final void loadCategories()
	{
		loading = true;
		String hiddenCats = MainApplication.getInstance(getContext()).getHiddenCats();
		viewModel.categoriesLiveData = viewModel.repository.getCategories(page, search, parent, hiddenCats);
		viewModel.categoriesLiveData.observe(this, new CategoryLoadObserver(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// load view model
		viewModel = new ViewModelProvider(this).get(CategoryViewModel.class);

		// load categories from page 1: at first launch, and when a view rebuilt from saved state
		// starts with a new, empty adapter
		loadCategories();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			parent = getArguments().getInt("parent");
			// A negative id is stored as null, meaning no parent filter.
			if (parent < 0)
			{
				parent = null;
			}
			search = getArguments().getString("search");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// need this to show menu items (sort and discover)
		setHasOptionsMenu(true);

		// Inflate the layout for this fragment
		View view = inflater.inflate(2131558453, container, false);

		emptyView = view.findViewById(2131362251);
		progressBar = view.findViewById(2131362152);

		// recyclerView
		recyclerView = view.findViewById(2131361955);

		// swipe refresh layout
		swipeRefresh = view.findViewById(2131361956);
		swipeRefresh.setColorSchemeColors(getResources().getColor(2131099705));
		swipeRefresh.setOnRefreshListener(new CategoryRefreshListener(this));

		// linear is set false before the adapter and layout manager are built. The grid branch
		// below runs, and the ad check in CategoryLoadObserver is not met.
		linear = false;

		adapter = new CategoryAdapter(getContext(), this, !linear);

		if (linear)
		{
			// vertical list
			LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
			recyclerView.setLayoutManager(layoutManager);
			// endless scroll : load more on reaching end
			recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager)
			{
				@Override
				public void onLoadMore(int currentPage, int currentCount, RecyclerView view)
				{
					// load more if not on last pages and not loading already
					if (page < totalPages && !loading)
					{
						// page < totalPages stops requests at the reported page count. With 3
						// pages, no request follows page 3.
						page++;
						loadCategories();
					} else if (!loading)
					{
						// remove loading item, unless a page is still loading
						adapter.removeLoadMoreItem();
					}
				}
			});
		} else
		{
			// grid 1x2
			GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
			recyclerView.setLayoutManager(layoutManager);
			// add spacing
			SpacingItemDecoration itemDecorator = new SpacingItemDecoration(getContext(), 2131165286);
			recyclerView.addItemDecoration(itemDecorator);
			// endless scroll
			recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager)
			{
				@Override
				public void onLoadMore(int currentPage, int currentCount, RecyclerView view)
				{
					// load more if not on last pages and not loading already
					if (page < totalPages && !loading)
					{
						page++;
						loadCategories();
					} else if (!loading)
					{
						// remove loading item, unless a page is still loading
						adapter.removeLoadMoreItem();
					}
				}
			});
		}

		// load adapter
		recyclerView.setAdapter(adapter);

		// animate recyclerView
		if (!animated)
		{
			// animated becomes true once results arrive, so views rebuilt afterwards skip the
			// entry animation.
			recyclerView.scheduleLayoutAnimation();
		}

		return view;
	}

	/**
	 * open selected category to show its posts
	 *
	 * @param position selected category
	 */
	public void openCategory(int position)
	{
		// open posts for category
		if (getActivity() instanceof ContainerActivity)
		{
			// Any failure, such as a position outside categories, is printed and ignored.
			try
			{
				// update sub-category title
				((ContainerActivity) getActivity()).updateTitle(categories.get(position).getName());
				// load posts for sub-category
				((ContainerActivity) getActivity()).loadFragment(PostListFragment.newInstance(String.valueOf(categories.get(position).getId()), null, null, null), categories.get(position).getName());
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		} else if (getActivity() instanceof MainActivity)
		{
			Intent intent = new Intent(getContext(), ContainerActivity.class);
			intent.putExtra("title", categories.get(position).getName());
			intent.putExtra("screen", "posts");
			intent.putExtra("category", String.valueOf(categories.get(position).getId()));
			startActivity(intent);
		}
	}

	// save current page of loaded categories
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("currentPage", page);
	}

}
