package com.beldedor.ads.manager.config;

import com.beldedor.ads.adapter.a.AdType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The config in force: the library's local default until the online config for the app's key has
 * been read. Placements are kept under their keys, ad type + "_" + placement.
 */
public class OnlineConfig {

    /** True while the local default config is in force: until the online config is read, and for good when that fails. */
    public static boolean a = true;

    private static final OnlineConfig sInstance = new OnlineConfig();

    /** The config's two preload switches: either one turns preloading on. */
    public boolean d;
    public boolean f;

    private Map<String, d> mInterstitials = new LinkedHashMap<>();
    private Map<String, e> mRewardVideos = new LinkedHashMap<>();

    public static OnlineConfig a() {
        return sInstance;
    }

    /** An interstitial placement's config, null for an unknown key. */
    public d b(String key) {
        return mInterstitials.get(key);
    }

    /** The interstitial placements' configs. */
    public Collection<d> c() {
        return mInterstitials.values();
    }

    /** A reward video placement's config, null for an unknown key. */
    public e d(String key) {
        return mRewardVideos.get(key);
    }

    /** Puts the config json in force. */
    public void a(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONObject placements = root.getJSONObject("placements");
        Map<String, d> interstitials = new LinkedHashMap<>();
        Map<String, e> rewardVideos = new LinkedHashMap<>();
        for (Iterator<String> keys = placements.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.startsWith(AdType.INTERSTITIAL + "_")) {
                interstitials.put(key, new d(key, placements.getJSONObject(key)));
            } else if (key.startsWith(AdType.REWARDVIDEO + "_")) {
                rewardVideos.put(key, new e(key, placements.getJSONObject(key)));
            }
        }
        mInterstitials = interstitials;
        mRewardVideos = rewardVideos;
        d = root.optBoolean("preload");
        f = root.optBoolean("auto_preload");
        com.beldedor.ads.manager.settings.a_2.a().a(root.optJSONObject("load_window"));
    }
}
