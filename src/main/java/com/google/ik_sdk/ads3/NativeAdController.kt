/*
 * Holds the native-ad loading and showing steps shared by every ad network, and leaves the
 * network-specific request and rendering to subclasses. Loading resolves an ad unit (the given
 * one, or the first unit of this network's enabled native adapter) and passes it to requestAd with
 * a SingleAdLoadListener. Showing waits up to one extra second for the widget to become visible.
 * It then displays a cached ready ad or a supplied one through displayAdWithTag, and reports any
 * failure to both the event listener and the show listener. Ads handed off for display are removed
 * from the loaded and fallback pools under their mutexes.
 */
package com.google.ik_sdk.ads3

import android.content.Context
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadCallback
import kotlinx.coroutines.sync.withLock
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The adNetwork given here fixes which adapter findEnabledAdapter picks and feeds the network key
 * used in keys, tags and failure reports.
 */
internal abstract class NativeAdController(
    adNetwork: AdNetwork
) : AdLoader2(adNetwork) {

    override suspend fun getAdapter(): IKAdapterDto? {
        return findEnabledAdapter()
    }

    override fun getAdType(): String = "native"

    /**
     * Joins the fixed type with the network key, so a key k yields native_k.
     */
    override fun getAdKey(): String = "native_${networkKey()}"

    // Gives the layout one more second to become visible, then shows a cached ad
    suspend fun showAdWithDelay(
        adUnitId: String,
        noValidAdsToShow: IKAdError,
        listener2: AdEventListener2,
        unitName: String,
        mediaAspectRatio: String,
        widgetLayout: IkmWidgetAdLayout,
        widgetCore: IKWidgetAdViewCore,
        listener: AdShowListener
    ) {
        // The visibility check runs twice, before and after the one-second delay, so a layout that
        // becomes visible within that second still gets the ad.
        if (!widgetCore.isShown) {
            delay(1000)
            if (!widgetCore.isShown) {
                // The event listener gets the network key, unit name and unit id with the error,
                // while the show listener gets only the error. The error is the one the caller
                // supplied.
                listener2.onAdShowFail(networkKey(), unitName, adUnitId, noValidAdsToShow)
                listener.onAdShowFail(noValidAdsToShow)
                return
            }
        }
        // The limit passed is 8 × 3,600,000 = 28,800,000, the number of milliseconds in eight
        // hours. A null result and a result without a loaded ad both lead to the failure branch.
        val ad = getReadyAd(8 * 3_600_000)
        if (ad?.loadedAd != null) {
            log("showAd cache1")
            displayAdWithTag(ad, listener2, unitName, mediaAspectRatio, widgetLayout, widgetCore, listener)
        } else {
            listener2.onAdShowFail(networkKey(), unitName, adUnitId, noValidAdsToShow)
            listener.onAdShowFail(noValidAdsToShow)
            log("showAd not valid Ad1")
        }
    }

    // Gives the layout one more second to become visible, then shows the given ad
    suspend fun showLoadedAd(
        adData: IKSdkBaseLoadedAd?,
        adUnitId: String,
        listener2: AdEventListener2,
        unitName: String,
        mediaAspectRatio: String,
        widgetLayout: IkmWidgetAdLayout,
        widgetCore: IKWidgetAdViewCore,
        listener: AdShowListener
    ) {
        if (!widgetCore.isShown) {
            delay(1000)
            // Unlike showAdWithDelay, this path reports its own AD_LAYOUT_NOT_SHOWN error rather
            // than a caller-supplied one.
            if (!widgetCore.isShown) {
                listener2.onAdShowFail(
                    networkKey(),
                    unitName,
                    adUnitId,
                    IKAdError(IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN)
                )
                listener.onAdShowFail(IKAdError(IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN))
                return
            }
        }
        // A null ad fails with NOT_VALID_ADS_TO_SHOW, and no cache lookup is tried.
        if (adData != null) {
            displayAdWithTag(adData, listener2, unitName, mediaAspectRatio, widgetLayout, widgetCore, listener)
        } else {
            log("showAd not valid Ad2")
            listener2.onAdShowFail(
                networkKey(),
                unitName,
                adUnitId,
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            listener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
        }
    }

    /** Hands [ad] to the app as a display ad: it leaves the pools, so no slot shows it as well. */
    suspend fun showLoadedAd(ad: IKSdkBaseLoadedAd) {
        // Each pool is locked only for its own removal, so the two mutexes are never held
        // together.
        loadedAdsMutex.withLock { loadedAds.remove(ad) }
        fallbackMutex.withLock { fallbackAds.remove(ad) }
    }

    private suspend fun findEnabledAdapter(): IKAdapterDto? {
        // Returns the first adapter whose network matches this controller's and which is enabled.
        // The result is null when the repository, its native data or its adapter list is null, or
        // when nothing matches.
        return AdDataRepository.getInstance()?.getNativeDto()?.adapters?.find {
            it.adNetwork == adNetwork.value && it.enable
        }
    }

    suspend fun loadSingleAd(
        scope: CoroutineScope, element: IKAdUnitDto?, elementPriority: Int, callback: AdLoadCallback?,
    ) {
        log("loadSingleAd2 start")
        val context = IKBaseApplication.context().let { WeakReference(it).get() }
        // Without a context the load fails at once with CONTEXT_NOT_VALID, and no request is made.
        if (context == null) {
            callback?.onAdLoadFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID), networkKey())
            log("loadSingleAd2 context null")
            return
        }

        // Shared with the load listener
        val priority = Ref.IntRef()
        priority.element = elementPriority
        val useElement = Ref.ObjectRef<IKAdUnitDto?>()
        useElement.element = element
        val id = element?.adUnitId
        // A null element or a blank id such as " " switches to this network's enabled adapter: its
        // first ad unit and its showPriority. When no adapter is found, the priority becomes 0 and
        // the unit becomes null.
        if (id == null || id.isBlank()) {
            val item: IKAdapterDto? = findEnabledAdapter()
            priority.element = item?.showPriority ?: 0
            useElement.element = item?.adData?.firstOrNull()
        }
        // If neither the caller nor the adapter gave a unit, the load fails with UNIT_AD_NOT_VALID
        // before any request.
        val adUnit = useElement.element ?: run {
            log("loadSingleAd2 onAdFailedToLoad")
            callback?.onAdLoadFail(IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID), networkKey())
            return
        }
        log("loadSingleAd start")

        // The loader cell starts empty and is handed to the load listener together with the unit
        // and priority cells.
        val adLoader = Ref.ObjectRef<Any?>()
        // The ad type string is load_ followed by the network key, so loads of different networks
        // carry different tags.
        requestAd(
            scope,
            context,
            adUnit,
            "load_${networkKey()}",
            SingleAdLoadListener(this, callback, adLoader, useElement, priority)
        )
    }

    /**
     * Subclasses send the network request for the unit and report its result through the given
     * listener.
     */
    abstract suspend fun requestAd(
        scope: CoroutineScope,
        context: Context,
        element: IKAdUnitDto,
        adType: String,
        listener: SingleAdLoadListener
    )

    abstract fun displayAdInLayout(
        adData: IKSdkBaseLoadedAd,
        listener2: AdEventListener2,
        unitName: String,
        widgetLayout: IkmWidgetAdLayout,
        widgetCore: IKWidgetAdViewCore,
        listener: AdShowListener
    )

    /**
     * Both showAdWithDelay and showLoadedAd call this only after the layout is visible and an ad
     * is in hand.
     */
    abstract fun displayAdWithTag(
        adData: IKSdkBaseLoadedAd,
        listener2: AdEventListener2,
        unitName: String,
        mediaAspectRatio: String,
        widgetLayout: IkmWidgetAdLayout,
        radWidgetAdView: IKWidgetAdViewCore,
        listener: AdShowListener
    )

    abstract fun displayAd(
        scope: CoroutineScope,
        adUnitId: String,
        adLayout: IKWidgetAdViewCore,
        widgetLayout: IkmWidgetAdLayout,
        bindingLayout: IkmDisplayWidgetAdView,
        retryFunc: AdEventListener2,
        listener: ShowListenerWrapper
    )

    /**
     * Rendering receives a JobAwareAdListener, so the show outcome cancels the attempt's job, and
     * a failure is routed to the load manager.
     */
    abstract fun renderAdLayout(
        scope: CoroutineScope,
        mode: String,
        adLayout: IKWidgetAdViewCore,
        widgetLayout: IkmWidgetAdLayout,
        listener2: AdEventListener2,
        jobAwareAdListener: JobAwareAdListener
    )

}
