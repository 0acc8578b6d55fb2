/*
 * Chooses and loads one inline widget ad while holding InlineBannerLoader's shared mutex, so
 * concurrent load calls run one at a time. Loaded ads from three networks are gathered into the
 * widgets list. The best candidate is picked by ad priority, then by show priority, and its
 * network selects a loader. Whenever no candidate or loader is found, showAdIfValid is called with
 * the same arguments instead. Once a loader is started, the call waits on a coroutine launched in
 * the caller's scope and then starts a further load through loadAd with a SilentLoadListener.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.widgets.SdkDPWAdViewCore

class PriorityAdLoader(
    private val widgets: ArrayList<IkmDisplayWidgetAdView>,
    private val adName: String,
    private val adView: IKWidgetAdViewCore,
    private val backupHandler: AdListenerAdapter,
    private val listener: AdShowListener?,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
    private val enableFirst: Boolean,
    private val enableSecond: Boolean,
) {

    suspend fun load(scope: CoroutineScope) =
        InlineBannerLoader.instance.mutex.withLock {
            // collectLoadedAds receives widgets itself, so allAds below refers to that same list.
            InlineBannerLoader.instance.collectLoadedAds(enableFirst, widgets, AdNetwork.AD_MOB, 8)
            InlineBannerLoader.instance.collectLoadedAds(enableFirst, widgets, AdNetwork.AD_MANAGER, 8)
            InlineBannerLoader.instance.collectLoadedAds(enableFirst, widgets, AdNetwork.AD_MAX, 8)

            val allAds = widgets

            if (allAds.isEmpty()) {
                InlineBannerLoader.instance.showAdIfValid(enableFirst, listener, adName, adView, backupHandler, widgetDetail, enableSecond)
                return@withLock
            }
            // Pick the highest ad priority, then the highest show priority among the ads at that level
            val maxPriorityItem = allAds.maxByOrNull { (it.getAdPriority(it) as? SDKAdPriorityDto)?.adPriority ?: 0 }
                ?: run {
                    InlineBannerLoader.instance.showAdIfValid(enableFirst, listener, adName, adView, backupHandler, widgetDetail, enableSecond)
                    return@withLock
                }
            // Keeps every ad whose priority is at least the maximum, which means exactly those
            // equal to it, and an ad with no SDKAdPriorityDto counts as 0. For example, priorities
            // 3, 5, 5 keep the two ads at 5.
            val samePriorityItems = allAds.filter {
                ((it.getAdPriority(it) as? SDKAdPriorityDto)?.adPriority
                    ?: 0) >= ((maxPriorityItem.getAdPriority(maxPriorityItem) as? SDKAdPriorityDto)?.adPriority
                    ?: 0)
            }
            // Ties on show priority resolve to the first such ad in list order.
            val maxShowPriority = samePriorityItems.maxByOrNull { (it.getAdPriority(it) as? SDKAdPriorityDto)?.showPriority ?: 0 } ?: allAds.firstOrNull()

            // Only an SdkDPWAdViewCore yields a network name, so any other type reaches the
            // fallback below, as does an AD_MAX name.
            val maxNetwork = ((maxShowPriority as? SdkDPWAdViewCore)?.let { it.getAdPriority(it) } as? SDKAdPriorityDto)?.adsName
            val loader = when (maxNetwork) {
                AdNetwork.AD_MOB.value -> InlineBannerLoader.instance.adMobLoader
                AdNetwork.AD_MANAGER.value -> InlineBannerLoader.instance.adManagerLoader
                else -> null
            } ?: run {
                InlineBannerLoader.instance.showAdIfValid(enableFirst, listener, adName, adView, backupHandler, widgetDetail, enableSecond)
                return@withLock
            }

            val job = scope.launch {
                DelayCoroutine()
            }
            loader.loadWidgetAd(
                InlineBannerLoader.instance.scope,
                adName,
                adView,
                backupHandler,
                JobCancellingShowListener(listener, job, adName, widgetDetail, adView, backupHandler)
            )
            // Suspends while still holding the mutex until the job completes or is cancelled, and
            // that job is also handed to the show listener above.
            job.join()

            InlineBannerLoader.instance.loadAd(adName, SilentLoadListener())
        }
}
