/*
 * Callback contract for banner ad events. Each of the six methods receives the ad unit and a
 * reliability type string, and implementers must handle all of them.
 */
package com.meltato.sdk.common.sdk_ads.listener

interface BannerEventListener {
    fun onAdBannerFailed(adUnit: String, typeReliability: String)
    fun onAdBannerLoaded(adUnit: String, typeReliability: String)
    fun onAdBannerOpened(adUnit: String, typeReliability: String)
    fun onAdBannerClicked(adUnit: String, typeReliability: String)
    fun onAdBannerClose(adUnit: String, typeReliability: String)
    fun onAdImpression(adUnit: String, typeReliability: String)
}
