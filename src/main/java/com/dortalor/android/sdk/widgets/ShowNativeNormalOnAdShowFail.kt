/*
 * Relays a native ad show failure to the given public widget listener, passing the error
 * unchanged.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** onAdShowFail: forward error to public listener */
suspend fun showNativeNormalOnAdShowFail(
    listener: IKShowWidgetAdListener,
    error: IKAdError,
) {
    listener.onAdShowFail(error)
}
