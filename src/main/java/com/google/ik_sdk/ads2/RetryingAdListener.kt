package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [AdShowListener] used when an inline banner is reloaded.
 *
 * Retry behavior:
 *  - On [onAdShowFail] with [IKSdkErrorCode.READY_CURRENT_AD], while [retryEnabled] is set and
 *    [retryCount] is above zero, the widget ad is reloaded as a retry and [retryCount] is lowered.
 *    [retryCount] is shared, so every retry uses up one of the remaining attempts.
 *  - All other failures reload the widget ad without the retry flag.
 *  - After a show or a failure the ad for [screen] is loaded again.
 */
class RetryingAdListener(
    private val listener: AdShowListener?,
    private val screen: String,
    private val retryEnabled: Boolean,
    private val retryCount: Ref.IntRef,
    private val adView: IKWidgetAdViewCore,
    private val widgetDetail: IKSdkProdWidgetDetailDto
) : AdShowListener {

    override fun onAdClick() {
        listener?.onAdClick()
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        listener?.onAdShowed(adData)
        // After a successful show, the next ad for the same screen is fetched.
        InlineBannerLoader.instance.loadAd(screen, EmptyLoadListener())
    }

    override fun onAdShowFail(error: IKAdError) {
        // A retry needs all three: the flag set, attempts left, and the READY_CURRENT_AD code. Any
        // other combination takes the plain reload below.
        if (retryEnabled && retryCount.element > 0 &&
            error.code == IKSdkErrorCode.READY_CURRENT_AD.code
        ) {
            val loader = InlineBannerLoader.instance
            AdOptions().enabled = false
            val reloadListener = AdListenerAdapter(listener)
            val loadedList = ArrayList<IkmDisplayWidgetAdView>()
            // The reload is launched on Dispatchers.Default and not awaited, so this method
            // returns before the reload finishes.
            loader.scope.launch(Dispatchers.Default) {
                PriorityAdLoader(
                    loadedList,
                    screen,
                    adView,
                    reloadListener,
                    listener,
                    widgetDetail,
                    true,
                    false
                ).load(this)
            }
            // The counter is lowered as soon as the retry is launched and is shared with every
            // holder of the same Ref. With 2 left, two such failures use it up and a third takes
            // the plain reload.
            retryCount.element--
        } else {
            val loader = InlineBannerLoader.instance
            val reloadListener = AdListenerAdapter(listener)
            val loadedList = ArrayList<IkmDisplayWidgetAdView>()
            loader.scope.launch(Dispatchers.Default) {
                PriorityAdLoader(
                    loadedList,
                    screen,
                    adView,
                    reloadListener,
                    listener,
                    widgetDetail,
                    false,
                    false
                ).load(this)
            }
        }
        // This runs on both paths, while the launched reload may still be running.
        InlineBannerLoader.instance.loadAd(screen, SilentLoadListener())
    }
}
