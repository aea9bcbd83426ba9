/*
 * Shows one post. onCreate fills the title and image from the intent at once, then picks a source
 * and registers an observer for the post. With "offline" set, the saved copy comes from the post
 * database. Otherwise the site is asked by slug if one is given, else by id. showPost fills the
 * views when a post arrives, and showEmptyState swaps the spinner for the empty view. The two
 * tasks write and delete saved posts off the main thread.
 */
package com.pbpagez.pbpagez;

import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AuthorPostsClickListener;
import app.ui.CommentsClickListener;
import app.ui.DetailBackListener;
import app.ui.DetailInterstitialAdListener;
import app.ui.FavoriteClickListener;
import app.ui.PostRefreshObserver;
import app.ui.PostUpdateObserver;
import app.ui.PostsObserver;
import app.ui.ShareClickListener;
import app.ui.SpeakPostListener;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.pbpagez.libdroid.database.PostDatabase;
import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.libdroid.repo.PostRepository;

import helper.HtmlUtils;

import java.util.Locale;

/**
 * Reads one post, from the site or, when "offline", from the saved posts.
 */
public class DetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public static int counter = 0;
    public final String TAG = "DetailActivity";

    /**
     * Set by showPost; null until a post arrives.
     */
    public Post post;
    public int postId;
    public boolean offline;
    public boolean isFavorite;
    public MaterialButton favoriteMenuItem;
    public TextToSpeech textToSpeech;
    public InterstitialAd interstitialAd;
    public AdView adView;

    public TextView titleView, authorView;
    public ImageView imageView;
    public WebView contentView;
    public MaterialButton commentsButton;
    public View progressView, emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        postId = getIntent().getIntExtra("postId", 0);
        offline = getIntent().getBooleanExtra("offline", false);
        // A post opened from the saved list is already stored, so it starts as a favourite.
        isFavorite = offline;
        // Initialisation is asynchronous; onInit sets the language once the engine reports
        // success.
        textToSpeech = new TextToSpeech(this, this);

        titleView = findViewById(R.id.detail_title);
        authorView = findViewById(R.id.detail_author);
        imageView = findViewById(R.id.detail_image);
        contentView = findViewById(R.id.detail_content);
        commentsButton = findViewById(R.id.detail_comments);
        progressView = findViewById(R.id.detail_progress);
        emptyView = findViewById(R.id.detail_empty);
        adView = findViewById(R.id.detail_ad);
        favoriteMenuItem = findViewById(R.id.detail_favorite);
        // The star is filled for a favourite and outlined otherwise.
        favoriteMenuItem.setIcon(getResources().getDrawable(isFavorite ? R.drawable.ic_star : R.drawable.ic_star_outline));
        favoriteMenuItem.setOnClickListener(new FavoriteClickListener(this));
        findViewById(R.id.detail_share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.detail_speak).setOnClickListener(new SpeakPostListener(this));
        findViewById(R.id.detail_back).setOnClickListener(new DetailBackListener(this));

        // The intent title is site HTML reduced to plain text; it shows until the full post
        // arrives.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            titleView.setText(HtmlUtils.parse(title).text());
        }
        // The intent's image shows while loading; showPost replaces it when the post has a
        // featured image.
        Glide.with(this).load(getIntent().getStringExtra("img")).into(imageView);

        // Sources in order: the saved copy for "offline", then the slug, then the id (0 if the
        // extra is missing).
        if (offline) {
            PostDatabase.getAppDatabase(this).postsDao().getPost(postId).observe(this, new PostsObserver(this));
        } else if (getIntent().getStringExtra("slug") != null) {
            PostRepository.getInstance().getPost(getIntent().getStringExtra("slug")).observe(this, new PostRefreshObserver(this));
        } else {
            PostRepository.getInstance().getPost(postId).observe(this, new PostUpdateObserver(this));
        }
    }

    public void showPost(Post post) {
        this.post = post;
        progressView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        titleView.setText(HtmlUtils.parse(post.getTitle().getRendered()).text());
        // Author name and formatted site date on one line, joined by " · ".
        authorView.setText(post.getAuthorName() + " · " + HtmlUtils.formatDate(post.getDate()));
        authorView.setOnClickListener(new AuthorPostsClickListener(this, post));
        if (post.getFeaturedImgUrl() != null) {
            Glide.with(this).load(post.getFeaturedImgUrl()).into(imageView);
        }
        // Relative references in the post HTML resolve against the app's asset folder.
        contentView.loadDataWithBaseURL("file:///android_asset/", post.getContent().getRendered(), "text/html", "UTF-8", null);
        // The comment count goes into the comments_string format as text.
        commentsButton.setText(String.format(getResources().getString(R.string.comments_string), String.valueOf(post.getCommentCount())));
        commentsButton.setOnClickListener(new CommentsClickListener(this, post));
    }

    public void showEmptyState() {
        progressView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The banner of the primary ad network.
     */
    public void startPrimaryLoad() {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The interstitial of the secondary ad network; it shows itself once loaded.
     */
    public void startSecondaryLoad() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fbid_interstitial));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new DetailInterstitialAdListener(this)).build());
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Speech uses the device's default locale.
            textToSpeech.setLanguage(Locale.getDefault());
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine created in onCreate.
        textToSpeech.shutdown();
        // Set only once startSecondaryLoad has run.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Inserts the post passed to execute (only the first argument) into the saved posts on a
     * background thread.
     */
    public class AddFavoriteTask extends AsyncTask<Post, Void, Void> {
        @Override
        protected Void doInBackground(Post... posts) {
            PostDatabase.getAppDatabase(DetailActivity.this).postsDao().insertPost(posts[0]);
            return null;
        }
    }

    /**
     * Deletes the post passed to execute (only the first argument) from the saved posts on a
     * background thread.
     */
    public class RemoveFavoriteTask extends AsyncTask<Post, Void, Void> {
        @Override
        protected Void doInBackground(Post... posts) {
            PostDatabase.getAppDatabase(DetailActivity.this).postsDao().deletePost(posts[0]);
            return null;
        }
    }
}
