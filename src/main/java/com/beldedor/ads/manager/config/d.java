package com.beldedor.ads.manager.config;

import com.beldedor.ads.adapter.a.AdType;
import com.beldedor.ads.adapter.interstitial.a.InterstitialAdapter;

import org.json.JSONObject;

/**
 * An interstitial placement's config.
 */
public class d extends PlacementConfig<InterstitialAdapter> {

    private final String mAdType;
    private final long mMinShowDelay;
    private final long mMaxShowDelay;
    private final boolean mRemoveAdsDialog;

    d(String key, JSONObject json) {
        super(AdType.INTERSTITIAL, key, json);
        mAdType = json.optString("ad_type", "normal");
        mMinShowDelay = json.optLong("min_show_delay");
        mMaxShowDelay = json.optLong("max_show_delay", mMinShowDelay);
        mRemoveAdsDialog = json.optBoolean("remove_ads_dialog");
    }

    /** The placement's ad type: "boot" is ready at once. */
    public String i() {
        return mAdType;
    }

    /** Whether the remove-ads dialog follows a close. */
    public boolean j() {
        return mRemoveAdsDialog;
    }

    /** The most show delay in ms. */
    public long k() {
        return mMaxShowDelay;
    }

    /** The least show delay in ms. */
    public long l() {
        return mMinShowDelay;
    }
}
