/*
 * Parses what every placement config shares from its JSON: the placement id from the key, the
 * network list, the optional show trigger and the daily cap. Subclasses call this constructor with
 * their AdType name; because it is package-private, only classes in this package, such as
 * OnlineConfig, can build configs.
 */
package com.beldedor.ads.manager.config;

import com.beldedor.ads.adapter.a.AdAdapter;
import com.beldedor.ads.manager.a.ShowTrigger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What interstitial and reward video placement configs share. T is the placement's adapter type.
 */
public abstract class PlacementConfig<T extends AdAdapter<?>> {

    private final String mAdType;
    private final String mPlacement;
    private final List<String> mNetworks = new ArrayList<>();
    private final ShowTrigger mShowTrigger;
    private final int mDailyCap;

    PlacementConfig(String adType, String key, JSONObject json) {
        mAdType = adType;
        // Strips the type and the underscore: interstitial_home with type interstitial (12
        // characters) gives substring(13), which is home.
        mPlacement = key.substring(adType.length() + 1);
        JSONArray networks = json.optJSONArray("networks");
        // A missing networks array leaves the list empty, and then load never creates an adapter
        // for the placement.
        for (int i = 0; networks != null && i < networks.length(); i++) {
            mNetworks.add(networks.optString(i));
        }
        JSONObject trigger = json.optJSONObject("show_trigger");
        mShowTrigger = trigger == null ? null : new ShowTrigger(trigger);
        // An absent daily_cap reads as 0, which DailyShowCap treats as no cap.
        mDailyCap = json.optInt("daily_cap");
    }

    /** The ad type name, an AdType's. */
    public String getAdType() {
        return mAdType;
    }

    /** The config key: ad type + "_" + placement. */
    public String getKey() {
        // Rebuilt from its parts; it equals the key the config was built from, since the placement
        // is that key minus the prefix.
        return mAdType + "_" + mPlacement;
    }

    /** The networks that serve the placement, in the config's order. */
    public List<String> getNetworks() {
        return mNetworks;
    }

    /** Shows a day at most, 0 for no cap. */
    public int getDailyCap() {
        return mDailyCap;
    }

    /** The show trigger, null when the config gives none. */
    public ShowTrigger getShowTrigger() {
        return mShowTrigger;
    }

    /** The placement id. */
    public String getPlacement() {
        return mPlacement;
    }
}
