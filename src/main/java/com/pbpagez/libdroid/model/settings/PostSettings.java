/*
 * Gson model of the post screen options: content copying, external link handling, text-to-speech,
 * and banner or interstitial ads. Any boolean Gson does not find stays false, and any missing int
 * stays 0.
 */
package com.pbpagez.libdroid.model.settings;

import com.google.gson.annotations.SerializedName;

public class PostSettings {

    @SerializedName("content_copy_enabled")
    private boolean contentCopyEnabled;

    /**
     * Kept as the raw string from external_links; nothing in this model checks its value.
     */
    @SerializedName("external_links")
    private String externalLinks;

    @SerializedName("speak_enabled")
    private boolean speakEnabled;

    @SerializedName("banner_ads_enabled")
    private boolean bannerAdsEnabled;

    @SerializedName("interstitial_ads_enabled")
    private boolean interstitialAdsEnabled;

    /**
     * An absent interstitial_ad_frequency leaves 0.
     */
    @SerializedName("interstitial_ad_frequency")
    private int interstitialAdFrequency;

    public boolean isContentCopyEnabled() {
        return contentCopyEnabled;
    }

    public String getExternalLinks() {
        return externalLinks;
    }

    public boolean isSpeakEnabled() {
        return speakEnabled;
    }

    public boolean isBannerAdsEnabled() {
        return bannerAdsEnabled;
    }

    public boolean isInterstitialAdsEnabled() {
        return interstitialAdsEnabled;
    }

    public int getInterstitialAdFrequency() {
        return interstitialAdFrequency;
    }
}
