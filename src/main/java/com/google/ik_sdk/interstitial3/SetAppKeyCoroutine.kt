/*
 * Launched to start FairBid; without an application context it does nothing.
 */
package com.google.ik_sdk.interstitial3

import com.dortalor.android.sdk.IKBaseApplication
import com.fyber.FairBid
import kotlinx.coroutines.CoroutineScope

/** Starts FairBid once with the adapter's app key. */
internal class SetAppKeyCoroutine(private val appKey: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = IKBaseApplication.context() ?: return
        // A FairBid that already reports itself started is not configured again.
        if (!FairBidChecker.enabled) FairBid.configureForAppId(appKey).start(context)
    }
}
