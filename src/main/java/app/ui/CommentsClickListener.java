/*
 * Click handler that opens the container screen in comments mode for one post, passing a title, a
 * screen key and the post id as intent extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.DetailActivity;

import java.util.Objects;

public final class CommentsClickListener implements View.OnClickListener {
    public final DetailActivity activity;
    public final Post post;

    public CommentsClickListener(DetailActivity activity, Post post) {
        this.activity = activity;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity activity = this.activity;
        Post post = this.post;
        Objects.requireNonNull(activity);

        // The application context is enough to build the intent, but the start itself still goes
        // through the activity.
        Intent intent = new Intent(activity.getApplicationContext(), ContainerActivity.class);
        // The title carries the count, so a post with 5 comments gets "5 Comments".
        intent.putExtra("title", post.getCommentCount() + " Comments");
        intent.putExtra("screen", "comments");
        intent.putExtra("postId", post.getId());
        activity.startActivity(intent);
    }
}
