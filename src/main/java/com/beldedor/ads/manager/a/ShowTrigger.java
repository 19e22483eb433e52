/*
 * Reads a placement's delay and preferred network order from its show_trigger JSON object.
 */
package com.beldedor.ads.manager.a;

import org.json.JSONObject;

/**
 * A placement's show trigger.
 */
public class ShowTrigger {

    private final long mDelay;
    private final String mShowOrder;

    public ShowTrigger(JSONObject json) {
        // A missing delay reads as 0; a missing show_order reads as null, which
        // RequestStrategy.peek handles as no preferred networks.
        mDelay = json.optLong("delay");
        mShowOrder = json.optString("show_order", null);
    }

    /** The ms after init before the placement may show. */
    public long getDelay() {
        return mDelay;
    }

    /** The networks to prefer, comma-separated, or null. */
    public String getShowOrder() {
        return mShowOrder;
    }
}
