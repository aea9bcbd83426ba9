/*
 * Receives the category response requested for the first page of posts. It adds the categories to
 * the fragment's categoryList and also adds them to the adapter as one row that holds the whole
 * list. A null or empty response leaves everything unchanged.
 */
package app.postlist;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.ui.adapters.PostListAdapter;

import com.pbpagez.libdroid.model.category.Category;
import com.pbpagez.libdroid.model.response.CategoryResponse;

import java.util.List;

public final class CategoriesObserver implements Observer {
  public final PostListFragment fragment;
  public final Integer categoryId;

  public CategoriesObserver(PostListFragment fragment, Integer categoryId) {
    this.fragment = fragment;
    this.categoryId = categoryId;
  }

  @Override
  public final void onChanged(Object data) {
    PostListFragment fragment = this.fragment;
    Integer categoryId = this.categoryId;
    CategoryResponse response = (CategoryResponse) data;
    // A failed load (null) changes nothing.
    if (response == null) return;
    List<Category> categories = response.getCategories();
    Log.e("Category Size", new StringBuilder().append("Size: ").append(categories.size()).toString());
    if (categories.size() > 0) {
      fragment.categoryList.addAll(categories);

      PostListAdapter adapter = fragment.adapter;
      // With no rows yet, the category row goes first; otherwise it goes at index 1. For example,
      // with 10 posts and the footer present, it becomes row 1 and the first post stays at row 0.
      int index = adapter.items.size() == 0 ? 0 : 1;

      adapter.items.add(index, categories);

      adapter.categoryId = categoryId;

      adapter.notifyItemInserted(index);
    }
  }
}
