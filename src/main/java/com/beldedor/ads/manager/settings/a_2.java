package com.beldedor.ads.manager.settings;

import org.json.JSONObject;

/**
 * Settings the config gives beside its placements.
 */
public class a_2 {

    private static final a_2 sInstance = new a_2();

    private JSONObject mLoadWindows;

    public static a_2 a() {
        return sInstance;
    }

    /** The ms after init during which a readiness check of adType may start a load. */
    public long a(String adType) {
        return mLoadWindows == null ? 0 : mLoadWindows.optLong(adType);
    }

    public void a(JSONObject loadWindows) {
        mLoadWindows = loadWindows;
    }
}
