/*
 * Thin wrappers over android.util.Log that use the single tag BeldedorAds, so all of the library's
 * output can be filtered by that tag.
 */
package com.beldedor.ads.tool;

import android.util.Log;

/**
 * The library's log. info, warn and error are messages for the app's developer; debug and verbose
 * are the library's own trace; exception logs a caught exception.
 */
public class LogHelper {

    private static final String TAG = "BeldedorAds";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void exception(String msg) {
        // Logged at error level with a caught: prefix, so caught exceptions stand apart from plain
        // error messages.
        Log.e(TAG, "caught: " + msg);
    }
}
