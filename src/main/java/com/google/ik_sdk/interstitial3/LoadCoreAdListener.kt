/*
 * FairBid interstitial listener for the load phase. It answers only for the placement that matches
 * the requested unit and passes the result to the AdLoadController held in callbackRef. The
 * controller is read at each event, so it can be set or cleared after this listener is registered;
 * while it is null, events are dropped.
 */
package com.google.ik_sdk.interstitial3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.google.ik_sdk.loader.AdLoadController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Hands FairBid's answer for the requested unit to the load's controller, once. */
internal class LoadCoreAdListener(
    private val adapterProvider: FairBidInterstitialAdapter,
    private val callbackRef: Ref.ObjectRef<AdLoadController>,
    private val coroutineScope: CoroutineScope,
    private val dto: IKAdUnitDto,
    private val tag: String
) : InterstitialListener {
    override fun onAvailable(placementId: String) {
        // Events for other placements are ignored; the unit id is trimmed the same way as when it
        // was requested.
        if (placementId != dto.adUnitId?.trim()) return
        // A unit with no priority is reported with priority 0.
        callbackRef.element?.onLoaded(adapterProvider, coroutineScope, IKCustomEventData(dto.adPriority ?: 0, placementId, 0L), tag)
    }

    override fun onUnavailable(placementId: String) {
        if (placementId != dto.adUnitId?.trim()) return
        callbackRef.element?.onFailed(adapterProvider, IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER), tag)
    }

    /**
     * Show-phase events belong to ShowAdListener and are ignored here.
     */
    override fun onShow(placementId: String, impressionData: ImpressionData) {}
    override fun onClick(placementId: String) {}
    override fun onHide(placementId: String) {}
    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {}
    override fun onRequestStart(placementId: String, requestId: String) {}
}
