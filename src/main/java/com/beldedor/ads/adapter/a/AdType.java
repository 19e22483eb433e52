/*
 * Two string constants that prefix config keys and choose the adapter package.
 */
package com.beldedor.ads.adapter.a;

/**
 * The ad type names. A placement's config key is type + "_" + placement.
 */
public class AdType {

    public static final String INTERSTITIAL = "interstitial";

    public static final String REWARDVIDEO = "rewardvideo";
}
