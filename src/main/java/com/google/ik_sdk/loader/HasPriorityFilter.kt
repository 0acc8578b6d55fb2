/*
 * Filter for loaded ads that keeps only those with a positive adPriority, so priority 0 is
 * rejected.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/**
 * Điều kiện lọc quảng cáo có `adPriority > 0`.
 */
internal object HasPriorityFilter : Function1<IKSdkBaseLoadedAd, Boolean> {
    override fun invoke(it: IKSdkBaseLoadedAd): Boolean =
        it.adPriority > 0
}
