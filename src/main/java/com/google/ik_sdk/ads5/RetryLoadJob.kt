/*
 * Waits one second before calling the loader's invokeSuperLoad, or two seconds if AdCapability is
 * still not initialized after the first wait; the check is made only once.
 */
package com.google.ik_sdk.ads5

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RetryLoadJob(
    private val loader: MaxAdapter2,
    private val scope: CoroutineScope,
    private val adapter: IKAdapterDto?,
    private val listener: AdLoadListener2
) {
    suspend fun run() {
        delay(1000)

        if (!AdCapability.initialized) {
            delay(1000)
        }

        loader.invokeSuperLoad(scope, adapter, listener)
    }
}
