/*
 * Singleton holding the load_window object of the config in force; OnlineConfig.apply replaces it
 * on every apply.
 */
package com.beldedor.ads.manager.settings;

import org.json.JSONObject;

/**
 * Settings the config gives beside its placements.
 */
public class AdSettings {

    private static final AdSettings sInstance = new AdSettings();

    private JSONObject mLoadWindows;

    public static AdSettings getInstance() {
        return sInstance;
    }

    /** The ms after init during which a readiness check of adType may start a load. */
    public long getLoadWindow(String adType) {
        // With no windows set, or no entry for the type, the window is 0 ms.
        return mLoadWindows == null ? 0 : mLoadWindows.optLong(adType);
    }

    public void setLoadWindows(JSONObject loadWindows) {
        mLoadWindows = loadWindows;
    }
}
