/*
 * Wraps one click report to the public widget listener as a callable suspend action.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

class IKWidgetAdViewCoreLoadAdCoreAdClickAction(
    private val listener: IKShowWidgetAdListener,
) {

    suspend operator fun invoke() {
        listener.onAdClick()
    }
}
