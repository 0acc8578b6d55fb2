/*
 * Adapts AdEventListener3 show callbacks onto a ShowAdListenerWrapper, calling the matching
 * wrapper method once per event and keeping no state of its own.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Forwards show events to the wrapper; adapterId is dropped.
 */
class AdsCallbackAdapter(
    private val listener: ShowAdListenerWrapper,
) : AdEventListener3 {

    override fun onAdsShowed(adapterId: Int) {
        listener.onAdsShowed()
    }

    override fun onAdsDismiss() {
        listener.onAdsDismiss()
    }

    /**
     * The error object is handed to the wrapper as received.
     */
    override fun onAdsShowFail(error: IKAdError) {
        listener.onAdsShowFail(error)
    }
}
