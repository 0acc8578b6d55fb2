/*
 * Sorts ads with SortComparator, and if sorting throws, it returns an empty list rather than the
 * input.
 */
package com.google.ik_sdk.interstitial2

import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.sortAds(ads: List<IKCustomEventData>): List<IKCustomEventData> {
    return runCatching {
        ads.sortedWith(SortComparator())
    }.getOrElse { emptyList() }
}
