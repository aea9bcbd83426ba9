/*
 * Receives download requests from the fragment's WebView and queues each one with the system
 * DownloadManager, then shows a long toast saying the file is downloading.
 */
package app.post.ui;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.util.Objects;

public final class DownloadStartListener implements DownloadListener {
    public final PostFragment fragment;

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        PostFragment fragment = this.fragment;
        // The fragment must still be attached, since the DownloadManager service is fetched
        // through getActivity().
        Objects.requireNonNull(fragment);
        // Hands each WebView download to the system DownloadManager, saving into the public
        // Downloads directory under the file's own name.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Value 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the notification shows while the
        // download runs and stays after it completes.
        request.setNotificationVisibility(1);
        // URLUtil.guessFileName builds the saved name from the URL, the Content-Disposition header
        // and the MIME type.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
        ((DownloadManager) fragment.getActivity().getSystemService("download")).enqueue(request);
        Toast.makeText(fragment.getContext(), "Downloading File", 1).show();
    }

    public DownloadStartListener(PostFragment fragment) {
        this.fragment = fragment;
    }
}
