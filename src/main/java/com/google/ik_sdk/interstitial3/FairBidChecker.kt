/*
 * Guards FairBid calls so the SDK keeps running when FairBid is absent or has not started: any
 * error, a missing class included, reads as false.
 */
package com.google.ik_sdk.interstitial3

import com.fyber.FairBid

/** FairBid in this app: whether its SDK is present, and whether it has started. */
object FairBidChecker {
    /**
     * Evaluated on every access, never cached.
     */
    val enabled: Boolean get() = runCatching { FairBid.hasStarted() }.getOrDefault(false)

    fun isAvailable(): Boolean = runCatching { Class.forName("com.fyber.FairBid") }.isSuccess
}
