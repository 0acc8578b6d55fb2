// Stand-in for Amazon Publisher Services (APS / DTB), which no reachable registry serves: only the
// members the ad engine calls. A bid never fills: every request answers through the caller's
// callback, later on the main looper, with APS's own NO_FILL error.
package com.amazon.aps.shared;

import android.util.Log;

import com.amazon.aps.shared.metrics.ApsMetricsPerfEventModelBuilder;

/** APS's adapter timing metrics; here they go to the log. */
public final class ApsMetrics {
    private ApsMetrics() {
    }

    public static void adapterEvent(String bidId, ApsMetricsPerfEventModelBuilder builder) {
        Log.d("ApsMetrics", "adapter event " + builder);
    }
}
