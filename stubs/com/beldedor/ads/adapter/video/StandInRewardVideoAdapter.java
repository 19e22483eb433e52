package com.beldedor.ads.adapter.video;

import android.content.Context;

import com.beldedor.ads.adapter.video.a.RewardVideoAdapter;

/**
 * Stand-in for an ad network's reward video, not a real network: a load succeeds at once and
 * showing reports opened. click() and close() are the user's taps on the video being shown; a
 * network with a reward event of its own reports it when the video played to its end.
 */
public class StandInRewardVideoAdapter extends RewardVideoAdapter {

    private static StandInRewardVideoAdapter sShowing;
    private final boolean mRewardEvent;

    protected StandInRewardVideoAdapter(String network, boolean rewardEvent) {
        super(network);
        mRewardEvent = rewardEvent;
    }

    @Override
    protected void onLoad(Context context) {
        getAffInfo().trackingText = getType() + ":" + getRequestId();
        onLoaded();
    }

    @Override
    protected void onShow() {
        sShowing = this;
        System.out.println("  (" + getType() + " shows its video)");
        mListener.onRewardedVideoAdOpened();
    }

    public static void click() {
        sShowing.mListener.onRewardedVideoAdClick();
    }

    public static void close(boolean playedToEnd) {
        StandInRewardVideoAdapter ad = sShowing;
        sShowing = null;
        if (playedToEnd && ad.mRewardEvent) {
            ad.mListener.onRewardedVideoAdRewarded();
        }
        ad.mListener.onRewardedVideoAdClosed();
    }
}
