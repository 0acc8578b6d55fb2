/*
 * Wraps an IKLoadDisplayAdViewListener and passes each load result, whether a failure or a loaded
 * view, straight to it unchanged.
 */
package com.google.ik_sdk.ads3

import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class DelegatingDisplayAdListener(
    private val listener: IKLoadDisplayAdViewListener,
) : IKLoadDisplayAdViewListener {

    override fun onAdLoadFail(error: IKAdError) {
        listener.onAdLoadFail(error)
    }

    /**
     * The view is nullable and is forwarded as is, so the wrapped listener must handle a null
     * view.
     */
    override fun onAdLoaded(view: IkmDisplayWidgetAdView?) {
        listener.onAdLoaded(view)
    }
}
