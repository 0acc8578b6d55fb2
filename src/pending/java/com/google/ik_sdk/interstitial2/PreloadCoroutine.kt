/*
 * Reads the manager from adConfig and hands it the ads and request to preload, in the caller's
 * context.
 */
package com.google.ik_sdk.interstitial2

import com.google.ik_sdk.session.AdRequest2
import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData

suspend fun ManagerHolder.preloadAds(ads: List<IKCustomEventData>, request: AdRequest2) {
    val manager = adConfig.value
    manager.preloadAds(ads, request)
}
