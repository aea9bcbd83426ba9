/*
 * Plays a video by loading an embed page in a WebView; the page address is the stored
 * "youtube_embed_url" value, or the resource default, with the intent's "videoId" appended.
 */
package com.pbpagez.pbpagez;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AppConfig;

/**
 * Plays the "videoId" video in the embed page of the video site, whose address is a setting.
 */
public class YoutubePlayerActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        webView = findViewById(R.id.player_web_view);
        // The embed player is a scripted page, so JavaScript is switched on; a WebChromeClient is
        // set because a bare WebView does nothing with the page's browser-UI requests.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        String embedUrl = getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE)
                .getString("youtube_embed_url", getString(R.string.youtube_embed_url));
        // The id is appended directly to the address, so the address has to end where the id
        // belongs; a missing extra appends the text "null".
        webView.loadUrl(embedUrl + getIntent().getStringExtra("videoId"));
    }
}
