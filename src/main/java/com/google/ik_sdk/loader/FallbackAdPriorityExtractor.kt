/*
 * The same mapping as AdPriorityExtractor: returns a loaded ad's adPriority, possibly null.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal object FallbackAdPriorityExtractor : (IKSdkBaseLoadedAd) -> Int? {
    override fun invoke(it: IKSdkBaseLoadedAd): Int? {
        return it.adPriority
    }
}
