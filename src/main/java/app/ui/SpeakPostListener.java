/*
 * Toggles reading aloud of the detail screen's current post. A click while speech is playing stops
 * it. Otherwise, the post's rendered HTML is parsed and reduced to text, which is spoken, and a
 * message is shown.
 */
package app.ui;

import android.view.View;

import helper.HtmlUtils;

import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.DetailActivity;

public final class SpeakPostListener implements View.OnClickListener {
    public final DetailActivity activity;

    public SpeakPostListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.textToSpeech.isSpeaking()) {
            activity.textToSpeech.stop();
        } else {
            Post post = activity.post;
            // When no post is loaded yet, the click does nothing.
            if (post != null) {
                // Read the post's content aloud as plain text
                activity.textToSpeech.speak(HtmlUtils.parse(post.getContent().getRendered()).text(), 0, null, null);
                // The message is shown only when speaking starts, not when speech is stopped.
                activity.showMessage(activity.getResources().getString(2131886417));
            }
        }
    }
}
