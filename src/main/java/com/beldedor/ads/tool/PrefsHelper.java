/*
 * Reads and writes longs in one private SharedPreferences file named beldedor_ads.
 */
package com.beldedor.ads.tool;

import android.content.Context;

/**
 * Longs kept in the library's SharedPreferences.
 */
public class PrefsHelper {

    private static final String PREFS = "beldedor_ads";

    /** The long kept under key, 0 when unset. */
    public static long getLong(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        // apply updates memory at once and writes to disk in the background, so a getLong right
        // after the call already sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
