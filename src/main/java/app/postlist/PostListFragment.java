/*
 * Shows a paged list of posts, optionally filtered by category ids, author, tags or search text
 * taken from the fragment arguments. loadPosts asks the view model's posts repository for the
 * current page and attaches a PostsObserver, which appends the posts, advances page and records
 * totalPages. The scroll listener loads the next page only while canLoadMore is set; loadPosts
 * clears it and PostsObserver sets it again on a non-null response. Swipe-to-refresh restarts at
 * page 1, and the ad listeners insert native ads at the row held in adFrequency.
 */
package app.postlist;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.ViewModelProvider;

import app.ui.adapters.PostListAdapter;
import app.listener.ItemClickListener;
import app.scroll.EndlessScrollListener;

import com.facebook.ads.NativeAd;
import com.google.android.material.appbar.AppBarLayout;
import com.pbpagez.libdroid.model.category.Category;
import com.pbpagez.libdroid.model.posts.Posts;
import com.pbpagez.pbpagez.MainApplication;
import com.pbpagez.pbpagez.PostContainerActivity;

import java.util.ArrayList;
import java.util.List;

public class PostListFragment extends Fragment implements ItemClickListener {
  public View loadingView;
  public View emptyView;
  public PostListAdapter adapter;
  public RecyclerView recyclerView;
  public SwipeRefreshLayout refreshLayout;

  /**
   * Next page to request, starting at 1. PostsObserver increments it after each non-null response,
   * and a response received while it is 1 resets the lists.
   */
  public int page;

  /**
   * Page count from the last response; onLoadMore keeps loading while page does not exceed it.
   */
  public int totalPages;
  public String categoryIds;
  public String search;
  public String author;
  public String tags;
  /**
   * Every post loaded since page 1, in arrival order; onItemClick indexes into this.
   */
  public List<Posts> posts;
  /**
   * False while a request is pending, so scrolling cannot start a second load for the same page.
   */
  public boolean canLoadMore;
  public PostListViewModel viewModel;
  /**
   * The Facebook native ad being loaded; FacebookAdListener places an ad only if it is this same
   * instance.
   */
  public NativeAd nativeAd;

  /**
   * Adapter row where the next native ad goes. It is reset from settings on create and on refresh,
   * and advanced by the frequency after each loaded ad.
   */
  public int adFrequency;

  public PostListFragment() {
    this.adFrequency = 5;
    this.page = 1;
    this.posts = new ArrayList<>();
  }

  /**
   * Categories appended by CategoriesObserver each time a first-page category response arrives.
   */
  public List<Category> categoryList = new ArrayList<>();

  /**
   * The filters are stored as fragment arguments so they survive fragment recreation; onCreateView
   * reads them back under the same keys.
   */
  public static PostListFragment newInstance(String categories, String author, String tags, String search) {
    Bundle bundle = new Bundle();
    bundle.putString("categories", categories);
    bundle.putString("author", author);
    bundle.putString("tags", tags);
    bundle.putString("search", search);
    PostListFragment fragment = new PostListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(2131558600, container, false);
    this.loadingView = view.findViewById(2131362152);
    this.emptyView = view.findViewById(2131362251);
    this.recyclerView = view.findViewById(2131362384);
    this.adapter = new PostListAdapter(this.getContext(), this);
    this.refreshLayout = view.findViewById(2131362307);
    SwipeRefreshLayout refreshLayout = this.refreshLayout;
    Resources resources = this.getResources();
    refreshLayout.setColorSchemeColors(resources.getColor(2131099705));
    ImageView imageView = view.findViewById(2131362077);
    Bundle arguments = this.getArguments();
    // Without arguments, all four filters stay null and are passed to the repository as null.
    if (arguments != null) {
      this.categoryIds = arguments.getString("categories");
      this.search = arguments.getString("search");
      this.author = arguments.getString("author");
      this.tags = arguments.getString("tags");
    }

    // The first ad position equals the frequency, so with a frequency of 5 the first ad lands at
    // row 5.
    this.adFrequency = MainApplication.getInstance(this.getContext()).getSettings().getPostListSettings()
        .getNativeAdsFrequency();
    this.refreshLayout.setOnRefreshListener(new PostListRefreshListener(this));

    AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(2131362159);
    appBarLayout.setVisibility(View.GONE);

    this.adapter.isPostList = true;
    LayoutAnimationController animation = AnimationUtils
        .loadLayoutAnimation(this.getContext(), 2130968610);
    this.recyclerView.setLayoutAnimation(animation);
    this.getContext();
    int orientation = 1;
    LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), orientation, false);
    this.recyclerView.setLayoutManager(layoutManager);
    // The listener's own page index is not used; the fragment's page field decides which page
    // loads.
    this.recyclerView.addOnScrollListener((new EndlessScrollListener(layoutManager) {
      @Override
      public final void onLoadMore(int pageIndex, int itemCount, RecyclerView view) {
        // Loads only while pages remain and no request is pending; with no page left the loading
        // footer is removed.
        if (PostListFragment.this.page <= PostListFragment.this.totalPages && PostListFragment.this.canLoadMore) {
          PostListFragment.this.loadPosts();
        } else if (PostListFragment.this.canLoadMore) {
          PostListFragment.this.adapter.hideLoadingFooter();
        }
      }
    }));

    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.scheduleLayoutAnimation();
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The view model is scoped to this fragment and must exist before loadPosts runs, because
    // loadPosts dereferences it.
    this.viewModel = (new ViewModelProvider(this)).get(PostListViewModel.class);

    this.loadPosts();
    String search = this.search;
  }

  /**
   * Requests the current page with the stored filters, then waits for PostsObserver to apply the
   * result.
   */
  public final void loadPosts() {
    this.canLoadMore = false;

    PostListViewModel viewModel = this.viewModel;
    int page = this.page;
    String search = this.search;
    String categoryIds = this.categoryIds;
    String tags = this.tags;
    String author = this.author;

    viewModel.postsData = viewModel.postsRepository
        .getNews(page, search, categoryIds, tags, author, 0);

    // Each call observes the newly returned LiveData with a new PostsObserver tied to this
    // fragment's lifecycle.
    this.viewModel.postsData.observe(this, new PostsObserver(this));
  }

  @Override
  public void onItemClick(int position, String type) {
    Intent intent;
    String key;
    // For post rows, position is used as an index into posts, and that post's id, featured image
    // and title are passed to the post screen.
    if (type.equals("post")) {
      intent = new Intent(this.getContext(), PostContainerActivity.class);
      key = "postId";
      intent.putExtra(key, posts.get(position).getId());
      key = "img";
      intent.putExtra(key, posts.get(position).getFeaturedImg());
      key = "title";
      intent.putExtra(key, posts.get(position).getTitle());
      this.startActivity(intent);
    } else {
      if (type.equals("posts")) {
        Toast.makeText(this.getContext(), "Posts Clicked", 0).show();
      }

    }
  }

  @Override
  public void onItemLongClick(int position, String type) {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.page = 1;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only totalPages is written to the saved state; page and the loaded posts are not.
    outState.putInt("totalPages", totalPages);
  }
}
