/*
 * Predicate that matches a loaded ad equal to target, compared with equals.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class LoadedAdMatcher2(
    private val target: IKSdkBaseLoadedAd
) : (IKSdkBaseLoadedAd) -> Boolean {
    override fun invoke(ad: IKSdkBaseLoadedAd): Boolean = ad == target
}
