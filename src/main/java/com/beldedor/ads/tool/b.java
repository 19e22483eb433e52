package com.beldedor.ads.tool;

import android.util.Log;

/**
 * The library's log. b, c and d are messages for the app's developer (info, warning, error); g and
 * h are the library's own trace; i logs a caught exception.
 */
public class b {

    private static final String TAG = "BeldedorAds";

    public static void b(String msg) {
        Log.i(TAG, msg);
    }

    public static void c(String msg) {
        Log.w(TAG, msg);
    }

    public static void d(String msg) {
        Log.e(TAG, msg);
    }

    public static void g(String msg) {
        Log.d(TAG, msg);
    }

    public static void h(String msg) {
        Log.v(TAG, msg);
    }

    public static void i(String msg) {
        Log.e(TAG, "caught: " + msg);
    }
}
