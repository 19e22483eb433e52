package com.beldedor.ads.adapter.a;

/**
 * An ad's aff info.
 */
public class d {

    /** The placement the ad was shown for. */
    public String a;

    /** The network's name. */
    public String c;

    /** The text tracking sends, as the network gives it. */
    public String t;
}
