/*
 * Predicate that matches a loaded ad to the given ad unit by comparing their priority values with
 * ==, for use when filtering loaded ads.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto

class PriorityMatchPredicate(
    private val unit: IKAdUnitDto
) : (IKSdkBaseLoadedAd) -> Boolean {
    /*
     * 介绍：判断已加载广告的优先级是否与广告单元的优先级相同
     */
    override operator fun invoke(ad: IKSdkBaseLoadedAd): Boolean =
        ad.adPriority == unit.adPriority
}
