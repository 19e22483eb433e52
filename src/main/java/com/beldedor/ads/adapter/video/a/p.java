package com.beldedor.ads.adapter.video.a;

import com.beldedor.ads.adapter.a.AdAdapter;
import com.beldedor.ads.adapter.video.RewardVideoListener;

/**
 * A network's reward video adapter for one placement.
 */
public abstract class p extends AdAdapter<RewardVideoListener> {

    protected p(String network) {
        super(network);
    }
}
