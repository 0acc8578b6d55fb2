/*
 * Shows one ready interstitial from the shared loader list. It sorts the list with AdComparator,
 * takes the first available unit, and reports show or show failure to the listener.
 */
package com.google.ik_sdk.interstitial2

import android.app.Activity
import com.fyber.fairbid.ads.Interstitial
import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShowAdJob(
    private val loader: AdLoader2,
    private val listener: AdEventListener3,
    private val activity: Activity,
) {
    suspend fun run(scope: CoroutineScope) {
        // Replaces the list, so later reads of loader.ads see the sorted order.
        loader.ads = loader.ads.sortedWith(AdComparator()).toMutableList()
        // First ad in sorted order that Fyber already has ready to show
        val data = loader.ads.firstOrNull { Interstitial.isAvailable(it.unit) }
        if (data != null) {
            // Reported before the show coroutine is launched. run returns without waiting for the
            // show.
            listener.onAdShow(0)
            scope.launch(Dispatchers.Main) {
                ShowInterstitialCoroutine(data, activity).invoke(this)
            }
        } else {
            listener.onAdsShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
        }
    }
}
