/*
 * Keeps the playlist repository singleton for the fragment; ViewModelProvider keeps it across
 * configuration changes.
 */
package app.playlist.ui;

import androidx.lifecycle.ViewModel;

import com.pbpagez.libdroid.repo.PlaylistRepository;

public class PlaylistViewModel extends ViewModel {

    public PlaylistRepository repository;

    public PlaylistViewModel() {
        super();
        repository = PlaylistRepository.getInstance();
    }

}
