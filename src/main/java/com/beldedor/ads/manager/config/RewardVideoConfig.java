/*
 * Adds the reward video settings to the shared placement config: whether to show a video at all,
 * and the least watch time.
 */
package com.beldedor.ads.manager.config;

import com.beldedor.ads.adapter.a.AdType;
import com.beldedor.ads.adapter.video.a.RewardVideoAdapter;

import org.json.JSONObject;

/**
 * A reward video placement's config.
 */
public class RewardVideoConfig extends PlacementConfig<RewardVideoAdapter> {

    private final boolean mShowAd;
    private final long mMinWatchSeconds;

    RewardVideoConfig(String key, JSONObject json) {
        super(AdType.REWARDVIDEO, key, json);
        // show_ad defaults to true, so a config without it still shows videos; min_watch_seconds
        // defaults to 0.
        mShowAd = json.optBoolean("show_ad", true);
        mMinWatchSeconds = json.optLong("min_watch_seconds");
    }

    /** The least watched seconds for a reward, for networks without a reward event of their own. */
    public long getMinWatchSeconds() {
        return mMinWatchSeconds;
    }

    /** show_ad: when false the reward is paid without a video. */
    public boolean isShowAd() {
        return mShowAd;
    }
}
