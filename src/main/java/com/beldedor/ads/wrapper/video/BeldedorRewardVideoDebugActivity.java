/*
 * Shows one reward video placement's networks, one row each, and fills the four columns through
 * the interstitial debug screen's static showNetwork. The placement is chosen by which config is
 * in force, and the rows come from that config's network list.
 */
package com.beldedor.ads.wrapper.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldedor.ads.R;
import com.beldedor.ads.adapter.a.AdType;
import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.manager.config.RewardVideoConfig;
import com.beldedor.ads.wrapper.interstitial.BeldedorInterstitialDebugActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the networks of the reward video placement with the columns of the interstitial debug
 * screen.
 */
public class BeldedorRewardVideoDebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_video_debug);
        ((TextView) findViewById(R.id.ad_video_debug_title)).setText("Reward video networks");
        ((TextView) findViewById(R.id.ad_video_debug_status)).setText(BeldedorInterstitialDebugActivity.status());

        // With the local default in force it reads rewardvideo_local_default, otherwise
        // rewardvideo_rewarded_video; a config without that key gives null.
        final RewardVideoConfig config = OnlineConfig.getInstance().getRewardVideoConfig(AdType.REWARDVIDEO + "_"
                + (OnlineConfig.usesLocalDefault ? "local_default" : "rewarded_video"));
        // A null config gives an empty list, so the screen still opens, with no rows.
        List<String> networks = config == null ? new ArrayList<String>() : config.getNetworks();
        ((ListView) findViewById(R.id.ad_video_debug_listView)).setAdapter(new ArrayAdapter<String>(this, 0, networks) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.ad_activity_video_debug_item, parent, false);
                // config is non-null here, since rows exist only when its network list is
                // non-empty.
                BeldedorInterstitialDebugActivity.showNetwork(config, getItem(position),
                        item.findViewById(R.id.ad_video_debug_union),
                        item.findViewById(R.id.ad_video_debug_sdk),
                        item.findViewById(R.id.ad_video_debug_server),
                        item.findViewById(R.id.ad_video_debug_ready));
                return item;
            }
        });
    }
}
