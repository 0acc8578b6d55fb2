/*
 * Wraps a single call so a loaded ad can be shown from a coroutine. invoke hands every stored
 * value unchanged to NativeAdController.showLoadedAd. WidgetAdLoadCallback builds and launches it
 * after a successful load.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout

internal class LoadedAdShowCoroutine(
    private val adManager: NativeAdController,
    private val loadedAd: IKSdkBaseLoadedAd,
    private val adNetwork: String,
    private val loadListener: AdEventListener2,
    private val placement: String,
    private val adKey: String,
    private val adLayout: IkmWidgetAdLayout,
    private val adView: IKWidgetAdViewCore,
    private val showListener: AdShowListener?
) {
    /**
     * Suspends for as long as showLoadedAd does; nothing is returned or caught here.
     */
    suspend operator fun invoke() {
        adManager.showLoadedAd(loadedAd, adNetwork, loadListener, placement, adKey, adLayout, adView, showListener)
    }
}
