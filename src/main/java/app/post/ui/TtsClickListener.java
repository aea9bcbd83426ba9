/*
 * Play/stop toggle for reading the fragment's current post aloud with its TextToSpeech engine. A
 * click while speaking stops playback; otherwise the post body is spoken and a snackbar is shown.
 */
package app.post.ui;

import android.view.View;

import helper.HtmlUtils;

import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.R;

public final class TtsClickListener implements View.OnClickListener {
    public final PostFragment fragment;

    @Override
    public final void onClick(View view) {
        PostFragment fragment = this.fragment;
        if (fragment.tts.isSpeaking()) {
            fragment.tts.stop();
        } else {
            Post post = fragment.post;
            if (post != null) {
                // Queue mode 0 is QUEUE_FLUSH, which drops anything still queued; the body is
                // parsed so that its text, not its HTML, is read.
                fragment.tts.speak(HtmlUtils.parse(post.getContent().getRendered()).text(), 0, null, null);
                fragment.showSnackbar(fragment.getResources().getString(R.string.visual_content));
            }
        }
    }

    public TtsClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }
}
