/*
 * Holds the shared CommentRepository that CommentsFragment uses for every page request, kept
 * across configuration changes.
 */
package app.comment.ui;

import androidx.lifecycle.ViewModel;

import com.pbpagez.libdroid.repo.CommentRepository;

public class CommentsViewModel extends ViewModel {
    public CommentRepository repository;

    public CommentsViewModel() {
        CommentRepository instance = CommentRepository.getInstance();

        this.repository = instance;
    }
}
