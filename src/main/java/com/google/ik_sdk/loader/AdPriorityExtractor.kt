/*
 * Function object mapping a loaded ad to its adPriority, which may be null.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal object AdPriorityExtractor : (IKSdkBaseLoadedAd) -> Int? {
    override fun invoke(it: IKSdkBaseLoadedAd): Int? {
        return it.adPriority
    }
}
