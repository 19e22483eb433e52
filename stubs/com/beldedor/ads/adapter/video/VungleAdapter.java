package com.beldedor.ads.adapter.video;

/**
 * Stand-in for the ad network vungle's reward video adapter: it has no reward event, the library
 * rewards by watched time.
 */
public class VungleAdapter extends StandInRewardVideoAdapter {

    public VungleAdapter() {
        super("vungle", false);
    }
}
