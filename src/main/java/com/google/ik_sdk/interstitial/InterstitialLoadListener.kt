/*
 * Forwards a load result to the listener that IKInterstitialAd keeps under this adUnitId,
 * switching to the main thread through the ad's scope.
 */
package com.google.ik_sdk.interstitial

import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InterstitialLoadListener(
    private val ad: IKInterstitialAd,
    private val adUnitId: String
) : AdLoadListener2 {


    override fun onAdLoadFail(error: IKAdError) {
        // If the scope is null, the result is dropped. After the listener is notified, its entry
        // is removed, so later results for this unit reach nobody.
        ad.scope?.launch(Dispatchers.Main) {
            ad.loadAdListener[adUnitId]?.get()?.onAdLoadFail(error)
            ad.loadAdListener.remove(adUnitId)
        }
    }

    override fun onAdLoaded() {
        ad.scope?.launch(Dispatchers.Main) {
            ad.loadAdListener[adUnitId]?.get()?.onAdLoaded()
            ad.loadAdListener.remove(adUnitId)
        }
    }
}
