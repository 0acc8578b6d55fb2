/*
 * Picks one display ad from a list of network and view pairs and reports it, or else hands the
 * listener, wrapped, to loadDisplayAd with a NO_AD_FROM_SERVER error. It keeps the ads tied at the
 * highest ad priority and picks the highest show priority among them. If that fails, it takes the
 * first live ad in list order. The chosen ad goes to its network's showLoadedAd, and removal is
 * checked again before onAdLoaded. Each return path ends in exactly one loadDisplayAd call or one
 * onAdLoaded call.
 */
package com.google.ik_sdk.ads3

import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import kotlin.Pair
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto

/**
 * Loads display ads for AdMob, Ad Manager and MAX, picks the best one by ad priority and
 * show priority, hands it to the matching network's loader and reports it to the listener.
 */
suspend fun selectBestDisplayAd(
    list: ArrayList<Pair<AdNetwork, IkmDisplayWidgetAdView>>,
    placement: String,
    listener: IKLoadDisplayAdViewListener,
) {
    val manager = AdLoadManager.instance

    manager.loadNativePairs(list, AdNetwork.AD_MOB, 8)
    manager.loadNativePairs(list, AdNetwork.AD_MANAGER, 8)
    manager.loadNativePairs(list, AdNetwork.AD_MAX, 8)

    if (list.isEmpty()) {
        manager.loadDisplayAd(
            placement,
            DelegatingDisplayAdListener(listener),
            IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER),
        )
        return
    }

    // A pair with no priority DTO counts as 0, and among equal maxima maxByOrNull keeps the first.
    // The pair it picks may hold a removed ad.
    val maxAdPriorityItem = list.maxByOrNull { pair ->
        manager.getPriorityDto(pair.second)?.adPriority ?: 0
    }

    if (maxAdPriorityItem == null) {
        manager.loadDisplayAd(
            placement,
            ForwardingDisplayAdListener(listener),
            IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER),
        )
        return
    }

    // Only loaded, not removed ads whose priority reaches the maximum are kept, so in effect the
    // ties. For example, priorities 3, 5, 5 keep the two 5s. If the maximum pair is removed and
    // has no live tie, this list stays empty.
    val filteredList = ArrayList<Pair<AdNetwork, IkmDisplayWidgetAdView>>()
    for (item in list) {
        val loadedAd = item.second.adObject as? IKSdkBaseLoadedAd
        if (loadedAd != null && !loadedAd.isRemove) {
            val itemPriority = manager.getPriorityDto(item.second)?.adPriority ?: 0
            val maxPriority = manager.getPriorityDto(maxAdPriorityItem.second)?.adPriority ?: 0
            if (itemPriority >= maxPriority) {
                filteredList.add(item)
            }
        }
    }

    // Show priority comes from getAdPriority cast to SDKAdPriorityDto and defaults to 0. Ties go
    // to the earliest pair in list order.
    val maxShowPriorityItem = filteredList.maxByOrNull { pair ->
        val priority = pair.second.getAdPriority(pair.second) as? SDKAdPriorityDto
        priority?.showPriority ?: 0
    }

    // Fallback: first loaded ad that isn't removed.
    val finalCheckItem = maxShowPriorityItem
        ?.takeIf { (it.second.adObject as? IKSdkBaseLoadedAd)?.isRemove == false }
        ?: list.firstOrNull { (it.second.adObject as? IKSdkBaseLoadedAd)?.isRemove == false }

    // This is null only when no pair in the list holds a non-removed IKSdkBaseLoadedAd.
    if (finalCheckItem == null) {
        manager.loadDisplayAd(
            placement,
            DisplayAdListenerDelegate(listener),
            IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER),
        )
        return
    }

    // For MAX, the show call is skipped when maxAds is null, and other networks match no branch.
    // Either way the code still goes on to the check below.
    when (finalCheckItem.first) {
        AdNetwork.AD_MOB -> {
            val ad = finalCheckItem.second.adObject as? IKSdkBaseLoadedAd
            if (ad != null) manager.admobAds.showLoadedAd(ad)
        }
        AdNetwork.AD_MANAGER -> {
            val ad = finalCheckItem.second.adObject as? IKSdkBaseLoadedAd
            if (ad != null) manager.managerAds.showLoadedAd(ad)
        }
        AdNetwork.AD_MAX -> {
            val ad = finalCheckItem.second.adObject as? IKSdkBaseLoadedAd
            if (ad != null) manager.maxAds?.showLoadedAd(ad)
        }
        else -> {}
    }

    // isRemove is read again after the show call, so an ad flagged as removed by now goes to
    // loadDisplayAd instead of onAdLoaded.
    val check = finalCheckItem.second.adObject as? IKSdkBaseLoadedAd
    if (check == null || check.isRemove) {
        manager.loadDisplayAd(
            placement,
            DisplayAdListenerWrapper(listener),
            IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER),
        )
    } else {
        listener.onAdLoaded(finalCheckItem.second)
    }
}
