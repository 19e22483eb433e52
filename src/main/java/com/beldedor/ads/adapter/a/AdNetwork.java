/*
 * Maps each network constant to the lowercase name used in config network lists and in adapter
 * class names.
 */
package com.beldedor.ads.adapter.a;

/**
 * The ad networks the library names in its code.
 */
public enum AdNetwork {
    ADMOB("admob"),
    MAIO("maio"),
    NEND("nend"),
    PLAYABLEADS("playable"),
    PLAYABLEADS_INNER("playable_inner");

    private final String mName;

    AdNetwork(String name) {
        mName = name;
    }

    /** The network's name as the config writes it. */
    public String getName() {
        return mName;
    }
}
