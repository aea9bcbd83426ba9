/*
 * Native ad options for post lists, read from the post_list settings object.
 */
package com.pbpagez.libdroid.model.settings;

import com.google.gson.annotations.SerializedName;

public class PostListSettings {

    @SerializedName("native_ads_enabled")
    private boolean nativeAdsEnabled;

    /**
     * Stays 0 when native_ads_frequency is missing from the response.
     */
    @SerializedName("native_ads_frequency")
    private int nativeAdsFrequency;

    public boolean isNativeAdsEnabled() {
        return nativeAdsEnabled;
    }

    public int getNativeAdsFrequency() {
        return nativeAdsFrequency;
    }
}
