/*
 * Forwards each display-ad load callback unchanged to the wrapped listener, adding no logic of its
 * own, so it can stand wherever an IKLoadDisplayAdViewListener is expected.
 */
package com.google.ik_sdk.ads3

import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Delegates [IKLoadDisplayAdViewListener] callbacks to an inner listener.
 */
class DisplayAdListenerDelegate(
    private val delegate: IKLoadDisplayAdViewListener
) : IKLoadDisplayAdViewListener {

    override fun onAdLoadFail(error: IKAdError) {
        delegate.onAdLoadFail(error)
    }

    /**
     * The view is nullable and is passed on as is, null included.
     */
    override fun onAdLoaded(view: IkmDisplayWidgetAdView?) {
        delegate.onAdLoaded(view)
    }
}
