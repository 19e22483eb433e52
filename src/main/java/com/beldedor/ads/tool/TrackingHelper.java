/*
 * A small builder: the static build starts an empty event, the setters return this for chaining,
 * and log writes the key and params to the debug log.
 */
package com.beldedor.ads.tool;

import java.util.HashMap;
import java.util.Map;

/**
 * One tracking event: build(), setKey and addParams, then log(). There is no tracking server here,
 * so events are recorded in the library's trace.
 */
public class TrackingHelper {

    private String mKey;
    private final Map<String, String> mParams = new HashMap<>();

    public static TrackingHelper build() {
        return new TrackingHelper();
    }

    public TrackingHelper setKey(String key) {
        mKey = key;
        return this;
    }

    public TrackingHelper addParams(Map<String, String> params) {
        // putAll merges, so a later map overwrites earlier values under the same key.
        mParams.putAll(params);
        return this;
    }

    public void log() {
        LogHelper.debug("tracking " + mKey + " " + mParams);
    }

    public void error(String msg) {
        // Errors are logged at verbose level, keeping them in the library's own trace.
        LogHelper.verbose("tracking error " + msg);
    }
}
