/*
 * Fixes the listener type to RewardVideoListener and passes the network name up to AdAdapter.
 */
package com.beldedor.ads.adapter.video.a;

import com.beldedor.ads.adapter.a.AdAdapter;
import com.beldedor.ads.adapter.video.RewardVideoListener;

/**
 * A network's reward video adapter for one placement.
 */
public abstract class RewardVideoAdapter extends AdAdapter<RewardVideoListener> {

    protected RewardVideoAdapter(String network) {
        super(network);
    }
}
