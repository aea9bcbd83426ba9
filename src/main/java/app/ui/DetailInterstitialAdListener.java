/*
 * Listener for the detail screen's interstitial ad that logs each lifecycle event under the
 * activity's tag and shows the ad as soon as it has loaded. Display and dismissal are logged at
 * error level, while load, click and impression use debug level.
 */
package app.ui;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.pbpagez.pbpagez.DetailActivity;

public class DetailInterstitialAdListener implements InterstitialAdListener {
    public final DetailActivity activity;

    public DetailInterstitialAdListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e(activity.TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e(activity.TAG, "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(activity.TAG, "Interstitial ad failed to load: " + adError.getErrorCode());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d(activity.TAG, "Interstitial ad is loaded and ready to be displayed!");
        // Show the ad
        if (activity.interstitialAd.isAdLoaded()) {
            // The isAdLoaded check just above guards this call, so show is reached only for an ad
            // that reports itself ready.
            activity.interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d(activity.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d(activity.TAG, "Interstitial ad impression logged!");
    }
}
