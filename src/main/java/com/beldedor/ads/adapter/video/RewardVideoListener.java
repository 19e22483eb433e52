/*
 * Callbacks a reward video adapter reports: click, reward earned, opened and closed.
 */
package com.beldedor.ads.adapter.video;

public interface RewardVideoListener {

    void onRewardedVideoAdClick();

    void onRewardedVideoAdRewarded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();
}
