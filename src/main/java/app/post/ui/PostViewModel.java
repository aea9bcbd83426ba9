/*
 * Gives the fragment network post data. It takes the shared PostRepository instance at
 * construction and forwards lookups by id to it.
 */
package app.post.ui;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;

import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.libdroid.repo.PostRepository;

public class PostViewModel extends ViewModel {

    public PostRepository repository;

    public PostViewModel() {
        repository = PostRepository.getInstance();
    }

    public LiveData<Post> getPost(int postId) {
        return repository.getPost(postId);
    }

}
