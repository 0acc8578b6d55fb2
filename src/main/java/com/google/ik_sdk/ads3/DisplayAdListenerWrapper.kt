/*
 * Passes both display-ad load callbacks straight through to the wrapped listener without altering
 * arguments, letting callers substitute it for the listener they hold.
 */
package com.google.ik_sdk.ads3

import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Delegates [IKLoadDisplayAdViewListener] callbacks to an underlying listener.
 */
class DisplayAdListenerWrapper(
    private val delegate: IKLoadDisplayAdViewListener
) : IKLoadDisplayAdViewListener {

    override fun onAdLoadFail(error: IKAdError) {
        delegate.onAdLoadFail(error)
    }

    /**
     * A null view reaches the wrapped listener unchanged.
     */
    override fun onAdLoaded(view: IkmDisplayWidgetAdView?) {
        delegate.onAdLoaded(view)
    }
}
