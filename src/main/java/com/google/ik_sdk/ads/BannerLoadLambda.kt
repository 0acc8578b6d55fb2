/*
 * Wraps a banner view so calling the instance starts its load.
 */
package com.google.ik_sdk.ads

import com.dortalor.android.sdk.ads.model.banner.DortaLorAdView

class BannerLoadLambda(private val adView: DortaLorAdView) {
    suspend operator fun invoke() {
        adView.loadAd()
    }
}
