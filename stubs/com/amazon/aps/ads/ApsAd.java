// Stand-in for Amazon Publisher Services (APS / DTB), which no reachable registry serves: only the
// members the ad engine calls. A bid never fills: every request answers through the caller's
// callback, later on the main looper, with APS's own NO_FILL error.
package com.amazon.aps.ads;

import android.os.Bundle;

import com.amazon.device.ads.DTBAdResponse;

/** A won APS bid, ready to render; none is ever won here. */
public class ApsAd extends DTBAdResponse {
    private final Bundle renderingBundle = new Bundle();

    public Bundle getRenderingBundle() {
        return renderingBundle;
    }
}
