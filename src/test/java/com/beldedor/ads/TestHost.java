package com.beldedor.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.stubs.ConfigServer;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The host's part for the tests and the example: the stand-in config server on the port of
 * R.string.ad_config_url, the wait for the online config, and the texts a screen shows.
 */
public class TestHost {

    /**
     * Starts the stand-in config server on folder. The device's wall clock is set to the real time
     * first, as a device's is: Robolectric's starts in 1970, and the library's once-a-day rules
     * compare it with the real time they stored.
     */
    public static HttpServer startServer(File folder) throws IOException {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        return ConfigServer.start(folder, Uri.parse(app.getString(R.string.ad_config_url)).getPort());
    }

    /** Serves json (single quotes for double) as the app key's config from folder, then inits. */
    public static void init(File folder, String json) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Files.write(new File(folder, app.getString(R.string.ad_app_key) + ".json").toPath(),
                json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        BeldedorAdsSdk.init(app);
        awaitConfig();
    }

    /** Runs the main looper until the online config is in force, or 2 s have passed. */
    public static void awaitConfig() throws InterruptedException {
        for (int i = 0; i < 100 && OnlineConfig.a; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the view and its children, space-separated. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            texts.append(texts.length() > 0 && !text.isEmpty() ? " " : "").append(text);
        }
        return texts.toString();
    }
}
