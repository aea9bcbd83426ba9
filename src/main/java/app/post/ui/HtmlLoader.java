package app.post.ui;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class HtmlLoader implements Runnable {
    public final PostFragment fragment;
    public final Document content;

    @Override
    public final void run() {
        PostFragment fragment = this.fragment;
        Element content = this.content;
        // The asset base URL lets the HTML reference files under the app's assets folder.
        fragment.webView.loadDataWithBaseURL("file:///android_asset/", content.outerHtml(), "text/html", "UTF-8", null);
    }

    public HtmlLoader(PostFragment fragment, Document content) {
        this.fragment = fragment;
        this.content = content;
    }
}
