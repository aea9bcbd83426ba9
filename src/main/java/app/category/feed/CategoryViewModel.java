package app.category.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pbpagez.libdroid.model.response.CategoryResponse;
import com.pbpagez.libdroid.repo.CategoryRepository;

/**
 * repository is the shared CategoryRepository instance; the fragment replaces categoriesLiveData
 * on every load.
 */
public class CategoryViewModel extends ViewModel
{

	// live data to observe for results
	public MutableLiveData<CategoryResponse> categoriesLiveData;

	// to load categories from repository
	public CategoryRepository repository;

	public CategoryViewModel()
	{
		if (categoriesLiveData == null)
		{
			repository = CategoryRepository.getInstance();
		}
	}
}
