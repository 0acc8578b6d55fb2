/*
 * Receives the load result for one MAX rewarded ad and passes it to the controller held in
 * callbackRef: on failure with the SDK error, on success with the ad and the coroutine scope.
 * After either result it empties callbackRef, removes itself from the ad and clears the weak
 * reference in loaderRef. A repeated callback therefore forwards nothing, and the ad holds no load
 * listener once a show listener is set.
 */
package com.google.ik_sdk.ads5

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.ik_sdk.loader.AdLoadController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

class RewardedAdLoadListener(
    private val adManager: MaxAdapter,
    private val callbackRef: Ref.ObjectRef<AdLoadController?>,
    private val scope: CoroutineScope,
    private val rewardedAd: MaxRewardedAd,
    private val adUnitId: String,
    private val loaderRef: Ref.ObjectRef<Any?>,
) : MaxRewardedAdListener {

    override fun onAdLoadFailed(unitId: String, error: MaxError) {
        adManager.log("loadCoreAd onAdFailedToLoad, $unitId")
        // The safe call skips forwarding when an earlier result has already emptied the ref.
        callbackRef.element?.onFailed(adManager, IKAdError(error), adUnitId)
        callbackRef.element = null
        rewardedAd.setListener(null)
        (loaderRef.element as WeakReference<*>).clear()
    }

    override fun onAdLoaded(ad: MaxAd) {
        adManager.log("loadCoreAd onAdLoaded")
        callbackRef.element?.onLoaded(adManager, scope, rewardedAd, adUnitId)
        callbackRef.element = null
        rewardedAd.setListener(null)
        (loaderRef.element as WeakReference<*>).clear()
    }

    /**
     * Display, click and reward events are handled by the listener that RewardedShowAction
     * installs at show time.
     */
    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {}

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}
}
