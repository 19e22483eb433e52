/*
 * Shows the close tip text in a dialog layout; its OK button only finishes the activity.
 */
package com.beldedor.ads.wrapper.interstitial;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldedor.ads.R;

/**
 * The remove-ads dialog that may follow an interstitial's close.
 */
public class BeldedorInterstitialDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define ad_dialog_msg and ad_dialog_ok, or a lookup returns null and
        // onCreate throws.
        setContentView(R.layout.ad_activity_dialog);
        ((TextView) findViewById(R.id.ad_dialog_msg)).setText(R.string.ad_close_tip);
        findViewById(R.id.ad_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
