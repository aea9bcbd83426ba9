/*
 * Click handler that shares the shown post as plain text through the system chooser. The text
 * holds the post's title, then a link built from the site URL and the post id.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import helper.HtmlUtils;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.pbpagez.DetailActivity;

import java.util.Objects;

public final class ShareClickListener implements View.OnClickListener {
    public final DetailActivity activity;

    public ShareClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity activity = this.activity;
        Objects.requireNonNull(activity);
        
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        StringBuilder shareText = new StringBuilder();
        // The rendered title holds HTML, so it is parsed and only its text is kept for sharing.
        String title = HtmlUtils.parse(activity.post.getTitle().getRendered()).text();
        
        String appName = AppConfig.PREFS_NAME;
        // Share text is the post title followed by a link to the post
        shareText.append(title);
        // Post id 42 makes the second line end in the site's "?p=42".
        shareText.append("\n").append(ApiClient.siteUrl() + "?p=" + activity.post.id);
        
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
        // createChooser always asks the user to pick a target, under the title "Share via", even
        // when a default app is set.
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
        // The toast appears while the chooser opens, prompting the user to pick an app.
        Toast.makeText(activity.getApplicationContext(), "Choose the app to share with", Toast.LENGTH_SHORT).show();
    }
}
