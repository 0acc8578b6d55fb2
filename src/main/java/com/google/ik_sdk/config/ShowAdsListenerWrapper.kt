/*
 * Adapts an AdEventListener3 to a ShowAdCallback, passing show, dismiss and show-failure events
 * through unchanged along with their position or error.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.data.dto.pub.IKAdError

// Forwards every listener event to the wrapped callback.
internal class ShowAdsListenerWrapper (
    private val delegate: ShowAdCallback
) : AdEventListener3 {

    override fun onAdsShowed(position: Int) {
        delegate.onAdsShowed(position)
    }

    override fun onAdsDismiss() {
        delegate.onAdsDismiss()
    }

    override fun onAdsShowFail(error: IKAdError) {
        delegate.onAdsShowFail(error)
    }

}
