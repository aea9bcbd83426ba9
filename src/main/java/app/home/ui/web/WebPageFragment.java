/*
 * Fragment that loads a single URL into a WebView. newInstance stores the URL in the argument
 * bundle under "url", and onCreateView reads it back, turns on JavaScript and loads the page, so
 * the fragment must be given that argument.
 */
package app.home.ui.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.pbpagez.pbpagez.R;

/**
 * Shows the page at the "url" argument inside the app.
 */
public class WebPageFragment extends Fragment {

    public String url;
    public WebView webView;

    public static WebPageFragment newInstance(String url) {
        WebPageFragment fragment = new WebPageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webpage, container, false);
        // getArguments returns null when no bundle was set, so a fragment not created through
        // newInstance fails here.
        url = getArguments().getString("url");
        webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // link to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return view;
    }
}
