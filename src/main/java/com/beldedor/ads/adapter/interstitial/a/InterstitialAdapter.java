/*
 * Fixes the adapter's listener type to InterstitialListener; the network name passes up to
 * AdAdapter, where getType returns it.
 */
package com.beldedor.ads.adapter.interstitial.a;

import com.beldedor.ads.adapter.a.AdAdapter;
import com.beldedor.ads.adapter.interstitial.InterstitialListener;

/**
 * A network's interstitial adapter for one placement.
 */
public abstract class InterstitialAdapter extends AdAdapter<InterstitialListener> {

    protected InterstitialAdapter(String network) {
        super(network);
    }
}
