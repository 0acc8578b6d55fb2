/*
 * Acts as a one-argument callback: given a fallback fill result, it builds a NetworkModel for the
 * exchange network from the stored placement and passes it to the loader with the stored request
 * and failure listener.
 */
package com.fyber.fairbid

import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement

/** Builds the exchange network model for the placement and loads the fallback fill. */
class ExchangeFallbackListener(
    val handler: UnavailabilityFallbackHandler,
    val placement: Placement,
    val loader: ExchangeLoader,
    val request: MediationRequest,
    val listener: AdResult.AdResultFailure.UnavailableFailure
) : Function1<FallbackFillResult, Unit> {

    override fun invoke(result: FallbackFillResult) {
        Logger.debug("UnavailabilityFallbackHandler - Loading the exchange fallback fill")

        // When the result carries no bid state, a timed bid state stamped with the handler clock's
        // current time is used instead.
        val bidState =
            result.bidState() ?: BidState.TimedBidState(handler.clockHelper.currentTimeMillis)
        // Only the pricing argument comes from bidState; the other numbers are fixed, and the list
        // and map are empty.
        val networkInstance = NetworkModel(
            Network.FYBERMARKETPLACE.canonicalName,
            -1,
            placement.adType,
            3,
            placement.id,
            placement.name,
            emptyList(),
            emptyMap(),
            0.0,
            bidState.pricingValue(),
            0.0,
            0.0,
            NetworkModelSource.EXCHANGE_FALLBACK,
            0
        )
        // The loader receives the same bidState that priced the model, so the price and the bid
        // state agree.
        loader.load(networkInstance, request, bidState, listener)
    }
}
