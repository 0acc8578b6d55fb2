/*
 * Launched by the load to make the request. Interstitial.request does not suspend, so the
 * coroutine ends before any answer arrives.
 */
package com.google.ik_sdk.interstitial3

import com.fyber.fairbid.ads.Interstitial
import kotlinx.coroutines.CoroutineScope

/** Asks FairBid for [unitId]; its answer reaches the interstitial listener set by the load. */
internal class UnitCheckCoroutine(private val unitId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Interstitial.request(unitId)
    }
}
