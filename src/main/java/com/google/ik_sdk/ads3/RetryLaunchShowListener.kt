/*
 * Show listener that, when a show fails, launches a coroutine on AdLoadManager's scope to call
 * showNativeAds again with the same ad list, views and helpers. Clicks go to showHelper, and
 * successful shows go to showHelper's own listener.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import kotlinx.coroutines.launch

internal class RetryLaunchShowListener(
    private val showHelper: DelegatingAdListener,
    private val adsList: ArrayList<Any?>,
    private val listener: AdShowListener,
    private val screenName: String,
    private val adView: IKWidgetAdViewCore,
    private val adLayout: IkmWidgetAdLayout,
    private val adsHolder: AdInteractionRelay,
    private val itemAds: IKSdkProdWidgetDetailDto,
) : AdShowListener {

    override fun onAdClick() {
        showHelper.onAdClick()
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        // Only showHelper.listener is told here, so the constructor's listener never hears about a
        // successful show from this class. If that listener is null, the event is dropped.
        showHelper.listener?.onAdShowed(adData)
    }

    override fun onAdShowFail(error: IKAdError) {
        // The error is neither inspected nor passed on, so every failure starts another
        // showNativeAds pass. The same adsList instance is handed over each time.
        AdLoadManager.instance.scope.launch {
            AdLoadManager.showNativeAds(
                adsList,
                listener,
                screenName,
                adView,
                adLayout,
                adsHolder,
                showHelper,
                itemAds,
                AdLoadManager.instance.scope
            )
        }
    }
}
