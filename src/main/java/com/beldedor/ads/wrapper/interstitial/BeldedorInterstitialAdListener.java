/*
 * Callbacks an app implements for interstitial click, close and display.
 */
package com.beldedor.ads.wrapper.interstitial;

public interface BeldedorInterstitialAdListener {

    void onClicked();

    void onClosed();

    void onDisplayed();
}
