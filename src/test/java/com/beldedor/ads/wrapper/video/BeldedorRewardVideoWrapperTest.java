/*
 * Tests BeldedorRewardVideoWrapper. Each test serves a config whose single placement is
 * rewardvideo_rewarded_video through wrapper() and compares the ordered Events strings. A reward
 * depends on whether the network sends its own reward event, on min_watch_seconds and on whether
 * the video played to its end; show_ad and show_trigger decide whether anything is shown at all.
 */
package com.beldedor.ads.wrapper.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.beldedor.ads.R;
import com.beldedor.ads.TestHost;
import com.beldedor.ads.adapter.video.StandInRewardVideoAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BeldedorRewardVideoWrapperTest {

    // A readiness check loads within the first minute after init.
    private static final String LOAD_WINDOW = "'load_window':{'rewardvideo':60000},";

    @Rule
    public TestHost host = new TestHost();
    private final Events events = new Events();

    /**
     * A test can call this again: it serves the new config, inits again and sets the same Events,
     * so events from several configs build up in one list.
     */
    private BeldedorRewardVideoWrapper wrapper(String placementJson) throws Exception {
        host.init("{" + LOAD_WINDOW + "'placements':{'rewardvideo_rewarded_video':" + placementJson + "}}");
        BeldedorRewardVideoWrapper wrapper = BeldedorRewardVideoWrapper.getInstance(host.activity);
        wrapper.setBeldedorVideoAdListener(events);
        return wrapper;
    }

    /**
     * No load() comes first; the tests expect displayed anyway under the load window config.
     */
    private void showAndClose(BeldedorRewardVideoWrapper wrapper, boolean playedToEnd) {
        wrapper.show("cp");
        TestHost.idle(0);
        // The second idle lets whatever close triggers run before the test reads the events.
        StandInRewardVideoAdapter.close(playedToEnd);
        TestHost.idle(0);
    }

    @Test
    public void loadShowAndTheRewardOnClose() throws Exception {
        BeldedorRewardVideoWrapper wrapper = wrapper("{'networks':['admob']}");
        wrapper.load(events);
        showAndClose(wrapper, true);
        // reward is recorded before closed.
        assertEquals(Arrays.asList("loaded", "displayed", "reward", "closed"), events);
    }

    @Test
    public void theRewardGoesByTheNetworksRewardEventOrByWatchedTime() throws Exception {
        // vungle with a 30 s minimum: an immediate close refuses the reward even after a full
        // play; admob with 30 s pays through its own event whatever the time watched; admob with 0
        // s but not played to end is still refused.
        showAndClose(wrapper("{'networks':['vungle'],'min_watch_seconds':30}"), true);
        showAndClose(wrapper("{'networks':['admob'],'min_watch_seconds':30}"), true);
        showAndClose(wrapper("{'networks':['admob'],'min_watch_seconds':0}"), false);
        assertEquals(Arrays.asList("displayed", "no reward: Video watched time too short", "closed",
                "displayed", "reward", "closed",
                "displayed", "no reward: Video watched time too short", "closed"), events);
    }

    @Test
    public void showRules() throws Exception {
        BeldedorRewardVideoWrapper wrapper = wrapper("{'networks':['admob']}");
        wrapper.show("");
        TestHost.idle(0);
        assertTrue("an empty cpAdId shows nothing", events.isEmpty());

        wrapper = wrapper("{'show_ad':false}");
        // Even with no networks, show_ad false makes isReady true.
        assertTrue(wrapper.isReady());
        wrapper.show("cp");
        TestHost.idle(0);
        assertEquals("show_ad off pays without a video", Arrays.asList("reward", "closed"), events);

        wrapper = wrapper("{'networks':['admob'],'show_trigger':{'delay':60000}}");
        assertFalse("the show trigger's delay blocks", wrapper.isReady());
    }

    @Test
    public void loadFailsAfterTwelveRetries() throws Exception {
        // The reward video failure callback carries no placement, so the event is plain failed.
        wrapper("{'networks':['facebook']}").load(events);
        TestHost.idle(60000);
        assertTrue(events.isEmpty());
        TestHost.idle(5000);
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void theDebugScreenShowsThePlacementsNetworks() throws Exception {
        BeldedorRewardVideoWrapper wrapper = wrapper("{'networks':['admob','nend']}");
        // Under the load window this readiness check loads, which is why admob shows ready: yes
        // below.
        wrapper.isReady();
        wrapper.showVideoDebugActivity(host.activity);
        Activity screen = Robolectric.buildActivity(BeldedorRewardVideoDebugActivity.class,
                shadowOf(host.activity).getNextStartedActivity()).setup().get();
        assertEquals("online config", TestHost.texts(screen.findViewById(R.id.ad_video_debug_status)));
        ListView list = screen.findViewById(R.id.ad_video_debug_listView);
        assertEquals(2, list.getAdapter().getCount());
        // One row for each configured network, in config order; nend has sdk no, as on the
        // interstitial screen.
        assertEquals("admob sdk: yes server: yes ready: yes", TestHost.texts(list.getAdapter().getView(0, null, list)));
        assertEquals("nend sdk: no server: yes ready: no", TestHost.texts(list.getAdapter().getView(1, null, list)));
    }

    /**
     * One object serves as both listener and load callback, so load results and show events share
     * one ordered list.
     */
    private static class Events extends ArrayList<String> implements BeldedorRewardVideoAdListener, BeldedorRewardVideoLoadCallback {

        @Override
        public void onVideoAdClicked() {
            add("clicked");
        }

        @Override
        public void onVideoAdDisplayed() {
            add("displayed");
        }

        @Override
        public void onVideoAdReward() {
            add("reward");
        }

        @Override
        public void onVideoAdDontReward(String reason) {
            add("no reward: " + reason);
        }

        @Override
        public void onVideoAdClosed() {
            add("closed");
        }

        @Override
        public void onLoadSuccessed() {
            add("loaded");
        }

        @Override
        public void onLoadFailed() {
            add("failed");
        }
    }
}
