package com.google.ik_sdk.config

import kotlin.Pair
import com.dortalor.android.sdk.IKSdkController
import com.google.ik_sdk.binder.AdShowCallbackImpl
import com.google.ik_sdk.config2.ActivityLockRegistry
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdEventListener3
import com.google.ik_sdk.session.AdShowCallback
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class InterAdCallback(
    private val listener: com.google.ik_sdk.session.AdShowCallback?,
    private val placement: String
) : AdEventListener3 {

    /**
     * With a null listener only the show time is stamped, and isShowingAd stays unchanged.
     */
    override fun onAdsDismiss() {
        // The screen's show interval counts from this dismissal.
        IKSdkController.showTimes[placement] = System.currentTimeMillis()
        if (listener != null) {
            // A listener that is not an AdShowCallbackImpl throws ClassCastException here.
            val handler = listener as AdShowCallbackImpl
            ActivityLockRegistry.isShowing = false
            // References are cleared before the dismiss callback runs, and the job is cancelled
            // last.
            handler.errorCallback.element = null
            handler.timeoutCallback.element = null
            handler.listener?.onAdsDismiss()
            handler.cancelJob.element?.cancel()
        }
    }

    override fun onAdsShowFail(error: IKAdError) {
        listener?.handleError(error)
        // The failure is logged even when there is no listener.
        AdEvents.logAdAction("inter", "show_failed", placement,
            Pair("error_code", error.code.toString()),
            Pair("message", error.message))
    }

    override fun onAdsShowed(position: Int) {
        listener?.handleShowFailure(position, "inter")
    }
}
