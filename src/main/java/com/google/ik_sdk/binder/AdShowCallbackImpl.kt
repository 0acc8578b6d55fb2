/*
 * Passes the outcome of showing an ad to callbacks kept in shared Ref holders, so the owner of
 * those holders can replace or clear them. The error path and the show-failure path each call
 * their callback, then clear both holders, so a later call finds null and does nothing.
 */
package com.google.ik_sdk.binder

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.google.ik_sdk.config2.ConnectionManager2
import com.google.ik_sdk.session.AdShowCallback
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AdShowCallbackImpl(
    val errorCallback: Ref.ObjectRef<((IKAdError) -> Unit)?>,
    private val showFailCallback: Ref.ObjectRef<((Int, String) -> Unit)?>,
    val timeoutCallback: Ref.ObjectRef<(() -> Unit)?>,
    val listener: IKShowAdListener?,
    val cancelJob: Ref.ObjectRef<Job?>,
) : AdShowCallback {
    override fun handleError(error: IKAdError) {
        errorCallback.element?.invoke(error)
        // Both callbacks are dropped so that only one of them ever fires
        showFailCallback.element = null
        errorCallback.element = null
        // Only the error path resets the cooldown; handleShowFailure leaves
        // ConnectionManager2.cooldown unchanged.
        ConnectionManager2.cooldown = false
    }

    override fun handleShowFailure(code: Int, format: String) {
        showFailCallback.element?.invoke(code, format)
        showFailCallback.element = null
        errorCallback.element = null
        // The timeout callback is scheduled only when this option is set, and launch returns at
        // once. The Ref itself is passed, so its current value is read later.
        if (IKSdkOptions.mEnableTimeOutShowOpenAd) {
            IKSdkController.mConfigUiScope.launch {
                delayedCallbackCoroutine(timeoutCallback)
            }
        }
    }
}
