/*
 * Bridges one Ad Manager interstitial load to an AdLoadController. A loaded ad goes to onLoaded
 * with the scope and screen name. A failure is logged and wrapped in IKAdError for onFailed.
 */
package com.google.ik_sdk.adload

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.ik_sdk.loader.AdLoadController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Passes one Ad Manager interstitial load result to the controller in [callbackRef], once. */
internal class AdLoadAttemptListener(
    private val coreAdLoader: AdManagerNetwork,
    private val callbackRef: Ref.ObjectRef<AdLoadController?>,
    private val screenName: String,
    private val scope: CoroutineScope,
) : AdManagerInterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        callbackRef.element?.onLoaded(coreAdLoader, scope, ad, screenName)
        // Clearing the holder makes any later callback do nothing. Because the holder is a shared
        // Ref, anyone else holding it also sees null once a result has gone out.
        callbackRef.element = null
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        coreAdLoader.logError("loadCoreAd onAdFailedToLoad, $adError")
        callbackRef.element?.onFailed(coreAdLoader, IKAdError(adError), screenName)
        callbackRef.element = null
    }
}
