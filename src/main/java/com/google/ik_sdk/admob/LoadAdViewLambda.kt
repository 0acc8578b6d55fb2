/*
 * Builds a fresh request from the stored builder on each call and loads it into the AdView.
 */
package com.google.ik_sdk.admob

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class LoadAdViewLambda(
    private val adView: AdView,
    private val requestBuilder: AdRequest.Builder
) {
    suspend operator fun invoke() {
        adView.loadAd(requestBuilder.build())
    }
}
