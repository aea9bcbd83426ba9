package app.comment.ui;

import b.q.x;

import com.pbpagez.libdroid.repo.CommentRepository;

public class CommentsViewModel extends x {
    public CommentRepository repository;

    /**
     * Shares the single repository instance instead of creating one per view model.
     */
    public CommentsViewModel() {
        CommentRepository instance = CommentRepository.getInstance();

        this.repository = instance;
    }
}
