package com.google.ik_sdk.adload

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.ik_sdk.loader.AdLoadController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the rewarded ad load result to the listener held in [callbackRef], then clears it.
 */
class RewardedLoadCallback(
    val controller: RewardedAdManager,
    val callbackRef: Ref.ObjectRef<AdLoadController?>,
    val adUnitId: String,
    val scope: CoroutineScope
) : RewardedAdLoadCallback() {

    /**
     * Called when an ad failed to load.
     * @param error The error that occurred.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        controller.log("loadCoreAd onAdFailedToLoad, $error")
        // Safe call: if the listener was already cleared, the result is only logged.
        callbackRef.element?.onFailed(controller,
            IKAdError(error), adUnitId
        )
        // Cleared after delivery so any later callback through the same shared ref finds null and
        // notifies no one a second time.
        callbackRef.element = null
    }

    /**
     * Called when a RewardedAd has loaded.
     */
    override fun onAdLoaded(ad: RewardedAd) {
        super.onAdLoaded(ad)
        controller.log("loadCoreAd onAdLoaded")
        callbackRef.element?.onLoaded(
            controller,  scope, ad, adUnitId
        )
        // Same one-shot rule as the failure path.
        callbackRef.element = null
    }
}
