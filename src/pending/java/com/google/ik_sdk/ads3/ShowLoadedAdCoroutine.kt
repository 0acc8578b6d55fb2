/*
 * Shows the given loaded ad through the given controller from a suspending call.
 */
package com.google.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class ShowLoadedAdCoroutine(
    val loader: NativeAdController,
    val ad: IKSdkBaseLoadedAd
) {
    suspend fun start() {
        loader.showLoadedAd(ad)
    }
}
