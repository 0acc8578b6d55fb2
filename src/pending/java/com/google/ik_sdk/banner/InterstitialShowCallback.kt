/*
 * Forwards only show failures from the listener to the loader's mediation callback, as a fixed
 * AdError with code 9001; the other events do nothing.
 */
package com.google.ik_sdk.banner

import com.google.android.gms.ads.AdError
import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class InterstitialShowCallback(private val loader: AdManagerLoadTask) : AdEventListener3 {

    override suspend fun onAdsPrepare() {}

    override fun onAdsStatus(status: Int) {}

    override fun onAdsDismiss() {}

    override fun onAdsShowFail(error: IKAdError) {
        // Skipped when callback is null.
        loader.callback?.onAdFailedToShow(AdError(9001, "Ad Display Failed", "com.google.ads.mediation.ikm_sdk"))
    }
}
