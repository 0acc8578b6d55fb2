// Stand-in for Amazon Publisher Services (APS / DTB), which no reachable registry serves: only the
// members the ad engine calls. A bid never fills: every request answers through the caller's
// callback, later on the main looper, with APS's own NO_FILL error.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A bid request; it always ends in onFailure with NO_FILL. */
public class DTBAdRequest {
    private final List<DTBAdSize> sizes = new ArrayList<>();

    public void setSizes(DTBAdSize... adSizes) {
        sizes.clear();
        sizes.addAll(Arrays.asList(adSizes));
    }

    /**
     * No bid request is sent and the sizes go unused in this stub, unlike the APS SDK, which
     * requests a bid for them over the network.
     */
    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "Server returned no fill")));
    }
}
