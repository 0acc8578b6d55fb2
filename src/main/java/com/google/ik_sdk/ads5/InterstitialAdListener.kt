/*
 * Forwards the result of a MAX interstitial load to the AdLoadController held in callbackRef,
 * logging through the loader. On success or failure it calls that controller once, then empties
 * callbackRef and detaches itself from the interstitial, so a later callback finds no controller.
 * On success it also clears the WeakReference held in weakRef. The click, display, hide and
 * display-failure callbacks do nothing.
 */
package com.google.ik_sdk.ads5

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.ik_sdk.loader.AdLoadController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class InterstitialAdListener(
    private val loader: AdMobInterstitialDisplayer,
    private val callbackRef: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val interstitial: MaxInterstitialAd,
    private val adUnitId: String,
    private val weakRef: Ref.ObjectRef<Any?>
) : MaxAdListener {
    override fun onAdClicked(ad: MaxAd) {

    }

    override fun onAdDisplayed(ad: MaxAd) {

    }

    override fun onAdHidden(ad: MaxAd) {

    }

    override fun onAdLoadFailed(failedAdUnitId: String, adError: MaxError) {
        // The log shows the id that MAX reports, while the controller receives the adUnitId given
        // at construction.
        loader.logError("loadCoreAd onAdFailedToLoad, ${failedAdUnitId}")

        (callbackRef.element as AdLoadController?)?.onFailed(
            loader,
            IKAdError(adError),
            adUnitId
        )

        callbackRef.element = null
        interstitial.setListener(null)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

    }

    override fun onAdLoaded(ad: MaxAd) {
        loader.log("loadCoreAd onAdLoaded")

        (callbackRef.element as AdLoadController?)?.onLoaded(
            loader,
            scope,
            interstitial,
            adUnitId
        )

        callbackRef.element = null
        interstitial.setListener(null)

        (weakRef.element as WeakReference<*>).clear()
    }
}
