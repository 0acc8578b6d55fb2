package com.google.ik_sdk.config

import kotlin.Pair
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdEventListener3
import com.google.ik_sdk.binder.AdShowCallback
import com.google.ik_sdk.config2.ConnectionManager2
import com.google.ik_sdk.core.OpenAdShowCallback
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.Job

/**
 * Every forward casts parentCallback to OpenAdShowCallback, so a non-null callback of another type
 * throws ClassCastException.
 */
internal class ShowAdCallback(
    private val parentCallback: AdShowCallback?,
    private val placement: String?
) : AdEventListener3 {

    /**
     * Returns at once; nothing is awaited.
     */
    override suspend fun awaitAdsReady(): Unit = Unit

    override fun onAdsErrorCode(i: Int) {
        (parentCallback as OpenAdShowCallback?)?.handleShowFailure(i, "open")
    }

    override fun onAdsShowFail(error: IKAdError) {
        (parentCallback as OpenAdShowCallback?)?.handleError(error)
        // Logged after the caller is told; placement may be null.
        AdEvents.logAdAction(
            "open",
            "show_failed",
            placement,
            Pair("error_code", error.code.toString()),
            Pair("message", error.message)
        )
    }

    /**
     * Cooldown and pending error/timeout are cleared before the listener hears of the dismiss; the
     * cancel job is cancelled last.
     */
    override fun onAdsDismiss() {
        (parentCallback as OpenAdShowCallback?)?.apply {
            ConnectionManager2.cooldown = false
            errorCallback.element = null
            timeoutJob.element = null
            listener?.onAdsDismiss()
            (cancelJob.element as Job?)?.cancel()
        }
    }
}
