/*
 * Wraps a show listener so that clicks and successful shows reach the wrapped listener, and each
 * successful show triggers a load of the next ad for the same screen. On a show failure it starts
 * a widget load on the manager's scope using the Default dispatcher. That load allows retries only
 * while retry is enabled, the shared counter is positive and the error code equals
 * READY_CURRENT_AD. Either way it then requests a fresh load whose results are ignored. The
 * counter is a Ref.IntRef, so every holder of the same reference sees its decrements.
 */
package com.google.ik_sdk.mrec

import com.google.ik_sdk.ads2.AdOptions
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RetryingAdListener(
    private val wrappedListener: AdShowListener?,
    private val screen: String,
    private val retryEnabled: Boolean,
    private val retryCount: Ref.IntRef,
    private val adView: IKWidgetAdViewCore,
    private val itemAds: IKSdkProdWidgetDetailDto
) : AdShowListener {

    override fun onAdClick() {
        wrappedListener?.onAdClick()
    }

    override fun onAdShowFail(error: IKAdError) {
        if (retryEnabled && retryCount.element > 0 &&
            error.code == IKSdkErrorCode.READY_CURRENT_AD.code
        ) {
            AdOptions().enabled = false
            MrecAdManager.scope.launch(Dispatchers.Default) {
                with(
                    WidgetLoadCoroutine(
                        ikmDisplayWidgets = ArrayList(),
                        context = screen,
                        ikWidgetAdViewCore = adView,
                        adListener = AdEventForwarder(wrappedListener),
                        adShowListener = wrappedListener,
                        ikSdkProdWidgetDetailDto = itemAds,
                        allowRetry = true,
                        isPreloadScreen = false
                    )
                ) { loadWidgets() }
            }
            // The count drops right after the launch, not inside the coroutine, so a second
            // failure arriving before that load runs already sees the lower value; starting at 1,
            // only the first matching failure takes this branch.
            retryCount.element--
        } else {
            MrecAdManager.scope.launch(Dispatchers.Default) {
                with(
                    WidgetLoadCoroutine(
                        ikmDisplayWidgets = ArrayList(),
                        context = screen,
                        ikWidgetAdViewCore = adView,
                        adListener = AdEventForwarder(wrappedListener),
                        adShowListener = wrappedListener,
                        ikSdkProdWidgetDetailDto = itemAds,
                        allowRetry = false,
                        isPreloadScreen = false
                    )
                ) { loadWidgets() }
            }
        }
        // Runs on both branches once the launch returns, so the widget load above may not have
        // started yet.
        MrecAdManager.loadAd(screen, SilentAdListener())
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        wrappedListener?.onAdShowed(adData)
        // The wrapped listener is told first, then the next ad for this screen is requested with
        // results ignored.
        MrecAdManager.loadAd(screen, QuietAdListener())
    }
}
