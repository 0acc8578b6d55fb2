/*
 * Bridges load results to widget display. Each outcome launches its own coroutine on scope, so
 * both methods return before the show or failure handling runs. A success goes to
 * LoadedAdShowCoroutine, and a failure goes to WidgetAdLoadFailCoroutine.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WidgetAdLoadCallback(
    val scope: CoroutineScope,
    val adManager: NativeAdController,
    val loadListener: AdEventListener2,
    val placement: String,
    val adKey: String,
    val adLayout: IkmWidgetAdLayout,
    val adView: IKWidgetAdViewCore,
    val showListener: AdShowListener?
) : AdLoadCallback {

    override fun onAdLoaded(ad: Any?, adNetwork: String) {
        // The untyped ad must be an IKSdkBaseLoadedAd; otherwise the cast throws before anything
        // is launched.
        val loadedAd = ad as IKSdkBaseLoadedAd
        scope.launch {
            LoadedAdShowCoroutine(
                adManager, loadedAd, adNetwork, loadListener, placement, adKey, adLayout, adView, showListener
            )()
        }
    }

    override fun onAdLoadFail(error: Any?, adNetwork: String) {
        // The error must be an IKAdError. The adNetwork string is passed on in
        // WidgetAdLoadFailCoroutine's adUnitId slot.
        val adError = error as IKAdError
        scope.launch {
            WidgetAdLoadFailCoroutine(
                adManager, adNetwork, adError, loadListener, placement, adKey, adLayout, adView, showListener
            )()
        }
    }
}
