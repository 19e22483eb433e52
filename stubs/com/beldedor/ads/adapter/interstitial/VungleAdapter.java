package com.beldedor.ads.adapter.interstitial;

/**
 * Stand-in for the ad network vungle's interstitial adapter.
 */
public class VungleAdapter extends StandInInterstitialAdapter {

    public VungleAdapter() {
        super("vungle");
    }
}
