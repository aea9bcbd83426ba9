/*
 * Holds the repositories and the LiveData that the post list reads; the fragment and PostsObserver
 * assign postsData and categoriesData on each request.
 */
package app.postlist;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.pbpagez.libdroid.model.response.CategoryResponse;
import com.pbpagez.libdroid.model.response.PostResponse;
import com.pbpagez.libdroid.repo.CategoryRepository;
import com.pbpagez.libdroid.repo.PostsRepository;

public class PostListViewModel extends androidx.lifecycle.AndroidViewModel {
  public MutableLiveData<PostResponse> postsData;
  public MutableLiveData<CategoryResponse> categoriesData;
  public PostsRepository postsRepository;
  public CategoryRepository categoryRepository;

  public PostListViewModel(Application application) {
    super(application);
    // The LiveData fields are only assigned later, so at construction this check always passes and
    // both repositories are obtained.
    if (this.postsData == null) {
      this.postsRepository = PostsRepository.getInstance(application);
      this.categoryRepository = CategoryRepository.getInstance();
    }

  }
}
