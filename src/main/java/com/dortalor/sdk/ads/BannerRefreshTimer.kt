/*
 * Refresh timer tied to one banner's state and view; each tick only logs the time left.
 */
package com.dortalor.sdk.ads

import com.dortalor.android.sdk.ads.model.banner.DortaLorAdView

/**
 * Reloads a banner once its refresh period has passed (see CountdownHandler).
 */
class BannerRefreshTimer(val state: BannerAdState, val adView: DortaLorAdView) : RefreshTimer() {
    fun onTick(remainingMs: Long) {
        Logger2.logVerbose("banner refresh in $remainingMs ms")
    }
}
