/*
 * Starts the library: init keeps the application context and the time, applies the bundled default
 * config at once, then fetches the online config on a worker thread and applies it on the main
 * thread. OnlineConfig is the shared state both steps write, and usesLocalDefault records which of
 * the two is in force. Other classes read the context and init time through the static getters, so
 * init must run before them; until then getContext returns null.
 */
package com.beldedor.ads;

import android.content.Context;
import android.net.Uri;

import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.LogHelper;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The library's start: an app calls init once, before it creates any wrapper.
 */
public class BeldedorAdsSdk {

    /**
     * Asset name of the bundled config, applied before any network call, so placements exist even
     * when the device is offline.
     */
    private static final String LOCAL_DEFAULT_CONFIG = "beldedor_ads_default_config.json";
    private static Context sContext;
    private static long sInitTimestamp;

    /**
     * Keeps the application context and the init time, puts the local default config in force,
     * then reads the online config for the app key (R.string.ad_app_key) in the background from
     * the config server (R.string.ad_config_url).
     */
    public static void init(Context context) {
        // The application context is kept, not the caller's, so the static field never holds on to
        // an Activity.
        sContext = context.getApplicationContext();
        sInitTimestamp = System.currentTimeMillis();
        // Set true here; only a successful online apply further down turns it false.
        OnlineConfig.usesLocalDefault = true;
        try {
            OnlineConfig.getInstance().apply(read(sContext.getAssets().open(LOCAL_DEFAULT_CONFIG)));
        } catch (IOException | JSONException e) {
            LogHelper.error("local default config unreadable: " + e.getMessage());
        }
        // Uri.encode percent-encodes the app key, so characters such as & or a space can't break
        // the query string.
        final String url = sContext.getString(R.string.ad_config_url) + "?app_key=" + Uri.encode(sContext.getString(R.string.ad_app_key));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String json;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Any answer but 200 becomes an IOException, so it takes the same fallback
                    // path as a failed connection.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("the config server answered " + connection.getResponseCode());
                    }
                    json = read(connection.getInputStream());
                } catch (IOException e) {
                    LogHelper.warn("online config not read, the local default config stays: " + e.getMessage());
                    // Returning here leaves the default config applied above in force and
                    // usesLocalDefault true.
                    return;
                }
                // The config is put in force on the main thread, where the wrappers read it.
                Helper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            OnlineConfig.getInstance().apply(json);
                            // Set only after apply returns, so a JSONException leaves the flag
                            // true; apply throws before it swaps its maps, so the default
                            // placements stay whole too.
                            OnlineConfig.usesLocalDefault = false;
                            LogHelper.info("online config read");
                        } catch (JSONException e) {
                            LogHelper.warn("online config unreadable, the local default config stays: " + e.getMessage());
                        }
                    }
                });
            }
        }).start();
    }

    public static Context getContext() {
        return sContext;
    }

    public static long getInitTimestamp() {
        return sInitTimestamp;
    }

    /**
     * Reads the stream to its end in 4 KB chunks and decodes the bytes as UTF-8; the finally block
     * closes the stream even when a read throws.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream; only the n bytes read each round are
            // written, so a short last chunk carries no stale buffer bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
