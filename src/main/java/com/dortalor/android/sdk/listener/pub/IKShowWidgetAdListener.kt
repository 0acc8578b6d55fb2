/*
 * onAdShowed and onAdShowFail must be implemented; onAdClick defaults to doing nothing.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Events of a banner or native ad in a widget slot.
 */
interface IKShowWidgetAdListener {
    fun onAdShowed()

    fun onAdShowFail(error: IKAdError)

    fun onAdClick() {}
}
