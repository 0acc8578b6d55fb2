/*
 * Forwards an ad click straight to the given IKShowWidgetAdListener.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

internal suspend fun LoadAdCore2OnAdClick(
    sdkAdListener: IKShowWidgetAdListener
) {
    sdkAdListener.onAdClick()
}
