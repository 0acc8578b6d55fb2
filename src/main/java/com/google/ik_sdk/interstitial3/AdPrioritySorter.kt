/*
 * Sorts custom-event results so the highest priority comes first; for example, priorities 1, 5, 3
 * sort as 5, 3, 1.
 */
package com.google.ik_sdk.interstitial3

import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData

/** Orders FairBid units by priority, highest first. */
internal class AdPrioritySorter : Comparator<IKCustomEventData> {
    override fun compare(a: IKCustomEventData, b: IKCustomEventData): Int = b.priority.compareTo(a.priority)
}
