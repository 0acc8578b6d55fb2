/*
 * Show listener for widget ads that forwards clicks and successful shows to the wrapped
 * NullSafeShowListener and decides what to do after a failed show. A READY_CURRENT_AD failure,
 * with auto-retry on and retries left, calls showWidgetAd again and spends one retry from the
 * shared counter. Any other failure starts showWidgetAds on a background coroutine with a new
 * empty list. Both success and failure then request a fresh ad load for the screen.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.ads2.AdOptions
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RetryingShowListener(
    private val nullSafeListener: NullSafeShowListener,
    private val screenName: String,
    val autoRetry: Boolean,
    private val retryCount: Ref.IntRef,
    private val adView: IKWidgetAdViewCore,
    private val adLayout: IkmWidgetAdLayout,
    private val itemAds: IKSdkProdWidgetDetailDto,
    private val listener: AdShowListener,
    private val forceShow: Boolean
) : AdShowListener {

    override fun onAdClick() {
        nullSafeListener.onAdClick()
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        nullSafeListener.delegate?.onAdShowed(adData)
        // After a successful show, the next ad for the screen is preloaded, and its result goes to
        // SilentAdLoadListener.
        AdLoadManager.instance.loadAd(screenName, SilentAdLoadListener())
    }

    override fun onAdShowFail(error: IKAdError) {
        // For example, with autoRetry true and retryCount 2, two READY_CURRENT_AD failures each
        // retry showWidgetAd and leave the count at 0. A third such failure falls into the else
        // branch.
        if (autoRetry && retryCount.element > 0 && error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
            AdLoadManager.instance.showWidgetAd(
                screenName, adView, adLayout, itemAds, listener, forceShow
            )
            retryCount.element--
        } else {
            val manager = AdLoadManager.instance
            AdOptions().forceShow = forceShow
            val interactionRelay = AdInteractionRelay(listener)
            val showListener = NullSafeShowListener(listener)
            val ads = ArrayList<IkmDisplayWidgetAdView>()
            // This runs on Dispatchers.Default with relay and null-safe wrappers built around
            // listener, and it starts from an empty ads list.
            manager.scope.launch(Dispatchers.Default) {
                AdLoadManager.showWidgetAds(
                    ads, screenName, adView, adLayout,
                    interactionRelay, showListener, itemAds,
                    false, listener, false, forceShow
                )
            }
        }
        // This runs after either branch, so every failed show also triggers a new load for the
        // screen.
        AdLoadManager.instance.loadAd(screenName, EmptyAdLoadListener2())
    }

}
