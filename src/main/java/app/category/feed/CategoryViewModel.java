package app.category.feed;

import b.q.p;
import b.q.x;

import com.pbpagez.libdroid.model.response.CategoryResponse;
import com.pbpagez.libdroid.repo.CategoryRepository;

/**
 * repository is the shared CategoryRepository instance; the fragment replaces categoriesLiveData
 * on every load.
 */
public class CategoryViewModel extends x
{

	// live data to observe for results
	public p<CategoryResponse> categoriesLiveData;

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
