package com.beldedor.ads.adapter.interstitial;

import android.content.Context;

import com.beldedor.ads.adapter.interstitial.a.InterstitialAdapter;

/**
 * Stand-in for an ad network's interstitial, not a real network: a load succeeds at once and
 * showing reports displayed. click() and close() are the user's taps on the ad being shown.
 */
public class StandInInterstitialAdapter extends InterstitialAdapter {

    private static StandInInterstitialAdapter sShowing;

    protected StandInInterstitialAdapter(String network) {
        super(network);
    }

    @Override
    protected void onLoad(Context context) {
        getAffInfo().trackingText = getType() + ":" + getRequestId();
        onLoaded();
    }

    @Override
    protected void onShow() {
        sShowing = this;
        System.out.println("  (" + getType() + " shows its interstitial)");
        mListener.onDisplayed();
    }

    public static void click() {
        sShowing.mListener.onClicked();
    }

    public static void close() {
        StandInInterstitialAdapter ad = sShowing;
        sShowing = null;
        ad.mListener.onClosed();
    }
}
