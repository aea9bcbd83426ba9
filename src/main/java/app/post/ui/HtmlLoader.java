package app.post.ui;

import j.a.e.f_2;
import j.a.e.h_2;

public final class HtmlLoader implements Runnable {
    public final PostFragment fragment;
    public final f_2 content;

    @Override
    public final void run() {
        PostFragment fragment = this.fragment;
        h_2 content = this.content;
        // The asset base URL lets the HTML reference files under the app's assets folder.
        fragment.webView.loadDataWithBaseURL("file:///android_asset/", content.R(), "text/html", "UTF-8", null);
    }

    public HtmlLoader(PostFragment fragment, f_2 content) {
        this.fragment = fragment;
        this.content = content;
    }
}
