/*
 * Callbacks for an ad's load and display lifecycle. Load events also carry a placement name, while
 * the show-failure and dismiss events do not.
 */
package com.meltato.sdk.common.sdk_ads.listener

interface LoadAdsListener {
    fun onAdLoaded(adUnit: String, placementName: String, typeReliability: String)
    fun onAdFailed(adUnit: String, placementName: String, typeReliability: String)
    fun onAdStartLoad(adUnit: String, placementName: String, typeReliability: String)
    fun onAdShowFailed(adUnit: String, typeReliability: String)
    fun onAdDismiss(adUnit: String, typeReliability: String)
}
