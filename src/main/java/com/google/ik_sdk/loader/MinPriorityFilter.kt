/*
 * A predicate that keeps loaded ads whose adPriority is at least minPriority; an equal priority
 * passes.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class MinPriorityFilter(private val minPriority: Int) : (IKSdkBaseLoadedAd) -> Boolean {
    override fun invoke(ad: IKSdkBaseLoadedAd): Boolean = ad.adPriority >= minPriority
}
