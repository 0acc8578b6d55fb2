/*
 * Predicate that matches a loaded ad whose adPriority equals the given ad unit's adPriority.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto

internal class AdPriorityFilter(
    private val adUnit: IKAdUnitDto,
) : (IKSdkBaseLoadedAd) -> Boolean {
    override fun invoke(ad: IKSdkBaseLoadedAd): Boolean =
        ad.adPriority == adUnit.adPriority
}
