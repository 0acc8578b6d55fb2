/*
 * Picks one native widget ad across three networks by priority and shows it, otherwise falling
 * back to the standard widget display path. Under the shared AdLoadManager mutex, listAdView is
 * passed to loadNativeAdsWithFlag once for each of AD_MOB, AD_MANAGER and AD_MAX. The view with
 * the highest adPriority, then the highest showPriority, is mapped by its adsName to that
 * network's ad holder. That holder goes to launchShowAd with a short delay job, and a display-ad
 * load follows once the job ends. An empty list or an unmatched or missing adsName goes to
 * showWidgetAdIfValid instead.
 */
package com.google.ik_sdk.ads3

import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * This must run in a coroutine. The delay job is launched in the receiver scope, so cancelling
 * that scope also ends the job and lets join return.
 */
internal suspend fun CoroutineScope.runPriorityAdLoad(
    listAdView: ArrayList<IkmDisplayWidgetAdView>,
    placementName: String,
    container: IKWidgetAdViewCore,
    widgetLayout: IkmWidgetAdLayout,
    callback: AdInteractionRelay,
    listener: NullSafeShowListener,
    config: IKSdkProdWidgetDetailDto,
    isEnableFlag: Boolean,
    showAdListener: AdShowListener,
    isSetAbCase: Boolean,
    isSplashShowOnly: Boolean
) {
    // The mutex is held for the whole body, including the join. A second caller waits here until
    // this call has chosen, shown and queued its display load.
    AdLoadManager.instance.mutex.withLock {
        // All three calls get the same flag, list and limit. The list is checked only after all
        // three, so any views left in it by any network take part in selection.
        AdLoadManager.loadNativeAdsWithFlag(
            isEnableFlag,
            listAdView,
            AdNetwork.AD_MOB,
            8
        )
        AdLoadManager.loadNativeAdsWithFlag(
            isEnableFlag,
            listAdView,
            AdNetwork.AD_MANAGER,
            8
        )
        AdLoadManager.loadNativeAdsWithFlag(
            isEnableFlag,
            listAdView,
            AdNetwork.AD_MAX,
            8
        )
        // With no candidate views, the standard widget path is used and nothing is selected or
        // launched.
        if (listAdView.isEmpty()) {
            AdLoadManager.showWidgetAdIfValid(
                isEnableFlag,
                showAdListener,
                placementName,
                container,
                widgetLayout,
                callback,
                config,
                listener,
                isSetAbCase,
                isSplashShowOnly
            )
            return@withLock
        }

        // A view without a priority dto counts as 0. maxByOrNull keeps the first of equal maxima.
        // With priorities 3, 5 and 5, the filter below keeps both 5s. Of those two, a showPriority
        // of 2 beats 1, and on a tie the first view wins.
        val maxDisplayView: IkmDisplayWidgetAdView? = listAdView.maxByOrNull {
            AdLoadManager.instance.getPriorityDto(it)?.adPriority ?: 0
        }

        if (maxDisplayView == null) {
            AdLoadManager.showWidgetAdIfValid(
                isEnableFlag,
                showAdListener,
                placementName,
                container,
                widgetLayout,
                callback,
                config,
                listener,
                isSetAbCase,
                isSplashShowOnly
            )
            return@withLock
        }

        // Find all views with same priority
        val viewsWithHighestPriority = listAdView.filter {
            (AdLoadManager.instance.getPriorityDto(it)?.adPriority ?: 0) >=
                    (AdLoadManager.instance.getPriorityDto(maxDisplayView)?.adPriority ?: 0)
        }

        // Now find max by showPriority among them
        val widgetPriorityDto =
            (viewsWithHighestPriority.maxByOrNull { (it.getAdPriority(it) as? SDKAdPriorityDto)?.showPriority ?: 0 }
                ?: listAdView.firstOrNull())?.let { it.getAdPriority(it) } as? SDKAdPriorityDto

        // Launch show ad coroutine for selected type
        val showAdCoroutine = when (widgetPriorityDto?.adsName) {
            // adsName is matched against each network's value string. Only the first two parts of
            // the Triple are used below.
            AdNetwork.AD_MOB.value -> Triple(
                AdLoadManager.instance.admobAds,
                AdNetwork.AD_MOB,
                null
            )

            AdNetwork.AD_MANAGER.value -> Triple(
                AdLoadManager.instance.managerAds,
                AdNetwork.AD_MANAGER,
                null
            )

            AdNetwork.AD_MAX.value -> Triple(
                AdLoadManager.instance.maxAds,
                AdNetwork.AD_MAX,
                null
            )

            else -> null
        }

        if (showAdCoroutine != null) {
            // The job does nothing but wait 20 ms.
            val job = launch {
                delay(20)
            }
            // launchShowAd is called before join, so it receives the job while it is still
            // running.
            AdLoadManager.instance.launchShowAd(
                showAdCoroutine.first,
                placementName,
                container,
                widgetLayout,
                showAdCoroutine.second,
                callback,
                listener,
                config,
                job
            )
            // This suspends while still holding the mutex. The job ends after 20 ms or on
            // cancellation.
            job.join()

            // Load the display ad for the placement once the show job has completed
            // The result of this load is not observed here.
            AdLoadManager.instance.loadDisplayAd(placementName, SilentAdLoadListener())
        } else {
            // This is reached when no priority dto was found or adsName matches none of the three
            // networks.
            AdLoadManager.showWidgetAdIfValid(
                isEnableFlag,
                showAdListener,
                placementName,
                container,
                widgetLayout,
                callback,
                config,
                listener,
                isSetAbCase,
                isSplashShowOnly
            )
        }
    }

}
