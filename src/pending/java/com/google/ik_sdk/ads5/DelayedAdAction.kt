package com.google.ik_sdk.ads5

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedAdAction(
    private val owner: MaxAdLoader,
    private val scope: CoroutineScope,
    private val dto: IKAdapterDto,
    private val listener: AdLoadListener2,
) {
    suspend fun execute() {
        // Waits one second before loading, or two when AdCapability is still not initialized, then
        // hands off to MaxAdLoader.
        delay(1_000)

        // Give the bidding SDK one more second when it is not initialized yet
        if (!AdCapability.initialized) {
            delay(1_000)
        }

        MaxAdLoader.loadAd(owner, scope, dto, listener)
    }
}
