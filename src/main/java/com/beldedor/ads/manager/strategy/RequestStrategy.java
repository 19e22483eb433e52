/*
 * Keeps, for one placement config, at most one adapter per configured network, keyed by network
 * name. load fills the gaps by creating adapters through reflection and starting a load on each
 * one that holds no ad; peek picks a loaded adapter and can remove it so the caller owns it;
 * doAfterAdapterShowed drops the shown adapter and refills. All of these are synchronized on the
 * strategy, so a load and a peek never interleave.
 */
package com.beldedor.ads.manager.strategy;

import android.content.Context;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.a.AdAdapter;
import com.beldedor.ads.manager.config.PlacementConfig;
import com.beldedor.ads.tool.LogHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One placement's adapters: one for each configured network whose adapter is present.
 */
public class RequestStrategy<T extends AdAdapter<?>> {

    private final PlacementConfig<T> mConfig;
    /**
     * Lookups go by network name from the config's list, so this map's own iteration order doesn't
     * decide which network is picked.
     */
    private final Map<String, T> mAdapters = new LinkedHashMap<>();

    RequestStrategy(PlacementConfig<T> config) {
        mConfig = config;
    }

    /** The first load. */
    public void preload(Context ctx) {
        load(ctx);
    }

    /** Loads each network's adapter that holds no loaded ad, in place of one taken or destroyed. */
    @SuppressWarnings("unchecked")
    public synchronized void load(Context ctx) {
        for (String network : mConfig.getNetworks()) {
            T adapter = mAdapters.get(network);
            // A network with no adapter yet, or one whose adapter was destroyed, gets a new
            // instance; a valid one already present is reused.
            if (adapter == null || !adapter.isValid()) {
                Class<?> adapterClass = RequestStrategyManager.findAdapterClass(mConfig.getAdType(), network);
                // A network the config names but whose adapter class the app lacks is skipped
                // without a log.
                if (adapterClass == null) {
                    continue;
                }
                try {
                    // Needs a public no-argument constructor; any reflective failure is logged and
                    // that network is skipped.
                    adapter = (T) adapterClass.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    LogHelper.exception(e.getMessage());
                    continue;
                }
                mAdapters.put(network, adapter);
            }
            // An adapter that already holds an ad is left alone, so repeated calls only start
            // loads where an ad is missing.
            if (!adapter.isLoaded()) {
                LogHelper.debug("RequestStrategy " + mConfig.getKey() + " load " + network);
                adapter.load(ctx);
            }
        }
    }

    /**
     * The first adapter that holds a loaded ad, the networks named in order (comma-separated)
     * first. When take is true the adapter leaves the strategy. When none is loaded and
     * allowNetRequest is true a load starts, and null is returned.
     */
    public synchronized T peek(Context ctx, boolean take, String order, boolean allowNetRequest) {
        List<String> networks = new ArrayList<>();
        if (order != null) {
            // Example: order "nend, admob" with networks [admob, maio] gives nend, admob, admob,
            // maio; a network listed twice is just checked twice, and a preferred network the
            // config doesn't list never has an adapter here.
            for (String network : order.split(",")) {
                networks.add(network.trim());
            }
        }
        networks.addAll(mConfig.getNetworks());
        for (String network : networks) {
            T adapter = mAdapters.get(network);
            if (adapter != null && adapter.isLoaded()) {
                if (take) {
                    // Removed, so the next load creates a fresh adapter for that network instead
                    // of reusing the taken one.
                    mAdapters.remove(network);
                }
                return adapter;
            }
        }
        // Nothing is loaded: a refill starts, but its ads arrive later, so this call still returns
        // null.
        if (allowNetRequest) {
            load(ctx);
        }
        return null;
    }

    /** Whether the network's adapter holds a loaded ad. */
    public synchronized boolean isReady(String network) {
        T adapter = mAdapters.get(network);
        return adapter != null && adapter.isLoaded();
    }

    /** Drops the shown adapter and loads anew. */
    public synchronized void doAfterAdapterShowed(T adapter) {
        // Removes the entry whose value is this adapter (AdAdapter keeps Object's equals, so this
        // matches by identity); an adapter already taken by peek is absent, and only the reload
        // runs.
        mAdapters.values().remove(adapter);
        load(BeldedorAdsSdk.getContext());
    }
}
