/*
 * Walks through the library as an app would and prints each event, so its output is read rather
 * than asserted. It inits and waits for the config, runs load, show, click and close for two
 * interstitial placements and checks each for a remove-ads dialog. It then shows the reward video
 * twice and opens both debug screens. Every say() line comes from a listener or from the views of
 * a started activity, so the printed order is the order of the callbacks. A failing step shows as
 * a missing or changed line, or as an exception.
 */
package com.beldedor.ads.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.R;
import com.beldedor.ads.TestHost;
import com.beldedor.ads.adapter.interstitial.StandInInterstitialAdapter;
import com.beldedor.ads.adapter.video.StandInRewardVideoAdapter;
import com.beldedor.ads.wrapper.interstitial.BeldedorInterstitialAdListener;
import com.beldedor.ads.wrapper.interstitial.BeldedorInterstitialDebugActivity;
import com.beldedor.ads.wrapper.interstitial.BeldedorInterstitialLoadCallback;
import com.beldedor.ads.wrapper.interstitial.BeldedorInterstitialWrapper;
import com.beldedor.ads.wrapper.video.BeldedorRewardVideoAdListener;
import com.beldedor.ads.wrapper.video.BeldedorRewardVideoLoadCallback;
import com.beldedor.ads.wrapper.video.BeldedorRewardVideoWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The example app: the library used as an app uses it, under Robolectric, with the stand-in config
 * server serving stubs/configs and the stand-in ad network. The user's taps on an ad are the
 * stand-in network's click and close. Run: mvn -q test -Dtest=ExampleApp
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    @Rule
    public TestHost host = new TestHost(new File("stubs/configs"));

    @Test
    public void run() throws Exception {
        Activity activity = host.activity;
        BeldedorAdsSdk.init(activity);
        TestHost.awaitConfig();
        // status() is read as a static, so no debug screen has to be opened to print which config
        // is in force.
        say("init: " + BeldedorInterstitialDebugActivity.status() + " in force");

        // Declared outside the loop so that the last placement's wrapper can still open the
        // interstitial debug screen at the end.
        BeldedorInterstitialWrapper interstitial = null;
        for (final String placement : new String[] {"main_menu", "level_end"}) {
            interstitial = new BeldedorInterstitialWrapper(activity, placement);
            interstitial.setBeldedorInterstitialAdListener(new BeldedorInterstitialAdListener() {
                @Override
                public void onClicked() {
                    say("interstitial " + placement + ": clicked");
                }

                @Override
                public void onClosed() {
                    say("interstitial " + placement + ": closed");
                }

                @Override
                public void onDisplayed() {
                    say("interstitial " + placement + ": displayed");
                }
            });
            interstitial.load(new BeldedorInterstitialLoadCallback() {
                @Override
                public void onLoadSuccessed(String placement) {
                    say("interstitial " + placement + ": loaded");
                }

                @Override
                public void onLoadFailed(String placement) {
                    say("interstitial " + placement + ": load failed");
                }
            });
            interstitial.show();
            // Two seconds of looper time let a placement's show delay run out; the wrapper test
            // shows a 1000 ms delay holding displayed back until its last millisecond.
            TestHost.idle(2000);
            // click() and close() act on the ad that displayed last, so an ad must have displayed
            // during the two seconds above.
            StandInInterstitialAdapter.click();
            StandInInterstitialAdapter.close();
            // getNextStartedActivity removes the intent it returns, so each round sees only what
            // its own close started, and null means nothing was started.
            Intent dialog = shadowOf(activity).getNextStartedActivity();
            say("remove-ads dialog: " + (dialog == null ? "none, it shows once a day"
                    : TestHost.texts(open(dialog).findViewById(android.R.id.content))));
        }

        // The reward video wrapper takes no placement; each show() names a cpAdId instead.
        BeldedorRewardVideoWrapper video = BeldedorRewardVideoWrapper.getInstance(activity);
        video.setBeldedorVideoAdListener(new BeldedorRewardVideoAdListener() {
            @Override
            public void onVideoAdClicked() {
                say("reward video: clicked");
            }

            @Override
            public void onVideoAdDisplayed() {
                say("reward video: displayed");
            }

            @Override
            public void onVideoAdReward() {
                say("reward video: reward paid");
            }

            @Override
            public void onVideoAdDontReward(String reason) {
                say("reward video: reward refused, " + reason);
            }

            @Override
            public void onVideoAdClosed() {
                say("reward video: closed");
            }
        });
        video.load(new BeldedorRewardVideoLoadCallback() {
            @Override
            public void onLoadSuccessed() {
                say("reward video: loaded");
            }

            @Override
            public void onLoadFailed() {
                say("reward video: load failed");
            }
        });
        // The wrapper test shows that an empty cpAdId makes show do nothing, so this one needs a
        // real id.
        video.show("cp_extra_life");
        // Runs what show() left due on the looper, so the video is displaying before the click
        // below.
        TestHost.idle(0);
        StandInRewardVideoAdapter.click();
        // close(true) reports a full play, and admob has its own reward event, so the reward comes
        // from the network.
        StandInRewardVideoAdapter.close(true);
        TestHost.idle(0);
        // destroy() drops the video the wrapper holds, admob's next one: the next show falls
        // back to vungle, which the library rewards by watched time.
        video.isReady();
        video.destroy();
        video.show("cp_extra_life");
        TestHost.idle(0);
        // The user watches past the placement's least watched seconds (1 in stubs/configs).
        Thread.sleep(1100);
        // This time there is no click, and vungle sends no reward event, so the printed outcome
        // rests on the watched time alone.
        StandInRewardVideoAdapter.close(true);
        TestHost.idle(0);

        // The debug screen lists every placement, not only the one for this wrapper, as the
        // interstitial debug test shows.
        interstitial.showInterstitialDebugActivity(activity);
        printScreen(activity, R.id.ad_interstitial_debug_title, R.id.ad_interstitial_debug_status, R.id.ad_interstitial_debug_listView);
        video.showVideoDebugActivity(activity);
        printScreen(activity, R.id.ad_video_debug_title, R.id.ad_video_debug_status, R.id.ad_video_debug_listView);
    }

    /**
     * Opens the activity that the last call on from started, prints its title and status, then one
     * line per row; each row is built through the adapter's getView, so no layout pass is needed.
     */
    private static void printScreen(Activity from, int title, int status, int list) throws Exception {
        Activity screen = open(shadowOf(from).getNextStartedActivity());
        say("screen: " + TestHost.texts(screen.findViewById(title)) + ", " + TestHost.texts(screen.findViewById(status)));
        ListView listView = screen.findViewById(list);
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            say("  " + TestHost.texts(listView.getAdapter().getView(i, null, listView)));
        }
    }

    /**
     * Needs an explicit intent; the named class is built with the intent so its extras reach it,
     * and asSubclass throws ClassCastException if the class is not an Activity.
     */
    private static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
