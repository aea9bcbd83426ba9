/*
 * Finds the UnifiedNativeAdView in an ad_tile row and registers its child views as the ad's
 * headline, body, call-to-action, icon, price, store, star-rating and advertiser views. This
 * wiring runs once per holder, in the constructor, so binding an ad later only has to fill the
 * views and attach the ad with setNativeAd.
 */
package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pbpagez.pbpagez.R;

/**
 * Row of a native ad; the ad_tile layout names its asset views for the ad view.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {

    public UnifiedNativeAdView adView;

    public AdViewHolder(View view) {
        super(view);
        // The asset lookups below search within adView, so every asset view must sit inside it in
        // the layout.
        adView = view.findViewById(R.id.ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }
}
