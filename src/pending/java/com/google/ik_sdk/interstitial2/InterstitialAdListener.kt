/*
 * Bridges FairBid interstitial callbacks to a shared flow and to the request's mediation callback.
 * Availability changes go onto the flow as true or false. Show, failure, click and hide events go
 * to the mediation callback, and each is skipped when that callback is null.
 */
package com.google.ik_sdk.interstitial2

import android.os.Bundle
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.google.android.gms.ads.AdError
import com.google.ik_sdk.banner.AdCallbackHolder
import com.google.ik_sdk.session.AdRequest2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import kotlinx.coroutines.flow.MutableSharedFlow

class InterstitialAdListener(
    val request: AdRequest2,
    val flow: MutableSharedFlow<Boolean>
) : InterstitialListener {

    /**
     * tryEmit never suspends. awaitFirstEmission ignores false values, so only this emission can
     * resume a waiter.
     */
    override fun onAvailable(placementId: String) {
        flow.tryEmit(true)
    }

    override fun onUnavailable(placementId: String) {
        flow.tryEmit(false)
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        val creativeId = impressionData.creativeId
        // Both branches report onAdOpened, and the condition only decides whether a creative-id
        // bundle is built.
        if (AppLovinSdk.VERSION_CODE >= 9150000 && !creativeId.isNullOrBlank()) {
            // The bundle with the creative id is built but not passed on
            Bundle(1).apply { putString("creative_id", creativeId) }
            (request as AdCallbackHolder).adapter.mediationCallback?.onAdOpened()
        } else {
            (request as AdCallbackHolder).adapter.mediationCallback?.onAdOpened()
        }
    }

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
        val error = IKAdError(IKSdkErrorCode.SHOWING_FAIL)
        // The cast throws ClassCastException if the request does not implement AdCallbackHolder,
        // and the show, click and hide handlers rely on the same cast.
        val holder = request as AdCallbackHolder
        holder.adapter.mediationCallback?.onAdFailedToShow(
            AdError(9000, "Ad Display Failed", "com.google.ads.mediation.ikm_sdk")
        )
    }

    override fun onClick(placementId: String) {
        (request as AdCallbackHolder).adapter.mediationCallback?.reportAdClicked()
    }

    override fun onHide(placementId: String) {
        (request as AdCallbackHolder).adapter.mediationCallback?.onAdClosed()
    }

    /**
     * Does nothing, so request starts reach neither the flow nor the callback.
     */
    override fun onRequestStart(placementId: String, requestId: String) {
    }
}
