/*
 * Waits delayMillis, then reports LOADING_AD_TIMEOUT to the shared callback unless timedOut is
 * set. It sets completed and clears the callback. The flags and callback are Ref holders shared
 * with other code, and locking on scope serializes access to them.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadCallback
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoadTimeoutTask(
    private val delayMillis: Long,
    private val timedOut: Ref.BooleanRef,
    private val completed: Ref.BooleanRef,
    private val callbackRef: Ref.ObjectRef<AdLoadCallback?>,
    private val owner: AdLoader2,
) {
    suspend fun run(scope: CoroutineScope) {
        // delay is cancellable, so cancelling the coroutine before it ends skips the report.
        delay(delayMillis)
        // Reports the timeout once, unless the load already finished.
        synchronized(scope) {
            if (!timedOut.element) {
                completed.element = true
                callbackRef.element?.onAdLoadFail(IKAdError(IKSdkErrorCode.LOADING_AD_TIMEOUT), owner.networkKey())
                // After this, anything reading callbackRef finds null and cannot call the
                // callback.
                callbackRef.element = null
            }
        }
    }
}
