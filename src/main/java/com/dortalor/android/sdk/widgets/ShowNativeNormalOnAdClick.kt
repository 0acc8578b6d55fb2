package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

/** onAdClick: forward to public listener */
suspend fun showNativeNormalOnAdClick(
    listener: IKShowWidgetAdListener,
) {
    // The click is passed through unchanged, with no event logged.
    listener.onAdClick()
}
