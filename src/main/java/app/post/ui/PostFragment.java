/*
 * Shows one blog post in a fragment. The post is passed in by id, slug and title and is read
 * either from the local post database (offline) or from the network through PostViewModel and its
 * repository. onCreateView binds the views and shows the title and image from the arguments
 * straight away, and it sets up text-to-speech and the AdMob and Facebook ads. onActivityCreated
 * then starts the LiveData load, and showPost rewrites the post HTML with jsoup and hands it to
 * the WebView. Link clicks inside the page are routed to the app screen, Chrome or a chooser
 * according to the post settings.
 */
package app.post.ui;

import android.content.ActivityNotFoundException;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.ui.AppConfig;
import app.ui.news.NewsFragment;
import app.main.ui.web.JsBridge;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import helper.HtmlUtils;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.mikepenz.iconics.view.IconicsButton;
import com.mikepenz.iconics.view.IconicsTextView;
import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.database.PostDatabase;
import com.pbpagez.libdroid.model.post.CategoriesDetailItem;
import com.pbpagez.libdroid.model.post.Post;
import com.pbpagez.pbpagez.ContainerActivity;
import com.pbpagez.pbpagez.MainApplication;
import com.pbpagez.pbpagez.R;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own TextToSpeech.OnInitListener, so the engine built in onCreateView reports back
 * through onInit on this fragment.
 */
public class PostFragment extends Fragment implements TextToSpeech.OnInitListener {

    public IconicsTextView metaView;
    public ChipGroup categoryGroup;
    public TextView categoriesView;
    public TextView titleView;
    public ImageView featuredImage;
    public IconicsButton commentsButton;
    public AdvancedWebView webView;
    public Post post;

    public AdView bannerAdView;
    public AdView bottomAdView;
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * The fields from postId to slug are filled from the fragment arguments in onCreateView, and
     * slug decides between the id-based and the slug-based network load.
     */
    public int postId;
    public String featuredImgUrl;
    public String title;
    public String slug;

    public PostViewModel viewModel;
    public SharedPreferences prefs;
    /**
     * Set once in onCreate and read in onCreateView and showPost to pick white icon tints and the
     * dark page style.
     */
    public boolean darkMode;
    /**
     * True when the post comes from the local database: it changes the load source, the save icon,
     * and whether categories and related posts are shown.
     */
    public boolean offline;

    public TextToSpeech tts;
    public FloatingActionButton speakFab;

    public MaterialButton shareButton;
    public MaterialButton saveButton;

    public View loadingView;
    public View rootView;

    /**
     * Holds the src of each content image, in the same order as the imageClicked(i) indices set in
     * showPost, and is passed to the JsBridge.
     */
    public List<String> imageUrls = new ArrayList<>();

    public final static int DEFAULT_FLAG = 0;

    public PostFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Default night mode 2 means night mode is always on
        if (AppCompatDelegate.getDefaultNightMode() == 2) {
            darkMode = true;
        } else {
            darkMode = false;
        }

        // For each of the three reported night values this switch replaces the result of the
        // default-mode check above, so the current configuration decides the final darkMode.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            case Configuration.UI_MODE_NIGHT_NO:
                darkMode = false;
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                darkMode = true;
                break;
        }

        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the "open in browser" item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.fragment_post, container, false);
        prefs = getActivity().getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE);

        this.rootView = rootView;

        //Extract data from the passed bundle
        if (getArguments() != null) {
            postId = getArguments().getInt("postId");
            featuredImgUrl = getArguments().getString("img");
            title = getArguments().getString("title");
            slug = getArguments().getString("slug");
            // Missing "offline" defaults to false, which means a network load.
            offline = getArguments().getBoolean("offline", false);
        } else {
            // With no arguments the hosting activity is closed.
            getActivity().finish();
        }

        // a view made again gets a new engine: the last one's is released first
        if (tts != null) tts.shutdown();
        // onInit runs later, once the engine is ready, and sets the language there, so speech
        // cannot be configured before that callback.
        tts = new TextToSpeech(getContext(), this);

        LinearLayout bannerBackground = rootView.findViewById(R.id.TopAdBackground);
        LinearLayout bottomBackground = rootView.findViewById(R.id.BottomAdBackground);
        categoriesView = rootView.findViewById(R.id.post_tags_header);
        bannerAdView = rootView.findViewById(R.id.bannerAd_top);
        bottomAdView = rootView.findViewById(R.id.adView);
        metaView = rootView.findViewById(R.id.tv_author);
        featuredImage = rootView.findViewById(R.id.image_featuredImage);
        titleView = rootView.findViewById(R.id.tv_postTitle);
        webView = rootView.findViewById(R.id.tv_content);
        categoryGroup = rootView.findViewById(R.id.post_tags);
        commentsButton = rootView.findViewById(R.id.comments_details);
        loadingView = rootView.findViewById(R.id.warda_loading);

        speakFab = rootView.findViewById(R.id.fab_tts);
        speakFab.setOnClickListener(new TtsClickListener(this));

        WebSettings webSettings = webView.getSettings();
        // JavaScript is required for script.js and for the imageClicked and siteUrlClicked onclick
        // handlers that showPost writes into the HTML.
        webSettings.setJavaScriptEnabled(true);

        //Show the title passed in the arguments right away
        if (title != null) {
            // Parsing and taking text() strips any markup and entities from the passed title, so
            // plain text is shown.
            titleView.setText(HtmlUtils.parse(title).text());
        }

        // Loads the image passed in the arguments before the post arrives; showPost loads the
        // post's own image again when online.
        Glide.with(getContext())
                .load(featuredImgUrl)
                .into(featuredImage);

        if (!MainApplication.getInstance(getContext()).getSettings().getPostSettings().isSpeakEnabled())
            speakFab.setVisibility(View.GONE);

        shareButton = rootView.findViewById(R.id.bSharePost);
        saveButton = rootView.findViewById(R.id.bSavePost);
        shareButton.setOnClickListener(new ShareClickListener(this));
        saveButton.setOnClickListener(new BookmarkClickListener(this));

        // An offline post is already saved, so the save button shows a delete icon instead.
        if (offline)
            saveButton.setIcon(getResources().getDrawable(R.drawable.ic_delete_24px));

        if (darkMode) {
            commentsButton.setTextColor(getResources().getColor(R.color.white));
            saveButton.setIconTint(ContextCompat.getColorStateList(getContext(), R.color.white));
            shareButton.setIconTint(ContextCompat.getColorStateList(getContext(), R.color.white));
        }

        //Show banner ads
        if (MainApplication.getInstance(getContext()).getSettings().getPostSettings().isBannerAdsEnabled()) {

            // Each banner gets its own request, and its listener is attached after loading starts.
            final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                    .build();
            bannerAdView.loadAd(adRequest);
            bannerAdView.setAdListener(new ContentShownCallback(this));

            final com.google.android.gms.ads.AdRequest bottomRequest = new com.google.android.gms.ads.AdRequest.Builder()
                    .build();
            bottomAdView.loadAd(bottomRequest);
            bottomAdView.setAdListener(new FooterShownCallback(this));

            // If interstitial ads are enabled, prepare an instance from the interstitial ad provider
        }

        if (MainApplication.getInstance(getContext()).getSettings().getPostSettings().isInterstitialAdsEnabled()) {
            // Built from the hosting activity and preloaded now, so it is ready before it is
            // needed.
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
            admobInterstitial.setAdUnitId(getResources().getString(R.string.admid_interstitial));
            admobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            admobInterstitial.setAdListener(new EmptyStateCallback(this));
        }

        // Only load facebook interstitial ad if the chosen frequency for interstitial ads is reached
        if (prefs.getInt("postRead", 0) >= MainApplication.getInstance(getContext())
                .getSettings().getPostSettings().getInterstitialAdFrequency()) {
            // Loaded only when the stored "postRead" count has reached the configured frequency:
            // with a frequency of 3, a count of 2 skips it and a count of 3 loads it.
            interstitialAd = new InterstitialAd(getContext(), getResources().getString(R.string.fbid_interstitial));
            interstitialAd.loadAd();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the ViewModel and its repository outlive configuration
        // changes of this screen.
        viewModel = new ViewModelProvider(this).get(PostViewModel.class);

        // There are three sources: the database by id (which returns a list), the network by id
        // through the ViewModel, and the network by slug through the repository directly. Each
        // observer is tied to this fragment's lifecycle.
        if (offline) {
            //Load the saved post from the local database
            LiveData<List<Post>> postLiveData = PostDatabase.getAppDatabase(getContext()).postsDao().getPost(postId);
            postLiveData.observe(this, new PostDataObserver(this));
        } else {
            if (slug == null) {
                // Load network response
                LiveData<Post> postLiveData;
                postLiveData = viewModel.getPost(postId);
                postLiveData.observe(this, new PostLoadObserver(this));
            } else {
                // Load network response
                LiveData<Post> postLiveData;
                postLiveData = viewModel.repository.getPost(slug);
                postLiveData.observe(this, new PostRefreshObserver(this));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_post, menu);

        MenuItem menuItem = menu.findItem(R.id.menuOpenOnBrowser);
        menuItem.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuOpenOnBrowser) {
            // post is assigned only in showPost, so the link comes from the most recently shown
            // post.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(post.getLink())));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Speech is stopped before shutdown so that an utterance still in progress does not
        // outlive the fragment.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (tts != null) {
            tts.shutdown();
        }
    }

    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
            // Uses the device's default locale; a missing or unsupported language leaves speech
            // unusable and is reported in a snackbar.
            int result = tts.setLanguage(Locale.getDefault());

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                showSnackbar(getResources().getString(R.string.text_tts_error));
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech stops when the fragment pauses; the WebView is paused as well so its timers and
        // media do not keep running.
        if (tts.isSpeaking()) {
            tts.stop();
        }
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Runs the database insert off the main thread; only the first post passed is stored.
     */
    public class InsertPostTask extends AsyncTask<Post, Void, Void> {

        @Override
        public Void doInBackground(Post... posts) {
            PostDatabase.getAppDatabase(getContext()).postsDao().insertPost(posts[0]);
            return null;
        }
    }

    /**
     * Same pattern as InsertPostTask, but it removes the first post passed.
     */
    public class DeletePostTask extends AsyncTask<Post, Void, Void> {

        @Override
        public Void doInBackground(Post... posts) {
            PostDatabase.getAppDatabase(getContext()).postsDao().deletePost(posts[0]);
            return null;
        }
    }

    /**
     * Shows a long snackbar with a "retry" action that is handed the snackbar itself, and colours
     * that action text light red.
     */
    public final void showSnackbar(String errorMessage) {

        Snackbar snackbar = Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_LONG);
        snackbar.setAction(getResources().getString(R.string.retry), new SnackbarDismissListener(snackbar));

        int snackbarTextId = getResources().getColor(android.R.color.holo_red_light);
        // Reaches the action button through the snackbar view's first child, which is assumed to
        // be a SnackbarContentLayout.
        SnackbarContentLayout snackbarLayout = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
        snackbarLayout
                .getActionView()
                .setTextColor(snackbarTextId);

        snackbar.show();
    }

    private static String toJsStringContent(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ':' || c == '/' || c == '.' || c == '-' || c == '_') {
                out.append(c);
            } else {
                out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return out.toString();
    }

    /**
     * Fills the whole screen from a loaded post: title, meta line, category chips, the
     * related-posts child fragment, the comments button and the rewritten HTML in the WebView,
     * plus its link and download handling.
     */
    public final void showPost(Post post) {

        this.post = post;

        if (post.getFeaturedImgUrl() != null && !offline) {
            Glide.with(getContext())
                    .load(post.getFeaturedImgUrl())
                    .into(featuredImage);
        }

        //Show the title and the date/author line
        titleView.setText(HtmlUtils.parse(post.getTitle().getRendered()).text());
        // The {faw-...} tokens are Iconics icon placeholders, and IconicsTextView draws them as
        // font icons.
        String extra = "{faw-calendar} " + HtmlUtils.formatDate(post.getDate()) + "   {faw-user} " + post.getAuthorName();
        metaView.setText(extra);
        metaView.setOnClickListener(new AuthorClickListener(this, post));

        if (!offline && this.post != null) {
            //Fetch category detail items(name,id..)
            List<CategoriesDetailItem> categoriesDetailItems = post.getCategoriesDetails();
            // Adds one clickable chip per category detail; the list must be non-null while online.
            for (CategoriesDetailItem detailItem : categoriesDetailItems) {

                Chip chip = new Chip(getContext(), null);
                chip.setText(detailItem.getName());
                chip.setOnClickListener(new CategoryClickListener(this, detailItem));
                categoryGroup.addView(chip);
            }
        }

        //Show related posts for the categories of this post

        if (offline) {
            categoriesView.setVisibility(View.GONE);
        } else {
            String categories = null;
            if (post.getCategories() != null) {
                // Turns the category ids into a comma list for NewsFragment: [3, 17] becomes "[3,
                // 17]" from Arrays.toString, then "3, 17" once the brackets are cut off. With no
                // categories, null is passed.
                categories = Arrays.toString(this.post.getCategories().toArray(new Integer[this.post.getCategories().size()]));
                categories = categories.substring(1, categories.length() - 1);
            }
            Bundle bundle = new Bundle();
            bundle.putString("categories", categories);

            Fragment frag = new NewsFragment();
            frag.setArguments(bundle);
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            // 4097: fragment open transition
            transaction.setTransition(4097);
            // Replaces whatever sits in the related-posts container with the new NewsFragment,
            // inside the child fragment manager.
            transaction.replace(R.id.category_relatedPosts, frag, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }

        commentsButton.setVisibility(View.VISIBLE);
        // The comment count is inserted into the comments_string resource as a string.
        commentsButton.setText(String.format(getResources().getString(R.string.comments_string), String.valueOf(post.getCommentCount())));
        commentsButton.setOnClickListener(new CommentsClickListener(this, post));

        //Page head with stylesheet and script, plus dark colors in dark mode
        String header = "<link rel=\"stylesheet\" href=\"defaultstyles.css\" ><script src=\"script.js\"></script>";
        if (darkMode) {
            header = header + "<style>*{background-color:#111111;color:#fff!important;}</style>";
        }

        // Because the link, script and style tags come before the body content, jsoup places them
        // in the document head when it parses.
        String text = header + post.getContent().getRendered();

        org.jsoup.nodes.Document html = HtmlUtils.parse(text);
        // Images are collected before anchors are unwrapped; replaceWith moves the same img
        // elements, so these references and their indices stay valid.
        ArrayList<org.jsoup.nodes.Element> images = html.select("img");

        // Replace links to image files with the image they contain
        ArrayList<org.jsoup.nodes.Element> imagesExcluding = html.select("a[href*='.jpg']:has(img),a[href*='.png']:has(img)");

        // <a href="x.jpg"><img src="t.jpg"></a> becomes <img src="t.jpg">, dropping the link so
        // the tap goes to imageClicked instead.
        for (org.jsoup.nodes.Element element : imagesExcluding) {
            element.replaceWith(element.selectFirst("img"));
        }

        for (int i = 0; i < images.size(); i++) {
            imageUrls.add(images.get(i).attr("src"));
            images.get(i).attr("onclick", "imageClicked(" + i + ")");
        }

        String siteUrl = ApiClient.siteUrl();
        // Only anchors whose href starts with the site URL are rewritten here.
        ArrayList<org.jsoup.nodes.Element> elements = html.select("a[href^=\"" + siteUrl + "\"]");
        for (org.jsoup.nodes.Element element : elements) {
            // The test looks at the anchor's inner HTML, not at its href, for the listed file
            // extensions.
            if (!element.html().contains(".png") &&
                    !element.html().contains(".jpg") &&
                    !element.html().contains(".gif") &&
                    !element.html().contains(".zip") &&
                    !element.html().contains(".pdf") &&
                    !element.html().contains(".mp3") &&
                    !element.html().contains(".mp4") &&
                    !element.html().contains(".rar")) {
                // The href moves into a siteUrlClicked call and the href becomes "#", so the tap
                // is handled by script instead of by WebView navigation.
                element.attr("onclick", "siteUrlClicked('" + toJsStringContent(element.attr("href")) + "')");
                element.attr("href", "#");
                Log.e("PostFragment", element.outerHtml());
            } else {
                //DownloadTag
                element.attr("download", true);
            }
        }

        //here we remove the srcset attribute from images
        ArrayList<org.jsoup.nodes.Element> fixSrcsetImages = html.select("img[srcset]");
        // Without srcset, the WebView has to use each image's src, which is the value stored in
        // imageUrls.
        for (org.jsoup.nodes.Element element : fixSrcsetImages) {

            org.jsoup.helper.Validate.notEmpty("srcset");
            org.jsoup.nodes.Attributes attributes = element.attributes();
            if (attributes.hasKey("srcset")) {
                attributes.remove("srcset");
            }
            Log.e("Tag", "Tag; " + element.html());
        }

        // Exclude the featured image from the html in case it exists, otherwise it will be shown twice
        if (this.post.getFeaturedImgUrl() != null) {
            org.jsoup.nodes.Element featuredImage = html.selectFirst("img");
            if (featuredImage != null) {
                if (featuredImage.attr("src").equals(this.post.getFeaturedImgUrl())) {
                    featuredImage.remove();
                }
            }
        }

        // Hide the loading view
        loadingView.setVisibility(View.GONE);

        // Injected android object
        webView.addJavascriptInterface(new JsBridge(getActivity(), webView, imageUrls), "Android");

        // Delay the loading of html for a second
        webView.postDelayed(new HtmlLoader(this, html), 1000);

        //Disable copying the content
        if (!MainApplication.getInstance(getContext()).getSettings().getPostSettings().isContentCopyEnabled()) {
            // Consuming long clicks, together with the two lines below, stops text selection and
            // so prevents copying.
            webView.setOnLongClickListener(ConsumeLongClickListener.INSTANCE);
            webView.setLongClickable(false);
            webView.setHapticFeedbackEnabled(false);
        }

        // Site URLs are consumed without loading because in-site anchors are already routed
        // through siteUrlClicked. Other URLs open as the "externalLinks" setting says, and any
        // other setting value opens nothing but still blocks the load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                //Get the default setting for opening links from the global settings
                String defaultExternalSetting = MainApplication.getInstance(getContext()).getSettings().getPostSettings().getExternalLinks();
                String url;
                try {
                    url = request.getUrl().toString();
                    String host = request.getUrl().getHost();
                } catch (Exception e) {
                    // If the URL cannot be read, false lets the WebView load the request itself.
                    return false;
                }

                String siteUrl = ApiClient.siteUrl();
                // This is a substring test, so an outside URL that carries the site URL anywhere
                // in it, for example in a query, also counts as in-site.
                if (url.contains(siteUrl)) {
                    return true;
                } else {
                    //Open links outside the site according to the setting
                    switch (defaultExternalSetting) {
                        case "app":
                            Intent titanIntent = new Intent(getContext(), ContainerActivity.class);
                            titanIntent.putExtra("screen", "webview");
                            titanIntent.putExtra("url", url);
                            startActivity(titanIntent);
                            break;
                        case "chrome":
                            Intent newIn = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            newIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            newIn.setPackage("com.android.chrome");
                            try {
                                startActivity(newIn);
                            } catch (ActivityNotFoundException ex) {
                                // Chrome browser presumably not installed so allow user to choose instead
                                newIn.setPackage(null);
                                startActivity(newIn);
                            }
                            break;
                        case "chooser":
                            Intent ii = new Intent(Intent.ACTION_VIEW);
                            ii.setData(Uri.parse(url));
                            startActivity(ii);
                            break;
                    }

                    return true;
                }

            }

        });

        // Handles downloads started from the page, including the links marked with the download
        // attribute above.
        webView.setDownloadListener(new DownloadStartListener(this));

        // allow loading of local resources within asset directory in webview
        webView.addPermittedHostname("file:///android_asset/");

        // Listen for external page and download requests
        webView.setListener(getActivity(), new AdvancedWebView.Listener() {
            @Override
            public void onPageFinished(String url) {
            }

            @Override
            public void onExternalPageRequest(String url) {
                //Open the external page according to the link setting

                String defaultExternalSetting = MainApplication.getInstance(getContext()).getSettings().getPostSettings().getExternalLinks();
                Intent newIn;

                switch (defaultExternalSetting) {
                    case "chrome":
                        newIn = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        newIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        newIn.setPackage("com.android.chrome");
                        try {
                            startActivity(newIn);
                        } catch (ActivityNotFoundException ex) {
                            // Chrome browser presumably not installed so allow user to choose instead
                            newIn.setPackage(null);
                            startActivity(newIn);
                        }
                        break;
                    case "chooser":
                        newIn = new Intent(Intent.ACTION_VIEW);
                        newIn.setData(Uri.parse(url));
                        startActivity(newIn);
                        break;
                    case "app":
                        newIn = new Intent(getContext(), ContainerActivity.class);
                        newIn.putExtra("screen", "webview");
                        newIn.putExtra("url", url);
                        startActivity(newIn);
                        break;
                }

            }

            @Override
            public void onPageStarted(String url, Bitmap favicon) {
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
                // Only a toast is shown here; nothing is downloaded in this callback.
                Toast.makeText(getContext(), "Download requested " + suggestedFilename, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
