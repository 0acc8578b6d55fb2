/*
 * Callback giving the loaded IkmDisplayWidgetAdView, which may be null, or an IKAdError on
 * failure.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView

/**
 * Result of a display ad load: the loaded ad's view, ready to be put on screen.
 */
interface IKLoadDisplayAdViewListener {
    fun onAdLoaded(view: IkmDisplayWidgetAdView?)

    fun onAdLoadFail(error: IKAdError)
}
