/*
 * Checks how BeldedorAdsSdk.init moves OnlineConfig from its local default to the config served
 * for the app key. The TestHost rule serves its temporary folder, so a test that copies no file
 * there makes the server answer 404 and keeps the default.
 */
package com.beldedor.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beldedor.ads.manager.config.OnlineConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BeldedorAdsSdkTest {

    @Rule
    public TestHost host = new TestHost();

    @Test
    public void initReadsTheOnlineConfigOfTheAppKey() throws Exception {
        // The server answers the file named after R.string.ad_app_key, so this test passes only
        // when that key is demo_app.
        Files.copy(new File("stubs/configs/demo_app.json").toPath(), new File(host.getRoot(), "demo_app.json").toPath());
        BeldedorAdsSdk.init(host.activity);
        // Right after init the fetch has not been applied yet, so the local default's placements
        // are what getInterstitialConfig answers.
        assertTrue(OnlineConfig.usesLocalDefault);
        assertNotNull(OnlineConfig.getInstance().getInterstitialConfig("interstitial_local_default"));
        TestHost.awaitConfig();
        assertFalse(OnlineConfig.usesLocalDefault);
        assertNotNull(OnlineConfig.getInstance().getInterstitialConfig("interstitial_main_menu"));
        assertNotNull(OnlineConfig.getInstance().getRewardVideoConfig("rewardvideo_rewarded_video"));
        // The online config replaces the default rather than merging with it, so the default's
        // placement names are gone.
        assertNull(OnlineConfig.getInstance().getInterstitialConfig("interstitial_local_default"));
    }

    @Test
    public void anUnknownKeyLeavesTheLocalDefault() throws Exception {
        // No file is copied, so the fetch gets 404 and the default must still be in force after
        // awaitConfig has waited its full 2 s.
        BeldedorAdsSdk.init(host.activity);
        TestHost.awaitConfig();
        assertTrue(OnlineConfig.usesLocalDefault);
        assertNotNull(OnlineConfig.getInstance().getInterstitialConfig("interstitial_local_default"));
        assertNotNull(OnlineConfig.getInstance().getRewardVideoConfig("rewardvideo_local_default"));
    }
}
