/*
 * Waits before handing a load request to the loader's invokeSuperLoad, which gives the ad
 * capability extra time to initialize.
 */
package com.google.ik_sdk.ads5

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedAdLoadAction(
    private val loader: AdManager,
    private val scope: CoroutineScope,
    private val adapterDto: IKAdapterDto?,
    private val listener: AdLoadListener2
) {
    suspend fun invoke() {
        delay(1000L)
        // The total wait is one second when already initialized and two seconds otherwise, and
        // initialization is not checked again.
        if (!AdCapability.initialized) {
            delay(1000L)
        }
        loader.invokeSuperLoad(scope, adapterDto, listener)
    }
}
