package com.google.ik_sdk.config

import kotlin.Pair
import com.google.ik_sdk.ads.InterShowHandler
import com.google.ik_sdk.config2.ActivityLockRegistry
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdEventListener3
import com.google.ik_sdk.session.AdShowCallback
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class InterAdCallback(
    private val listener: com.google.ik_sdk.session.AdShowCallback?,
    private val placement: String
) : AdEventListener3 {

    override suspend fun onAdsReady() {
    }

    /**
     * With a null listener nothing happens here, and isShowingAd stays unchanged.
     */
    override fun onAdsDismiss() {
        if (listener != null) {
            // A listener that is not an InterShowHandler throws ClassCastException here.
            val handler = listener as InterShowHandler
            ActivityLockRegistry.isShowing = false
            // References are cleared before the dismiss callback runs, and the job is cancelled
            // last.
            handler.adRef.element = null
            handler.holderRef.element = null
            handler.showListener?.onAdsDismiss()
            handler.jobRef.element?.cancel()
        }
    }

    override fun onAdsShowFail(error: IKAdError) {
        (listener as InterShowHandler?)?.handleError(error)
        // The failure is logged even when there is no listener.
        AdEvents.logAdAction("inter", "show_failed", placement,
            Pair("error_code", error.code.toString()),
            Pair("message", error.message))
    }

    override fun onLoadFailed(error: Int) {
        (listener as InterShowHandler?)?.handleShowFailure(error, "inter")
    }
}
