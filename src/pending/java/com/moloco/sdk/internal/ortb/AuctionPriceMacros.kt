/*
 * Rebuilds a parsed bid response so that each bid's adm and nurl have every ${AUCTION_PRICE}
 * placeholder replaced by that bid's own price, while price and ext pass through unchanged.
 */
package com.moloco.sdk.internal.ortb

import androidx.annotation.VisibleForTesting

import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.BidResponse
import com.moloco.sdk.internal.ortb.model.SeatBid

/**
 * Support for ${AUCTION_PRICE} macro
 */
@VisibleForTesting
internal fun BidResponse.replaceAuctionPriceMacros(): BidResponse {
    return BidResponse(seatBids = seatBids.map { seatBid ->
        SeatBid(bids = seatBid.bids.map { bid ->
            Bid(adm = bid.adm.replaceAuctionPrice(bid.price), price = bid.price, nurl = bid.nurl?.replaceAuctionPrice(bid.price), ext = bid.ext)
        })
    })
}

/**
 * Replaces every match with the price's string form, so a price of 1.5f gives "1.5". A null price
 * removes the placeholder, leaving nothing in its place.
 */
internal fun String.replaceAuctionPrice(price: Float?): String {
    return replace(
        regex = auctionPriceRegex,
        replacement = price?.toString().orEmpty()
    )
}

private val auctionPriceRegex = "\\$\\{AUCTION_PRICE\\}".toRegex()
