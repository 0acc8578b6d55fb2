/*
 * Loads native ads into the given views for three networks in turn, then picks one view by
 * priority.
 */
package com.google.ik_sdk.ads3

import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto

internal class PriorityAdViewSelector(
    private val adViews: ArrayList<IkmDisplayWidgetAdView>
) {
    suspend operator fun invoke(): IkmDisplayWidgetAdView? {
        AdLoadManager.loadNativeAds(adViews, AdNetwork.AD_MOB, 8)
        AdLoadManager.loadNativeAds(adViews, AdNetwork.AD_MANAGER, 8)
        AdLoadManager.loadNativeAds(adViews, AdNetwork.AD_MAX, 8)

        // maxWith throws on an empty list, so this returns null before any comparison.
        if (adViews.isEmpty()) return null

        // Keep the views with the highest ad priority, then prefer the highest show priority among them.
        val highest = adViews.maxWith(compareBy { 
            // A view with no priority record counts as 0.
            AdLoadManager.instance.getPriorityDto(it)?.adPriority ?: 0 
        })

        // For ad priorities 3, 5 and 5, highest is 5 and both views at 5 are kept for the
        // show-priority tie-break.
        val highPriority = adViews.filter {
            (AdLoadManager.instance.getPriorityDto(it)?.adPriority ?: 0) >=
            (AdLoadManager.instance.getPriorityDto(highest)?.adPriority ?: 0)
        }

        return if (highPriority.size > 1) {
            highPriority.maxWith(compareBy { 
                (it.getAdPriority(it) as? SDKAdPriorityDto)?.showPriority ?: 0 
            })
        } else {
            highPriority.firstOrNull() ?: adViews.firstOrNull()
        }
    }
}
