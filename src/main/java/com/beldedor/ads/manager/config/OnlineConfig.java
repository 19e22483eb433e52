/*
 * Singleton holding the placement configs in force, the preload flags and, through AdSettings, the
 * load windows. apply parses a whole config document, builds new maps and swaps them in only after
 * every placement has parsed, so a JSON error leaves the previous placements whole. BeldedorAdsSdk
 * calls apply twice: first with the bundled default, then on the main thread with the online one.
 */
package com.beldedor.ads.manager.config;

import com.beldedor.ads.adapter.a.AdType;
import com.beldedor.ads.manager.settings.AdSettings;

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
    public static boolean usesLocalDefault = true;

    /**
     * Created eagerly, so getInstance never returns null and all callers share one config.
     */
    private static final OnlineConfig sInstance = new OnlineConfig();

    /** The config's two preload switches: either one turns preloading on. */
    public boolean preload;
    public boolean autoPreload;

    /**
     * LinkedHashMap keeps the order in which keys() yielded the keys, and getInterstitialConfigs
     * hands that order to the debug list.
     */
    private Map<String, InterstitialConfig> mInterstitials = new LinkedHashMap<>();
    private Map<String, RewardVideoConfig> mRewardVideos = new LinkedHashMap<>();

    public static OnlineConfig getInstance() {
        return sInstance;
    }

    /** An interstitial placement's config, null for an unknown key. */
    public InterstitialConfig getInterstitialConfig(String key) {
        return mInterstitials.get(key);
    }

    /** The interstitial placements' configs. */
    public Collection<InterstitialConfig> getInterstitialConfigs() {
        // A live view of the map in force; a later apply replaces the map, so a view taken earlier
        // keeps showing the old placements.
        return mInterstitials.values();
    }

    /** A reward video placement's config, null for an unknown key. */
    public RewardVideoConfig getRewardVideoConfig(String key) {
        return mRewardVideos.get(key);
    }

    /** Puts the config json in force. */
    public void apply(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        // getJSONObject throws when placements is missing, so in that case nothing is replaced.
        JSONObject placements = root.getJSONObject("placements");
        Map<String, InterstitialConfig> interstitials = new LinkedHashMap<>();
        Map<String, RewardVideoConfig> rewardVideos = new LinkedHashMap<>();
        for (Iterator<String> keys = placements.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Keys with neither prefix are skipped. Example: interstitial_home becomes an
            // InterstitialConfig with placement home.
            if (key.startsWith(AdType.INTERSTITIAL + "_")) {
                interstitials.put(key, new InterstitialConfig(key, placements.getJSONObject(key)));
            } else if (key.startsWith(AdType.REWARDVIDEO + "_")) {
                rewardVideos.put(key, new RewardVideoConfig(key, placements.getJSONObject(key)));
            }
        }
        mInterstitials = interstitials;
        mRewardVideos = rewardVideos;
        preload = root.optBoolean("preload");
        autoPreload = root.optBoolean("auto_preload");
        // A missing load_window passes null, which makes AdSettings return 0 for every type.
        AdSettings.getInstance().setLoadWindows(root.optJSONObject("load_window"));
    }
}
