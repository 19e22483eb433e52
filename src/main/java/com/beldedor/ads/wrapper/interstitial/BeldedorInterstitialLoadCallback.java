/*
 * Callback naming the placement whose interstitial load succeeded or failed.
 */
package com.beldedor.ads.wrapper.interstitial;

public interface BeldedorInterstitialLoadCallback {

    void onLoadSuccessed(String placement);

    void onLoadFailed(String placement);
}
