/*
 * Keeps a show count and the time of the last show for each placement key in preferences; the
 * count holds only while that time falls today, so it starts anew each day without any reset step.
 */
package com.beldedor.ads.manager.a;

import android.content.Context;
import android.text.format.DateUtils;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.manager.config.PlacementConfig;
import com.beldedor.ads.tool.PrefsHelper;

/**
 * The daily show cap of each placement.
 */
public class DailyShowCap {

    private static final String KEY_SHOWS = "daily_shows_";
    private static final String KEY_SHOWS_DAY = "daily_shows_day_";

    /** True while today's shows are under the placement's cap, or it has none. */
    public static boolean isUnderCap(PlacementConfig<?> config) {
        // A cap of 0 or less means no limit. Example: cap 3 with two shows today gives 2 < 3, so a
        // third show is allowed.
        return config.getDailyCap() <= 0 || shows(config) < config.getDailyCap();
    }

    /** Counts a show. */
    public static void countShow(PlacementConfig<?> config) {
        Context con = BeldedorAdsSdk.getContext();
        // When the last show was on an earlier day shows returns 0, so the stored count becomes 1,
        // not the earlier total plus one.
        PrefsHelper.putLong(con, KEY_SHOWS + config.getKey(), shows(config) + 1);
        PrefsHelper.putLong(con, KEY_SHOWS_DAY + config.getKey(), System.currentTimeMillis());
    }

    private static long shows(PlacementConfig<?> config) {
        Context con = BeldedorAdsSdk.getContext();
        return DateUtils.isToday(PrefsHelper.getLong(con, KEY_SHOWS_DAY + config.getKey())) ? PrefsHelper.getLong(con, KEY_SHOWS + config.getKey()) : 0;
    }
}
