package com.beldedor.ads.adapter.a;

/**
 * An ad's aff info.
 */
public class AffInfo {

    /** The placement the ad was shown for. */
    public String placement;

    /** The network's name. */
    public String network;

    /** The text tracking sends, as the network gives it. */
    public String trackingText;
}
