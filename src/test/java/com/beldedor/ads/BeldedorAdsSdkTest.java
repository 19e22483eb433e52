package com.beldedor.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beldedor.ads.manager.config.OnlineConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BeldedorAdsSdkTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void initReadsTheOnlineConfigOfTheAppKey() throws Exception {
        HttpServer server = TestHost.startServer(new File("stubs/configs"));
        try {
            BeldedorAdsSdk.init(RuntimeEnvironment.getApplication());
            assertTrue(OnlineConfig.a);
            assertNotNull(OnlineConfig.a().b("interstitial_local_default"));
            TestHost.awaitConfig();
            assertFalse(OnlineConfig.a);
            assertNotNull(OnlineConfig.a().b("interstitial_main_menu"));
            assertNotNull(OnlineConfig.a().d("rewardvideo_rewarded_video"));
            assertNull(OnlineConfig.a().b("interstitial_local_default"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anUnknownKeyLeavesTheLocalDefault() throws Exception {
        HttpServer server = TestHost.startServer(folder.getRoot());
        try {
            BeldedorAdsSdk.init(RuntimeEnvironment.getApplication());
            TestHost.awaitConfig();
            assertTrue(OnlineConfig.a);
            assertNotNull(OnlineConfig.a().b("interstitial_local_default"));
            assertNotNull(OnlineConfig.a().d("rewardvideo_local_default"));
        } finally {
            server.stop(0);
        }
    }
}
