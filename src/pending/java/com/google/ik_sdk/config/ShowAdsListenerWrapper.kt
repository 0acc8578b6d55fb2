package com.google.ik_sdk.config

import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.data.dto.pub.IKAdError

// Forwards every listener event to the wrapped callback.
class ShowAdListenerWrapper (
    private val delegate: ShowAdCallback
) : AdEventListener3 {

    override fun onAdsEvent(errorCode: Int) {
        // The event code is forwarded as an error code.
        delegate.onAdsErrorCode(errorCode)
    }

    override fun onAdsDismiss() {
        delegate.onAdsDismiss()
    }

    override fun onAdsShowFail(error: IKAdError) {
        delegate.onAdsShowFail(error)
    }

    override suspend fun awaitAdsResult() {
        // Waits on the delegate's result inside the suspend call.
        delegate.adsResult()
    }


}
