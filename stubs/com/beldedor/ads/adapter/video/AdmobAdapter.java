package com.beldedor.ads.adapter.video;

/**
 * Stand-in for the ad network admob's reward video adapter: it rewards by its own reward event.
 */
public class AdmobAdapter extends StandInRewardVideoAdapter {

    public AdmobAdapter() {
        super("admob", true);
    }
}
