/*
 * Holds a view and a prebuilt request so that calling the object starts the load, without changing
 * threads itself.
 */
package com.google.ik_sdk.adload

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

class LoadAdLambda(
    private val view: AdManagerAdView,
    private val request: AdManagerAdRequest,
) {

    suspend operator fun invoke() {
        view.loadAd(request)
    }
}
