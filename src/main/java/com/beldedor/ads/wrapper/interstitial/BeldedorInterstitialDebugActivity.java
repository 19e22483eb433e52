/*
 * Builds a debug list with one row per interstitial placement in force. The set of networks is the
 * union of the AdNetwork names and every name the configs list, in that order; each row fills, by
 * reflection on R.id, the views its layout defines for those networks. showNetwork and status are
 * static so the reward video debug screen reuses them. The ready column reads the placement's
 * shared RequestStrategy, so it shows the adapters the app itself has loaded.
 */
package com.beldedor.ads.wrapper.interstitial;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldedor.ads.R;
import com.beldedor.ads.adapter.a.AdNetwork;
import com.beldedor.ads.manager.config.InterstitialConfig;
import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.manager.config.PlacementConfig;
import com.beldedor.ads.manager.strategy.RequestStrategyManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the interstitial placements and, for each network the library knows, its adapter, whether
 * the placement's config names it and whether a loaded ad waits.
 */
public class BeldedorInterstitialDebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_interstitial_debug);
        ((TextView) findViewById(R.id.ad_interstitial_debug_title)).setText("Interstitial placements");
        ((TextView) findViewById(R.id.ad_interstitial_debug_status)).setText(status());

        // The networks the library names and those the config names; a network shows where the
        // item layout has a row for it.
        final Set<String> networks = new LinkedHashSet<>();
        for (AdNetwork network : AdNetwork.values()) {
            networks.add(network.getName());
        }
        // Copied into a list because ArrayAdapter needs one; the copy is taken once, so a config
        // applied while the screen is open does not show.
        List<InterstitialConfig> configs = new ArrayList<>(OnlineConfig.getInstance().getInterstitialConfigs());
        for (InterstitialConfig config : configs) {
            networks.addAll(config.getNetworks());
        }
        ((ListView) findViewById(R.id.ad_interstitial_debug_listView)).setAdapter(new ArrayAdapter<InterstitialConfig>(this, 0, configs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is, and every column it has is rewritten below.
                View item = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.ad_activity_interstitial_debug_item, parent, false);
                InterstitialConfig config = getItem(position);
                ((TextView) item.findViewById(R.id.ad_interstitial_debug_placement)).setText(config.getPlacement());
                for (String network : networks) {
                    // The network's layout view decides whether the row has its columns; a network
                    // without one is skipped.
                    if (item.findViewById(id("layout", network)) != null) {
                        showNetwork(config, network, item.findViewById(id("union", network)),
                                item.findViewById(id("sdk", network)),
                                item.findViewById(id("server", network)),
                                item.findViewById(id("ready", network)));
                    }
                }
                return item;
            }
        });
    }

    private static int id(String column, String network) {
        try {
            // Looks up a field such as ad_interstitial_debug_ready_admob on R.id; a missing field
            // gives View.NO_ID, for which findViewById returns null.
            return R.id.class.getField("ad_interstitial_debug_" + column + "_" + network).getInt(null);
        } catch (ReflectiveOperationException e) {
            return View.NO_ID;
        }
    }

    /** Which config is in force. */
    public static String status() {
        return OnlineConfig.usesLocalDefault ? "local default config" : "online config";
    }

    /** Shows one network of a placement: its name, its adapter present, the config names it, a loaded ad waits. */
    public static void showNetwork(PlacementConfig<?> config, String network, TextView union, TextView sdk,
                                   TextView server, TextView ready) {
        union.setText(network);
        // yes means the class lookup succeeded, whether or not the config names the network.
        sdk.setText("sdk: " + yesNo(RequestStrategyManager.findAdapterClass(config.getAdType(), network) != null));
        server.setText("server: " + yesNo(config.getNetworks().contains(network)));
        // getStrategy creates an empty strategy when none exists, so a placement nothing has
        // loaded yet reads no.
        ready.setText("ready: " + yesNo(RequestStrategyManager.getStrategy(config).isReady(network)));
    }

    private static String yesNo(boolean value) {
        return value ? "yes" : "no";
    }
}
