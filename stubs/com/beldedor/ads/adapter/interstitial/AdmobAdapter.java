package com.beldedor.ads.adapter.interstitial;

/**
 * Stand-in for the ad network admob's interstitial adapter.
 */
public class AdmobAdapter extends StandInInterstitialAdapter {

    public AdmobAdapter() {
        super("admob");
    }
}
