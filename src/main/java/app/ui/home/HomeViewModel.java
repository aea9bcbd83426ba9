package app.ui.home;

import b.q.p;
import b.q.x;

import com.pbpagez.libdroid.model.WorDroidSection;
import com.pbpagez.libdroid.repo.HomePageRepository;

import java.util.List;

public class HomeViewModel extends x {
    public p<List<WorDroidSection>> homePages;
    public HomePageRepository repository;

    /**
     * homePages is always null at construction, so the repository is always fetched; callers
     * assign homePages.
     */
    public HomeViewModel() {
        if (this.homePages == null) {
            this.repository = HomePageRepository.getInstance();
        }
    }
}
