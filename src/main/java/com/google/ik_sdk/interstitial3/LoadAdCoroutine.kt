/*
 * A suspend lambda object that FairBidInterstitialAdapter launches; it waits, then calls back into
 * the adapter's base load.
 */
package com.google.ik_sdk.interstitial3

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.google.ik_sdk.session.AdLoadListener2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits a second (two while FairBid has not started) before the adapter's waterfall runs. */
internal class LoadAdCoroutine(
    private val loader: FairBidInterstitialAdapter,
    private val scope: CoroutineScope,
    private val dto: IKAdapterDto?,
    private val listener: AdLoadListener2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p: CoroutineScope) {
        delay(1000)
        // The start check runs after the first second, so if FairBid starts in that time the
        // second delay is skipped. Example: FairBid still not started gives a total wait of 2000
        // ms.
        if (!FairBidChecker.enabled) delay(1000)
        loader.invokeSuperLoad(scope, dto, listener)
    }
}
