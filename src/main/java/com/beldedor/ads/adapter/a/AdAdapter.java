/*
 * Base of every network adapter. load gives each load a fresh random request id and clears the
 * loaded flag before calling the subclass's onLoad; show clears the flag before onShow, so a shown
 * ad counts as used. destroy only marks the adapter, and RequestStrategy then replaces a marked
 * one with a new instance.
 */
package com.beldedor.ads.adapter.a;

import android.content.Context;

import java.util.UUID;

/**
 * What interstitial and reward video adapters share: one network's ad for one placement. L is the
 * listener the adapter reports to. A network's adapter starts its load in onLoad and calls
 * onLoaded when the network has an ad.
 */
public abstract class AdAdapter<L> {

    private final AffInfo mAffInfo = new AffInfo();
    private String mRequestId;
    private boolean mLoaded;
    private boolean mDestroyed;
    protected L mListener;

    protected AdAdapter(String network) {
        mAffInfo.network = network;
    }

    public String getType() {
        return mAffInfo.network;
    }

    public AffInfo getAffInfo() {
        return mAffInfo;
    }

    /** The id of the latest load. */
    public String getRequestId() {
        return mRequestId;
    }

    /** Not destroyed. */
    public boolean isValid() {
        return !mDestroyed;
    }

    /** Holds a loaded ad. */
    public boolean isLoaded() {
        // A destroyed adapter reports not loaded even after onLoaded ran, so it is never picked
        // for a show.
        return mLoaded && !mDestroyed;
    }

    public void setListener(L listener) {
        mListener = listener;
    }

    /** Shows the loaded ad; it is used up. */
    public void show() {
        // Cleared before onShow, so isLoaded is already false while the show runs.
        mLoaded = false;
        onShow();
    }

    /** Destroys the adapter. */
    public void destroy() {
        mDestroyed = true;
    }

    public void load(Context context) {
        // A new id each load, so the id names this load and not an earlier one.
        mRequestId = UUID.randomUUID().toString();
        mLoaded = false;
        onLoad(context);
    }

    protected void onLoaded() {
        mLoaded = true;
    }

    protected abstract void onLoad(Context context);

    protected abstract void onShow();
}
