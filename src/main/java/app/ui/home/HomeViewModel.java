/*
 * Holds the home page LiveData and the HomePageRepository singleton it comes from. homePages is
 * null in a new instance, so the repository is always set here; the fragment and the refresh
 * listener assign homePages.
 */
package app.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pbpagez.libdroid.model.WorDroidSection;
import com.pbpagez.libdroid.repo.HomePageRepository;

import java.util.List;

public class HomeViewModel extends ViewModel {
    public MutableLiveData<List<WorDroidSection>> homePages;
    public HomePageRepository repository;

    public HomeViewModel() {
        if (this.homePages == null) {
            this.repository = HomePageRepository.getInstance();
        }
    }
}
