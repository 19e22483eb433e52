/*
 * Callbacks an interstitial adapter reports through: click, close and display.
 */
package com.beldedor.ads.adapter.interstitial;

public interface InterstitialListener {

    void onClicked();

    void onClosed();

    void onDisplayed();
}
