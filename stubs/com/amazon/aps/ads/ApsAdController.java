// Stand-in for Amazon Publisher Services (APS / DTB), which no reachable registry serves: only the
// members the ad engine calls. A bid never fills: every request answers through the caller's
// callback, later on the main looper, with APS's own NO_FILL error.
package com.amazon.aps.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.aps.ads.listeners.ApsAdListener;

/** Renders a won bid; with no creative to render here, each fetch reports a failed load. */
public class ApsAdController {
    private final Context context;
    private final ApsAdListener listener;

    public ApsAdController(Context context, ApsAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAd(ApsAd ad) {
        // Always fails here; APS's controller renders the bid and can call onAdLoaded.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(ad));
    }
}
