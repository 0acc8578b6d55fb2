/*
 * A predicate that accepts a loaded ad only when its adPriority is zero or higher.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal object NonNegativePriorityFilter : (IKSdkBaseLoadedAd) -> Boolean {
    override fun invoke(ad: IKSdkBaseLoadedAd): Boolean = ad.adPriority >= 0
}
