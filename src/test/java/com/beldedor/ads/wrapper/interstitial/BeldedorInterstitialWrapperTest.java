/*
 * Tests BeldedorInterstitialWrapper from start to end. Each test serves a config through host.init
 * and makes wrappers whose listener and load callback are one Events list. It then drives the
 * looper and the adapters' taps and compares the recorded strings in order. Config keys carry an
 * interstitial_ prefix that the wrapper's placement argument leaves off, and the tests that show
 * or check readiness without calling load set preload.
 */
package com.beldedor.ads.wrapper.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.R;
import com.beldedor.ads.TestHost;
import com.beldedor.ads.adapter.interstitial.StandInInterstitialAdapter;
import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.manager.strategy.RequestStrategy;
import com.beldedor.ads.manager.strategy.RequestStrategyManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BeldedorInterstitialWrapperTest {

    @Rule
    public TestHost host = new TestHost();
    /**
     * JUnit makes a new test instance for every test method, so events never carry over between
     * tests.
     */
    private final Events events = new Events();

    private BeldedorInterstitialWrapper wrapper(String placement) {
        BeldedorInterstitialWrapper wrapper = new BeldedorInterstitialWrapper(host.activity, placement);
        wrapper.setBeldedorInterstitialAdListener(events);
        return wrapper;
    }

    @Test
    public void loadShowClickCloseThenLoadsAnew() throws Exception {
        // Equal minimum and maximum show delays of 1000 fix the wait between show() and displayed
        // at exactly one second.
        host.init("{'placements':{'interstitial_p':{'networks':['admob'],"
                + "'min_show_delay':1000,'max_show_delay':1000}}}");
        BeldedorInterstitialWrapper wrapper = wrapper("p");
        wrapper.load(events);
        // Nothing is expected to be recorded until the looper has run, so the load result is only
        // checked after idling.
        TestHost.idle(5000);
        assertEquals(Arrays.asList("loaded p"), events);
        wrapper.show();
        // At 999 ms only the load event is there; the next millisecond brings displayed, so the
        // delay is counted in full.
        TestHost.idle(999);
        assertEquals(1, events.size());
        TestHost.idle(1);
        StandInInterstitialAdapter.click();
        StandInInterstitialAdapter.close();
        assertEquals(Arrays.asList("loaded p", "displayed", "clicked", "closed"), events);
        // After close the wrapper is ready again with no second load call, as the test name says.
        assertTrue(wrapper.isReady());
        // This config has no remove_ads_dialog, so closing starts no activity.
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }

    @Test
    public void readinessRules() throws Exception {
        host.init("{'preload':true,'placements':{"
                + "'interstitial_later':{'networks':['admob'],'show_trigger':{'delay':60000}},"
                + "'interstitial_boot':{'ad_type':'boot'},"
                + "'interstitial_ordered':{'networks':['admob','vungle'],'show_trigger':{'show_order':'vungle'}}}}");
        // A 60000 ms show-trigger delay has not run out right after init, so isReady is false even
        // with preload.
        assertFalse("the show trigger's delay blocks", wrapper("later").isReady());
        assertTrue("a boot placement is ready without an ad", wrapper("boot").isReady());

        assertTrue(wrapper("ordered").isReady());
        // After the isReady above, the strategy reports vungle, the network named by show_order,
        // as no longer ready while admob still is; isReady therefore changes state.
        RequestStrategy<?> ordered = RequestStrategyManager.getStrategy(OnlineConfig.getInstance().getInterstitialConfig("interstitial_ordered"));
        assertFalse("the show order's network was taken", ordered.isReady("vungle"));
        assertTrue(ordered.isReady("admob"));
    }

    @Test
    public void aWrapperMadeBeforeTheOnlineConfigUsesItsPlacementOnceItIsRead() throws Exception {
        host.init("{'placements':{'interstitial_p':{'networks':['admob']}}}");
        BeldedorAdsSdk.init(host.activity);
        // The wrapper is made between a fresh init and awaitConfig, while the online config may
        // not be in force yet.
        BeldedorInterstitialWrapper wrapper = wrapper("p");
        TestHost.awaitConfig();
        wrapper.load(events);
        TestHost.idle(5000);
        assertEquals(Arrays.asList("loaded p"), events);
    }

    @Test
    public void theDailyCapBlocksIsReadyButNotShow() throws Exception {
        // With daily_cap 1, one show turns isReady false, yet a second show() still displays, so
        // the cap is enforced only through readiness.
        host.init("{'preload':true,'placements':{'interstitial_p':{'networks':['admob'],'daily_cap':1}}}");
        BeldedorInterstitialWrapper wrapper = wrapper("p");
        assertTrue(wrapper.isReady());
        showAndClose(wrapper);
        assertFalse(wrapper.isReady());
        showAndClose(wrapper);
        assertEquals(Arrays.asList("displayed", "closed", "displayed", "closed"), events);
    }

    @Test
    public void loadFailsAfterTwelveRetries() throws Exception {
        // With only facebook configured no load succeeds: the callback stays silent for 60 s of
        // retries and reports failed within the next 5 s.
        host.init("{'placements':{'interstitial_p':{'networks':['facebook']}}}");
        wrapper("p").load(events);
        TestHost.idle(60000);
        assertTrue(events.isEmpty());
        TestHost.idle(5000);
        assertEquals(Arrays.asList("failed p"), events);
    }

    @Test
    public void theRemoveAdsDialogOpensOnceADay() throws Exception {
        host.init("{'preload':true,'placements':{'interstitial_p':{'networks':['admob'],'remove_ads_dialog':true}}}");
        BeldedorInterstitialWrapper wrapper = wrapper("p");
        // Both closes fall on the same day, so only the first one starts the dialog.
        for (int close = 0; close < 2; close++) {
            showAndClose(wrapper);
            Intent dialog = shadowOf(host.activity).getNextStartedActivity();
            if (close == 0) {
                assertEquals(BeldedorInterstitialDialogActivity.class.getName(), dialog.getComponent().getClassName());
                Activity screen = Robolectric.buildActivity(BeldedorInterstitialDialogActivity.class, dialog).setup().get();
                assertEquals(host.activity.getString(R.string.ad_close_tip), TestHost.texts(screen.findViewById(R.id.ad_dialog_msg)));
                // Tapping ok finishes the dialog activity.
                screen.findViewById(R.id.ad_dialog_ok).performClick();
                assertTrue(screen.isFinishing());
            } else {
                assertNull(dialog);
            }
        }
    }

    @Test
    public void theDebugScreenShowsEachPlacementsNetworks() throws Exception {
        host.init("{'preload':true,'placements':{'interstitial_p1':{'networks':['admob','nend']},"
                + "'interstitial_p2':{'networks':['vungle']}}}");
        wrapper("p1").showInterstitialDebugActivity(host.activity);
        Activity screen = Robolectric.buildActivity(BeldedorInterstitialDebugActivity.class,
                shadowOf(host.activity).getNextStartedActivity()).setup().get();
        assertEquals("online config", TestHost.texts(screen.findViewById(R.id.ad_interstitial_debug_status)));
        ListView list = screen.findViewById(R.id.ad_interstitial_debug_listView);
        assertEquals(2, list.getAdapter().getCount());
        // Rows list networks beyond the configured ones; playable and playable_inner are in
        // neither list and show no in all three columns.
        String others = " playable sdk: no server: no ready: no playable_inner sdk: no server: no ready: no";
        // sdk is yes for admob and vungle and no for nend in both rows, so it does not depend on
        // the placement; server is yes only for networks in the placement's list, and only p1's
        // admob is ready.
        assertEquals("p1 admob sdk: yes server: yes ready: yes nend sdk: no server: yes ready: no" + others
                + " vungle sdk: yes server: no ready: no", TestHost.texts(list.getAdapter().getView(0, null, list)));
        assertEquals("p2 admob sdk: yes server: no ready: no nend sdk: no server: no ready: no" + others
                + " vungle sdk: yes server: yes ready: no", TestHost.texts(list.getAdapter().getView(1, null, list)));
    }

    /**
     * With no show delay configured, idle(0) is enough for displayed, which close() needs before
     * it can act.
     */
    private static void showAndClose(BeldedorInterstitialWrapper wrapper) {
        wrapper.show();
        TestHost.idle(0);
        StandInInterstitialAdapter.close();
    }

    /**
     * One object serves as both listener and load callback, so show events and load results land
     * in one list in call order.
     */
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
