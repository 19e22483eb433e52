/*
 * JUnit rule that every test class holds as host: before() prepares the environment in a fixed
 * order, and after() stops the server and then deletes the temporary folder. The usual way into a
 * test is init(json), which writes the key's file, inits and waits. The static helpers advance
 * Robolectric's paused main looper and read back what views display.
 */
package com.beldedor.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The host's part for the tests and the example, as a rule: an activity, and the stand-in config
 * server on the port of R.string.ad_config_url serving a folder, a temporary one unless given.
 * The device's wall clock is set to the real time, as a device's is: Robolectric's starts in 1970,
 * and the library's once-a-day rules compare it with the real time they stored.
 */
public class TestHost extends TemporaryFolder {

    /**
     * A null here means the rule's own temporary folder, resolved only in before() because
     * getRoot() fails until super.before() has created it.
     */
    private final File mConfigs;
    private HttpServer mServer;
    public Activity activity;

    public TestHost() {
        this(null);
    }

    public TestHost(File configs) {
        mConfigs = configs;
    }

    @Override
    protected void before() throws Throwable {
        super.before();
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        // The port is taken from R.string.ad_config_url so the server listens where that URL
        // points; if the port is in use, create throws and the test fails before it runs.
        mServer = ConfigServer.start(mConfigs != null ? mConfigs : getRoot(),
                Uri.parse(app.getString(R.string.ad_config_url)).getPort());
        // setup() takes the activity through create, start and resume, so tests get a live
        // activity to pass to init and the wrappers.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Override
    protected void after() {
        // stop(0) closes at once without waiting for exchanges in progress, and it runs before
        // super.after() deletes the folder the server reads.
        mServer.stop(0);
        super.after();
    }

    /** Serves json (single quotes for double) as the app key's config, then inits. */
    public void init(String json) throws Exception {
        // Files.write truncates an existing file, so a test that calls init more than once serves
        // only the latest json.
        Files.write(new File(getRoot(), activity.getString(R.string.ad_app_key) + ".json").toPath(),
                json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        BeldedorAdsSdk.init(activity);
        awaitConfig();
    }

    /** Runs the main looper until the online config is in force, or 2 s have passed. */
    public static void awaitConfig() throws InterruptedException {
        // Stops as soon as the flag drops, and after 100 rounds of 20 ms it returns silently, so
        // callers must assert the flag themselves.
        for (int i = 0; i < 100 && OnlineConfig.usesLocalDefault; i++) {
            // The real-time sleep gives work outside the main looper time to finish; idle() then
            // runs whatever is due on the main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper for millis of its clock. */
    public static void idle(long millis) {
        // Advances the paused looper's clock and runs every task due by then; idle(0) runs only
        // what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of the view and its children, space-separated. */
    public static String texts(View view) {
        // A TextView, including subclasses such as Button, answers only its own text.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup skips the loop and gives an empty
        // string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // A space goes only between two non-empty texts, so children "a", "" and "b" give "a
            // b", with no double or leading space.
            texts.append(texts.length() > 0 && !text.isEmpty() ? " " : "").append(text);
        }
        return texts.toString();
    }
}
