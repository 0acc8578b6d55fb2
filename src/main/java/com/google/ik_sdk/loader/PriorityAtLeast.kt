/*
 * A predicate that is true when a loaded ad's adPriority is greater than or equal to minPriority.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class PriorityAtLeast(private val minPriority: Int) : (IKSdkBaseLoadedAd) -> Boolean {
    override fun invoke(ad: IKSdkBaseLoadedAd): Boolean = ad.adPriority >= minPriority
}
