/*
 * Load outcome callback given to BeldedorRewardVideoWrapper.load; neither method receives a
 * placement.
 */
package com.beldedor.ads.wrapper.video;

public interface BeldedorRewardVideoLoadCallback {

    void onLoadSuccessed();

    void onLoadFailed();
}
