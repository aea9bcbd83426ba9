/*
 * Ad listener for the container screen that reveals the activity's ad container once an ad has
 * loaded.
 */
package app.ui;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.pbpagez.pbpagez.ContainerActivity;

public class ContainerAdListener implements AdListener {
    public final ContainerActivity activity;

    public ContainerAdListener(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Ad error callback
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only a successful load makes the container visible, and an error leaves it however the
        // layout set it.
        this.activity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
