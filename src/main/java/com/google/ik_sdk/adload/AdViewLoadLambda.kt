/*
 * Suspend function object that, when invoked in a coroutine, starts loading the held ad view with
 * a request.
 */
package com.google.ik_sdk.adload

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.coroutines.CoroutineScope

internal class AdViewLoadLambda(
    private val adView: AdManagerAdView,
    private val requestBuilder: AdManagerAdRequest.Builder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A new request is built from the builder on each invoke.
        adView.loadAd(requestBuilder.build())
    }
}
