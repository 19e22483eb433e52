/*
 * Gives each PlacementConfig instance one RequestStrategy, created on first request, and finds
 * adapter classes by name. PlacementConfig keeps Object's equals and hashCode, so the map is keyed
 * by instance: a config built by a later OnlineConfig.apply gets a new, empty strategy.
 */
package com.beldedor.ads.manager.strategy;

import com.beldedor.ads.adapter.a.AdAdapter;
import com.beldedor.ads.adapter.a.AdType;
import com.beldedor.ads.manager.config.PlacementConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The request strategy of each placement config. A network's adapter is found by a class name
 * made from the network's name, so an app adds a network by adding its adapter: for the network
 * "admob", com.beldedor.ads.adapter.interstitial.AdmobAdapter and
 * com.beldedor.ads.adapter.video.AdmobAdapter.
 */
public class RequestStrategyManager {

    private static final Map<PlacementConfig<?>, RequestStrategy<?>> sStrategies = new HashMap<>();

    /** The strategy of that placement config, the same instance on every call. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends AdAdapter<?>> RequestStrategy<T> getStrategy(PlacementConfig<T> config) {
        RequestStrategy<T> strategy = (RequestStrategy<T>) sStrategies.get(config);
        if (strategy == null) {
            strategy = new RequestStrategy<>(config);
            sStrategies.put(config, strategy);
        }
        return strategy;
    }

    /** The network's adapter class for the ad type, null when the app has none. */
    public static Class<?> findAdapterClass(String adType, String network) {
        // Any ad type other than interstitial maps to the video package.
        String pkg = adType.equals(AdType.INTERSTITIAL) ? "interstitial" : "video";
        try {
            // Capitalises only the first letter: playable_inner gives Playable_innerAdapter. An
            // empty network name makes charAt throw.
            return Class.forName("com.beldedor.ads.adapter." + pkg + "."
                    + Character.toUpperCase(network.charAt(0)) + network.substring(1) + "Adapter");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
