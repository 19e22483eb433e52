package com.beldedor.ads.wrapper.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.R;
import com.beldedor.ads.TestHost;
import com.beldedor.ads.adapter.interstitial.StandInInterstitialAdapter;
import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.manager.strategy.RequestStrategy;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BeldedorInterstitialWrapperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private Activity activity;
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer(folder.getRoot());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private BeldedorInterstitialWrapper wrapper(String placement) {
        BeldedorInterstitialWrapper wrapper = new BeldedorInterstitialWrapper(activity, placement);
        wrapper.setBeldedorInterstitialAdListener(events);
        return wrapper;
    }

    @Test
    public void loadShowClickCloseThenLoadsAnew() throws Exception {
        TestHost.init(folder.getRoot(), "{'placements':{'interstitial_p':{'networks':['admob'],"
                + "'min_show_delay':1000,'max_show_delay':1000}}}");
        BeldedorInterstitialWrapper wrapper = wrapper("p");
        wrapper.load(events);
        idle(5000);
        assertEquals(Arrays.asList("loaded p"), events);
        wrapper.show();
        idle(999);
        assertEquals(1, events.size());
        idle(1);
        StandInInterstitialAdapter.click();
        StandInInterstitialAdapter.close();
        assertEquals(Arrays.asList("loaded p", "displayed", "clicked", "closed"), events);
        assertTrue(wrapper.isReady());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void readinessRules() throws Exception {
        TestHost.init(folder.getRoot(), "{'preload':true,'placements':{"
                + "'interstitial_later':{'networks':['admob'],'show_trigger':{'delay':60000}},"
                + "'interstitial_boot':{'ad_type':'boot'},"
                + "'interstitial_ordered':{'networks':['admob','vungle'],'show_trigger':{'show_order':'vungle'}}}}");
        assertFalse("the show trigger's delay blocks", wrapper("later").isReady());
        assertTrue("a boot placement is ready without an ad", wrapper("boot").isReady());

        assertTrue(wrapper("ordered").isReady());
        RequestStrategy<?> ordered = com.beldedor.ads.manager.strategy.b.a(OnlineConfig.a().b("interstitial_ordered"));
        assertFalse("the show order's network was taken", ordered.isReady("vungle"));
        assertTrue(ordered.isReady("admob"));
    }

    @Test
    public void aWrapperMadeBeforeTheOnlineConfigUsesItsPlacementOnceItIsRead() throws Exception {
        TestHost.init(folder.getRoot(), "{'placements':{'interstitial_p':{'networks':['admob']}}}");
        BeldedorAdsSdk.init(activity);
        BeldedorInterstitialWrapper wrapper = wrapper("p");
        TestHost.awaitConfig();
        wrapper.load(events);
        idle(5000);
        assertEquals(Arrays.asList("loaded p"), events);
    }

    @Test
    public void theDailyCapBlocksIsReadyButNotShow() throws Exception {
        TestHost.init(folder.getRoot(), "{'preload':true,'placements':{'interstitial_p':{'networks':['admob'],'daily_cap':1}}}");
        BeldedorInterstitialWrapper wrapper = wrapper("p");
        assertTrue(wrapper.isReady());
        wrapper.show();
        idle(0);
        StandInInterstitialAdapter.close();
        assertFalse(wrapper.isReady());
        wrapper.show();
        idle(0);
        assertEquals(Arrays.asList("displayed", "closed", "displayed"), events);
    }

    @Test
    public void loadFailsAfterTwelveRetries() throws Exception {
        TestHost.init(folder.getRoot(), "{'placements':{'interstitial_p':{'networks':['facebook']}}}");
        wrapper("p").load(events);
        idle(60000);
        assertTrue(events.isEmpty());
        idle(5000);
        assertEquals(Arrays.asList("failed p"), events);
    }

    @Test
    public void theRemoveAdsDialogOpensOnceADay() throws Exception {
        TestHost.init(folder.getRoot(), "{'preload':true,'placements':{'interstitial_p':{'networks':['admob'],'remove_ads_dialog':true}}}");
        BeldedorInterstitialWrapper wrapper = wrapper("p");
        for (int close = 0; close < 2; close++) {
            wrapper.show();
            idle(0);
            StandInInterstitialAdapter.close();
            Intent dialog = shadowOf(activity).getNextStartedActivity();
            if (close == 0) {
                assertEquals(BeldedorInterstitialDialogActivity.class.getName(), dialog.getComponent().getClassName());
                Activity screen = Robolectric.buildActivity(BeldedorInterstitialDialogActivity.class, dialog).setup().get();
                assertEquals(activity.getString(R.string.ad_close_tip), TestHost.texts(screen.findViewById(R.id.ad_dialog_msg)));
                screen.findViewById(R.id.ad_dialog_ok).performClick();
                assertTrue(screen.isFinishing());
            } else {
                assertNull(dialog);
            }
        }
    }

    @Test
    public void theDebugScreenShowsEachPlacementsNetworks() throws Exception {
        TestHost.init(folder.getRoot(), "{'preload':true,'placements':{'interstitial_p1':{'networks':['admob','nend']},"
                + "'interstitial_p2':{'networks':['vungle']}}}");
        wrapper("p1").showInterstitialDebugActivity(activity);
        Activity screen = Robolectric.buildActivity(BeldedorInterstitialDebugActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("online config", TestHost.texts(screen.findViewById(R.id.ad_interstitial_debug_status)));
        ListView list = screen.findViewById(R.id.ad_interstitial_debug_listView);
        assertEquals(2, list.getAdapter().getCount());
        String others = " playable sdk: no server: no ready: no playable_inner sdk: no server: no ready: no";
        assertEquals("p1 admob sdk: yes server: yes ready: yes nend sdk: no server: yes ready: no" + others
                + " vungle sdk: yes server: no ready: no", TestHost.texts(list.getAdapter().getView(0, null, list)));
        assertEquals("p2 admob sdk: yes server: no ready: no nend sdk: no server: no ready: no" + others
                + " vungle sdk: yes server: yes ready: no", TestHost.texts(list.getAdapter().getView(1, null, list)));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static class Events extends ArrayList<String> implements BeldedorInterstitialAdListener, BeldedorInterstitialLoadCallback {

        @Override
        public void onClicked() {
            add("clicked");
        }

        @Override
        public void onClosed() {
            add("closed");
        }

        @Override
        public void onDisplayed() {
            add("displayed");
        }

        @Override
        public void onLoadSuccessed(String placement) {
            add("loaded " + placement);
        }

        @Override
        public void onLoadFailed(String placement) {
            add("failed " + placement);
        }
    }
}
