/*
 * Passes the result of a rewarded ad load to the controller held in the shared reference, together
 * with the network, ad id and scope, and then clears that reference.
 */
package com.google.ik_sdk.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.ik_sdk.loader.AdLoadController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class CoreRewardedLoadCallback(
    val owner: AdMobAdNetwork,
    val callbackRef: Ref.ObjectRef<AdLoadController?>,
    val adId: String,
    val scope: CoroutineScope,
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        owner.log("loadCoreAd onAdFailedToLoad, $p0")
        callbackRef.element?.onFailed(owner, IKAdError(p0), adId)
        // Clearing the reference means a later callback sharing it finds null and reports nothing,
        // so the controller hears at most one outcome.
        callbackRef.element = null
    }

    override fun onAdLoaded(p0: RewardedAd) {
        super.onAdLoaded(p0)
        owner.log("loadCoreAd onAdLoaded")
        callbackRef.element?.onLoaded(owner, scope, p0, adId)
        // Cleared after a success as well, so a failure reported later through the same reference
        // is dropped.
        callbackRef.element = null
    }
}
