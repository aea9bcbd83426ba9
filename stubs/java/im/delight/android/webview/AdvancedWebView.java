// Stand-in (replacement) for im.delight.android.webview.AdvancedWebView, the "Android-AdvancedWebView"
// library, which cannot be had for this build. Only the members the app uses are provided.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * A WebView that keeps navigation on a list of permitted hostnames and reports page events,
 * external page requests and downloads to one listener. The client and download listener set by
 * callers are kept as delegates behind the view's own ones.
 */
public class AdvancedWebView extends WebView {

    /** Receives the page, error, download and external page events of the view. */
    public interface Listener {
        /** A page started loading. */
        void onPageStarted(String url, Bitmap favicon);

        /** A page finished loading. */
        void onPageFinished(String url);

        /** A page failed to load. */
        void onPageError(int errorCode, String description, String failingUrl);

        /** A download was requested. */
        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                String contentDisposition, String userAgent);

        /** A link to a host that is not permitted was followed; the view did not load it. */
        void onExternalPageRequest(String url);
    }

    /** Permitted hostnames; an entry may also be a URL (its host counts) or a URL prefix. */
    private final List<String> permittedHostnames = new ArrayList<>();

    private Listener listener;
    private WebViewClient clientDelegate;
    private DownloadListener downloadDelegate;

    public AdvancedWebView(Context context) {
        super(context);
        install();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        install();
    }

    /** Sets the listener for this view's events; the activity is the screen showing the view. */
    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    /** Permits a hostname (or URL prefix) besides those already permitted. */
    public void addPermittedHostname(String hostname) {
        permittedHostnames.add(hostname);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        clientDelegate = client;
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        downloadDelegate = listener;
    }

    private void install() {
        super.setWebViewClient(new Client());
        super.setDownloadListener(new Downloads());
    }

    private boolean isPermitted(String url) {
        if (permittedHostnames.isEmpty()) {
            return true;
        }
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        for (String entry : permittedHostnames) {
            if (entry == null || entry.isEmpty()) {
                continue;
            }
            String entryHost = Uri.parse(entry).getHost();
            if (entryHost == null || entryHost.isEmpty()) {
                // Not a URL with a host: a bare hostname, or a prefix such as "file:///android_asset/".
                if (url.startsWith(entry) || hostMatches(host, entry)) {
                    return true;
                }
            } else if (hostMatches(host, entryHost)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hostMatches(String host, String permitted) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase();
        String p = permitted.toLowerCase();
        return h.equals(p) || h.endsWith("." + p);
    }

    private boolean blockExternal(String url) {
        if (isPermitted(url)) {
            return false;
        }
        if (listener != null) {
            listener.onExternalPageRequest(url);
        }
        return true;
    }

    private final class Client extends WebViewClient {
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (blockExternal(url)) {
                return true;
            }
            return clientDelegate != null && clientDelegate.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl() == null ? null : request.getUrl().toString();
            if (blockExternal(url)) {
                return true;
            }
            return clientDelegate != null && clientDelegate.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (listener != null) {
                listener.onPageStarted(url, favicon);
            }
            if (clientDelegate != null) {
                clientDelegate.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null) {
                listener.onPageFinished(url);
            }
            if (clientDelegate != null) {
                clientDelegate.onPageFinished(view, url);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (listener != null) {
                listener.onPageError(errorCode, description, failingUrl);
            }
            if (clientDelegate != null) {
                clientDelegate.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures are page errors; sub-resource failures go to the delegate only.
            if (listener != null && request.isForMainFrame()) {
                CharSequence description = error.getDescription();
                listener.onPageError(error.getErrorCode(), description == null ? null : description.toString(),
                        request.getUrl() == null ? null : request.getUrl().toString());
            }
            if (clientDelegate != null) {
                clientDelegate.onReceivedError(view, request, error);
            }
        }
    }

    private final class Downloads implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                String mimeType, long contentLength) {
            if (listener != null) {
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                listener.onDownloadRequested(url, fileName, mimeType, contentLength, contentDisposition, userAgent);
            }
            if (downloadDelegate != null) {
                downloadDelegate.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
            }
        }
    }
}
