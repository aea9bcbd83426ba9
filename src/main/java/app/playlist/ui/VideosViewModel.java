/*
 * Keeps the playlist-videos repository singleton for the fragment; ViewModelProvider keeps it
 * across configuration changes.
 */
package app.playlist.ui;

import androidx.lifecycle.ViewModel;

import com.pbpagez.libdroid.repo.PlayListVideosRepository;

public class VideosViewModel extends ViewModel {

    public PlayListVideosRepository repository;

    public VideosViewModel() {
        super();
        repository = PlayListVideosRepository.getInstance();
    }
}
