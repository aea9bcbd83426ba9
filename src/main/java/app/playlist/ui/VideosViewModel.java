package app.playlist.ui;

import b.q.x;

import com.pbpagez.libdroid.repo.PlayListVideosRepository;

/**
 * Holds the repository from PlayListVideosRepository.getInstance() for VideosFragment.
 */
public class VideosViewModel extends x {

    public PlayListVideosRepository repository;

    public VideosViewModel() {
        super();
        repository = PlayListVideosRepository.getInstance();
    }
}
