package com.google.ik_sdk.ads5

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits a second before loading, and a second more when [AdCapability.initialized] is not yet set.
 */
internal class DelayedAdLoad(
    private val loader: AdMobInterstitialDisplayer,
    private val scope: CoroutineScope,
    private val adapterDto: IKAdapterDto?,
    private val request: AdLoadListener2
) {
    suspend fun execute() {
        // Every call waits at least one second before any load.
        delay(1000)
        if (!AdCapability.initialized) {
            // When isInitialized is false, the load after this line starts two seconds after
            // execute began.
            delay(1000)
        }
        loader.invokeSuperLoad(scope, adapterDto, request)
    }
}
