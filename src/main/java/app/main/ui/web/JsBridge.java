package app.main.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.pbpagez.pbpagez.ImageViewerActivity;
import com.pbpagez.pbpagez.PostContainerActivity;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Android" object of the post page's script: image taps open the image viewer, taps on links
 * to the site open the linked post by its slug.
 */
public class JsBridge {

    public final Activity activity;
    public final AdvancedWebView webView;
    public final List<String> imageUrls;

    public JsBridge(Activity activity, AdvancedWebView webView, List<String> imageUrls) {
        this.activity = activity;
        this.webView = webView;
        this.imageUrls = imageUrls;
    }

    @JavascriptInterface
    public void imageClicked(int position) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putStringArrayListExtra("images", new ArrayList<>(imageUrls));
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void siteUrlClicked(String url) {
        // The slug is the last path segment: ".../hello-world/" gives "hello-world".
        List<String> segments = Uri.parse(url).getPathSegments();
        Intent intent = new Intent(activity, PostContainerActivity.class);
        intent.putExtra("slug", segments.isEmpty() ? "" : segments.get(segments.size() - 1));
        activity.startActivity(intent);
    }
}
