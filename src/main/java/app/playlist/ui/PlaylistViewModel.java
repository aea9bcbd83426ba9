package app.playlist.ui;

import b.q.x;

import com.pbpagez.libdroid.repo.PlaylistRepository;

/**
 * Holds the repository from PlaylistRepository.getInstance() for PlaylistFragment.
 */
public class PlaylistViewModel extends x {

    public PlaylistRepository repository;

    public PlaylistViewModel() {
        super();
        repository = PlaylistRepository.getInstance();
    }

}
