/*
 * Suspend function that enforces a load timeout for an AdLoadController: after owner.timeoutMillis
 * it fails the pending load with LOADING_AD_TIMEOUT and logs it, unless the owner already reports
 * called.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AdTimeoutLambda(
    private val owner: AdLoadController,
    private val loader: AdLoader2,
    private val adNetwork: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Read before the delay, so the id logged is the one held when the timer started; a null
        // id is logged as an empty string.
        val adUnitId = owner.idAds.adUnitId?.trim() ?: ""

        delay(owner.timeoutMillis)

        synchronized(scope) {
            if (!owner.called) {
                owner.wrapResult = true

                owner.pendingCallback?.onAdFailedToLoad(
                    owner.adNetworkName,
                    IKAdError(IKSdkErrorCode.LOADING_AD_TIMEOUT)
                )

                loader.logAdLoadFailed(
                    loadStartTime = owner.startTime,
                    priority = owner.idAds.adPriority ?: 0,
                    adUnitId = adUnitId,
                    scriptName = adNetwork,
                    message = IKSdkErrorCode.LOADING_AD_TIMEOUT.message,
                    code = IKSdkErrorCode.LOADING_AD_TIMEOUT.code.toString()
                )

                // Nulled inside the lock so this timeout cannot notify the same callback twice.
                owner.pendingCallback = null
            }
        }
    }
}
