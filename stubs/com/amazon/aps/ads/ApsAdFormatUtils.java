// Stand-in for Amazon Publisher Services (APS / DTB), which no reachable registry serves: only the
// members the ad engine calls. A bid never fills: every request answers through the caller's
// callback, later on the main looper, with APS's own NO_FILL error.
package com.amazon.aps.ads;

import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.device.ads.AdType;

public final class ApsAdFormatUtils {
    private ApsAdFormatUtils() {
    }

    /** The display format of a standard banner size in dp, or null for any other size. */
    public static ApsAdFormat getAdFormat(AdType type, int height, int width) {
        if (type != AdType.DISPLAY) return null;
        if (width == 320 && height == 50) return ApsAdFormat.BANNER;
        if (width == 300 && height == 250) return ApsAdFormat.MREC;
        if (width == 728 && height == 90) return ApsAdFormat.LEADERBOARD;
        return null;
    }
}
