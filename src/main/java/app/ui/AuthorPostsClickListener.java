/*
 * Opens the container activity on its post-list screen, limited to the author of the post shown in
 * the detail activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.DetailActivity;

public final class AuthorPostsClickListener implements View.OnClickListener {
    public final DetailActivity activity;
    public final Post post;

    public AuthorPostsClickListener(DetailActivity activity, Post post) {
        this.activity = activity;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), ContainerActivity.class);
        intent.putExtra("screen", "posts");
        // The title is a format string resource filled with the author's name, and the author id
        // travels as a string produced by String.valueOf.
        intent.putExtra("title", String.format(activity.getResources().getString(2131886398), post.getAuthorName()));
        intent.putExtra("author", String.valueOf(post.getAuthor()));
        activity.startActivity(intent);
    }
}
