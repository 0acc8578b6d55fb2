/*
 * Waits, then re-runs the owner's base load with the same scope, adapter and listener.
 */
package com.google.ik_sdk.ads5

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RetryLoadLambda(
    val owner: AdLogger,
    val scope: CoroutineScope,
    val adapterDto: IKAdapterDto?,
    val adListener: AdLoadListener2,
) {
    suspend operator fun invoke() {
        delay(1000L)
        // Initialization is checked only once, so the total wait is 1000 ms if ready and 2000 ms
        // otherwise.
        if (!AdCapability.initialized) {
            delay(1000L)
        }
        owner.invokeSuperLoad(scope, adapterDto, adListener)
    }

}
