/*
 * Adds the interstitial-only settings to the shared placement config: the ad type, the show delay
 * range and the remove-ads dialog switch.
 */
package com.beldedor.ads.manager.config;

import com.beldedor.ads.adapter.a.AdType;
import com.beldedor.ads.adapter.interstitial.a.InterstitialAdapter;

import org.json.JSONObject;

/**
 * An interstitial placement's config.
 */
public class InterstitialConfig extends PlacementConfig<InterstitialAdapter> {

    private final String mInterstitialType;
    private final long mMinShowDelay;
    private final long mMaxShowDelay;
    private final boolean mRemoveAdsDialog;

    InterstitialConfig(String key, JSONObject json) {
        super(AdType.INTERSTITIAL, key, json);
        // An absent ad_type is treated as normal.
        mInterstitialType = json.optString("ad_type", "normal");
        mMinShowDelay = json.optLong("min_show_delay");
        // Without max_show_delay the range collapses to the minimum: min 2000 and no max gives
        // 2000 to 2000. Both default to 0.
        mMaxShowDelay = json.optLong("max_show_delay", mMinShowDelay);
        // optBoolean gives false when the key is absent.
        mRemoveAdsDialog = json.optBoolean("remove_ads_dialog");
    }

    /** The placement's ad type: "boot" is ready at once. */
    public String getInterstitialType() {
        return mInterstitialType;
    }

    /** Whether the remove-ads dialog follows a close. */
    public boolean hasRemoveAdsDialog() {
        return mRemoveAdsDialog;
    }

    /** The most show delay in ms. */
    public long getMaxShowDelay() {
        return mMaxShowDelay;
    }

    /** The least show delay in ms. */
    public long getMinShowDelay() {
        return mMinShowDelay;
    }
}
