/*
 * Passes one loaded ad to the controller's handleLoadedAd when invoked, from a coroutine since
 * invoke suspends.
 */
package com.google.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class AdShowLambda(
    private val loader: NativeAdController,
    private val loadedAd: IKSdkBaseLoadedAd
) {
    suspend operator fun invoke() {
        loader.handleLoadedAd(loadedAd)
    }
}
