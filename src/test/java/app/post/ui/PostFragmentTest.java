/*
 * Opens single posts in PostContainerActivity through the Reading helpers and checks what the post
 * screen renders and where each control leads. open() waits for the fragment's post to be set and
 * then advances the main looper one second, so the WebView has its page before the HTML, bridge or
 * clients are inspected. Every tap is followed by next(), read as the intent that tap started, so
 * taps and checks must stay paired in order.
 */
package app.post.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.main.ui.web.JsBridge;
import app.ui.news.NewsFragment;

import com.pbpagez.pbpagez.DetailActivity;
import com.pbpagez.pbpagez.PostContainerActivity;
import com.pbpagez.pbpagez.R;
import com.pbpagez.pbpagez.TestMainApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pbpagez.pbpagez.Reading.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostFragmentTest {

    static PostFragment open(Intent intent) {
        PostFragment fragment = find(start(PostContainerActivity.class, intent), PostFragment.class);
        TestMainApplication.waitFor(() -> fragment.post != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page loads a second later
        return fragment;
    }

    @Test
    public void showsThePostAndItsLinksOpenTheirScreens() {
        PostFragment post = open(intent(PostContainerActivity.class).putExtra("postId", 12));
        assertEquals("Building a reader app", post.titleView.getText().toString());
        assertTrue(post.metaView.getText().toString().contains("Jane Doe"));
        assertEquals("6 Comments", post.commentsButton.getText().toString());
        String page = shadowOf(post.webView).getLastLoadDataWithBaseURL().data;
        // Inline images are wired to the JavaScript bridge by index, which the later
        // imageClicked(0) call relies on.
        assertTrue(page.contains("onclick=\"imageClicked(0)\""));
        // the link to another post of the site opens it by its slug
        assertTrue(page.contains("onclick=\"siteUrlClicked('" + TestMainApplication.server.baseUrl() + "hello-world/')\""));
        shadowOf(post.getActivity()).clickMenuItem(R.id.menuOpenOnBrowser);
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(TestMainApplication.server.baseUrl() + "building-a-reader-app/", browser.getDataString());
        // The related posts list is the first child fragment of the post screen.
        NewsFragment related = (NewsFragment) post.getChildFragmentManager().getFragments().get(0);
        TestMainApplication.waitFor(() -> related.recyclerView.getChildCount() > 0);
        tap(related.recyclerView, 0);
        assertEquals(DetailActivity.class.getName(), next().getComponent().getClassName());
        // its view made again, the related list keeps its posts in step with its rows
        post.getChildFragmentManager().beginTransaction().detach(related).commitNow();
        post.getChildFragmentManager().beginTransaction().attach(related).commitNow();
        TestMainApplication.waitFor(() -> related.adapter.getItemCount() > 0);
        assertEquals(related.adapter.getItemCount(), related.posts.size());

        post.categoryGroup.getChildAt(0).performClick();
        assertEquals("2", next().getStringExtra("category"));
        post.metaView.performClick();
        assertEquals("1", next().getStringExtra("author"));
        post.commentsButton.performClick();
        assertEquals(12, next().getIntExtra("postId", 0));
        post.shareButton.performClick();
        // The share tap starts a chooser, so the text is read from the intent wrapped in
        // EXTRA_INTENT: the title, a newline, then the post's link.
        assertEquals("Building a reader app\n" + TestMainApplication.server.baseUrl() + "building-a-reader-app/",
                next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        post.speakFab.performClick();
        // The speak button hands the post's text to the text-to-speech engine, checked through its
        // shadow.
        assertEquals("Stand-in text of post 12. See also our first post.", shadowOf(post.tts).getLastSpokenText());

        ((JsBridge) shadowOf(post.webView).getJavascriptInterface("Android")).imageClicked(0);
        assertTrue(next().getStringArrayListExtra("images").get(0).endsWith("/img/blue.png"));
        // An off-site link passed to the WebViewClient starts the app's webview screen with that
        // URL.
        shadowOf(post.webView).getWebViewClient().shouldOverrideUrlLoading(post.webView, "https://example.org/phones");
        Intent external = next(); // "externalLinks": "app"
        assertEquals("webview", external.getStringExtra("screen"));
        assertEquals("https://example.org/phones", external.getStringExtra("url"));
    }

    @Test
    public void fileLinksStayLinksAndDownloadsKeepTheirNames() {
        PostFragment post = open(intent(PostContainerActivity.class).putExtra("postId", 3));
        assertTrue(shadowOf(post.webView).getLastLoadDataWithBaseURL().data.contains(">full size</a>"));
        // The Content-Disposition header carries the file name; the last DownloadManager request
        // must save under that name, guide.pdf.
        shadowOf(post.webView).getDownloadListener().onDownloadStart(TestMainApplication.server.baseUrl() + "files/guide.pdf",
                "", "attachment; filename=\"guide.pdf\"", "application/pdf", 100);
        DownloadManager downloads = (DownloadManager) post.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        assertTrue(shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getDestination().toString().endsWith("/guide.pdf"));
    }

    @Test
    public void bookmarkSavesAndRemovesAndThePostLoadsBySlugAndOffline() {
        PostFragment post = open(intent(PostContainerActivity.class).putExtra("postId", 30));
        ((JsBridge) shadowOf(post.webView).getJavascriptInterface("Android"))
                .siteUrlClicked(TestMainApplication.server.baseUrl() + "hello-world/");
        // The site link is resolved by its slug, so the opened post is the one titled Hello world.
        assertEquals("Hello world", open(next()).titleView.getText().toString());

        post.saveButton.performClick();
        // Waits for the saved state to reflect post 30 before the post is reopened offline.
        waitForSaved(30);
        PostFragment saved = open(intent(PostContainerActivity.class).putExtra("postId", 30).putExtra("offline", true));
        // The offline copy hides the categories row.
        assertEquals(View.GONE, saved.categoriesView.getVisibility());
        // A second tap removes the bookmark, and the test waits for that before going on.
        saved.saveButton.performClick();
        waitForSaved();
        // not saved: offline falls back to the site
        assertEquals(5, open(intent(PostContainerActivity.class).putExtra("postId", 5).putExtra("offline", true)).post.getId());
    }
}
