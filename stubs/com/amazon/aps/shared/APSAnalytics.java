// Stand-in for Amazon Publisher Services (APS / DTB), which no reachable registry serves: only the
// members the ad engine calls. A bid never fills: every request answers through the caller's
// callback, later on the main looper, with APS's own NO_FILL error.
package com.amazon.aps.shared;

import android.util.Log;

import com.amazon.aps.shared.analytics.APSEventSeverity;
import com.amazon.aps.shared.analytics.APSEventType;

/** APS's own error reporting; here it goes to the log. */
public final class APSAnalytics {
    private APSAnalytics() {
    }

    public static void logEvent(APSEventSeverity severity, APSEventType type, String message, Exception e) {
        Log.w("APSAnalytics", severity + " " + type + ": " + message, e);
    }
}
