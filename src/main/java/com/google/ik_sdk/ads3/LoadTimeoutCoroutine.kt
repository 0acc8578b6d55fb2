/*
 * Suspends the caller for a timeout picked by ad type: the two custom native types read
 * timeOutLoad from config, others use the default, and values under the minimum are raised to it.
 */
package com.google.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDetailDto

class LoadTimeoutCoroutine(
    private val adType: String,
    private val config: IKSdkCustomNCLDetailDto?
) {
    suspend fun execute(){
        val rawTimeout = when (adType) {
            "ik_native_ct_op",
                -> config?.timeOutLoad ?: 0L
            "ik_native_ct_it",
                -> config?.timeOutLoad ?: 0L
            else -> DEFAULT_TIMEOUT_MS
        }
        // A null config gives 0, so the wait becomes 3000 ms; a configured 5000 stays 5000.
        val timeoutMs = if (rawTimeout >= MIN_TIMEOUT_MS) rawTimeout else MIN_TIMEOUT_MS
        kotlinx.coroutines.delay(timeoutMs)
    }

    private companion object {
        private const val DEFAULT_TIMEOUT_MS = 3000L
        private const val MIN_TIMEOUT_MS = 3000L
    }
}
