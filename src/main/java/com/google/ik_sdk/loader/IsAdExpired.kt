/*
 * Flags a loaded ad as unusable when it holds no ad, is marked removed, or fails the owner's
 * load-age check.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class IsAdExpired(
    private val owner: AdLoader2,
    private val maxAgeHours: Int,
) : (IKSdkBaseLoadedAd) -> Boolean {
    override fun invoke(ad: IKSdkBaseLoadedAd): Boolean =
        ad.loadedAd == null || ad.isRemove || !owner.isLoadTimeValid(maxAgeHours, ad.lastTimeLoaded)
}
