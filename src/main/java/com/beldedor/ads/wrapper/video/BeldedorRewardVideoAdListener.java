/*
 * Callbacks an app implements for reward video click, display, reward, no reward with a reason,
 * and close.
 */
package com.beldedor.ads.wrapper.video;

public interface BeldedorRewardVideoAdListener {

    void onVideoAdClicked();

    void onVideoAdDisplayed();

    void onVideoAdReward();

    void onVideoAdDontReward(String reason);

    void onVideoAdClosed();
}
