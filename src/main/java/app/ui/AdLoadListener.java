package app.ui;

import com.google.android.gms.ads.AdView;
import com.pbpagez.pbpagez.ContainerActivity;

/**
 * Shows the ad view only in onAdLoaded(); onAdFailedToLoad(int) leaves it unchanged, and the
 * activity argument is not kept.
 */
public class AdLoadListener extends com.google.android.gms.ads.AdListener {
    public final AdView adView;

    public AdLoadListener(ContainerActivity containerActivity, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(0);
    }
}
