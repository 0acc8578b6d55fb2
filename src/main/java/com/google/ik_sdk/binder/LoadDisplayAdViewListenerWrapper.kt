/*
 * Wraps a nullable display-ad-view load listener in the same interface so callers always have a
 * non-null listener. Each event is forwarded as is, and nothing happens when the wrapped listener
 * is null.
 */
package com.google.ik_sdk.binder

import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class LoadDisplayAdViewListenerWrapper(
    val listener: IKLoadDisplayAdViewListener?
) : IKLoadDisplayAdViewListener {

    override fun onAdLoadFail(error: IKAdError) {
        listener?.onAdLoadFail(error)
    }

    /**
     * The view is passed through unchanged, including when it is null.
     */
    override fun onAdLoaded(webView: IkmDisplayWidgetAdView?) {
        listener?.onAdLoaded(webView)
    }
}
