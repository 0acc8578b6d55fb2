/*
 * Runs the widget load-failure path from a coroutine, passing every stored value straight to
 * NativeAdController.handleLoadFailure. WidgetAdLoadCallback.onAdLoadFail creates and launches it.
 */
package com.google.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener

internal class WidgetAdLoadFailCoroutine(
    val adManager: NativeAdController,
    val adUnitId: String,
    val error: IKAdError,
    val loadListener: AdEventListener2,
    val placement: String,
    val adKey: String,
    val adLayout: IkmWidgetAdLayout,
    val adView: IKWidgetAdViewCore,
    val showListener: AdShowListener?
) {
    /**
     * Nothing is caught here, so an exception from handleLoadFailure ends the launched coroutine.
     */
    suspend operator fun invoke() {
        adManager.handleLoadFailure(
            adUnitId,
            error,
            loadListener,
            placement,
            adKey,
            adLayout,
            adView,
            showListener
        )
    }
}
