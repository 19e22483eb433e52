/*
 * Posts work to the main looper from any thread; each call makes a new Handler on that looper.
 */
package com.beldedor.ads.tool;

import android.os.Handler;
import android.os.Looper;

public class Helper {

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The same, but the runnable runs no sooner than delayMillis ms later.
     */
    public static void runOnMainThread(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
