/*
 * Opens DetailActivity for post 12 from the site, then walks its controls in turn. These are
 * favourite add and remove with their toasts and stored state, sharing, text to speech, comments,
 * the author's posts and back. Each control that starts a screen is checked through the intent
 * returned by next() straight after its click.
 */
package com.pbpagez.pbpagez;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.pbpagez.pbpagez.Reading.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void showsThePostFromTheSiteWithFavouriteShareSpeakCommentsAuthorAndBack() {
        DetailActivity detail = start(DetailActivity.class, intent(DetailActivity.class).putExtra("postId", 12));
        // The post loads asynchronously, and the title and comment count are filled only once it
        // is set.
        TestMainApplication.waitFor(() -> detail.post != null);
        assertEquals("Building a reader app", detail.titleView.getText().toString());
        assertEquals("6 Comments", detail.commentsButton.getText().toString());

        detail.favoriteMenuItem.performClick();
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        // The favourite click toggles the saved state: the store is awaited holding post 12, and
        // after the second click holding none.
        waitForSaved(12);
        detail.favoriteMenuItem.performClick();
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        waitForSaved();

        detail.findViewById(R.id.detail_share).performClick();
        // Sharing starts a chooser, so the text is read from the intent wrapped in EXTRA_INTENT.
        // It is the title, a newline, then the site URL with ?p= and the post id.
        assertEquals("Building a reader app\n" + TestMainApplication.server.baseUrl() + "?p=12",
                next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        detail.findViewById(R.id.detail_speak).performClick();
        assertTrue(shadowOf(detail.textToSpeech).getLastSpokenText().startsWith("Stand-in text of post 12."));
        detail.commentsButton.performClick();
        assertEquals("comments", next().getStringExtra("screen"));
        detail.authorView.performClick();
        assertEquals("Posts by Jane Doe", next().getStringExtra("title"));
        detail.findViewById(R.id.detail_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
