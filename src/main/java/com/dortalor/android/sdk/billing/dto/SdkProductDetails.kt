/*
 * Flattens Google Play ProductDetails into the price fields the SDK's price code reads, working
 * them all out once when the object is built.
 */
package com.dortalor.android.sdk.billing.dto

import com.android.billingclient.api.ProductDetails

/**
 * A product's price from Google Play: a one-time product's price, or a subscription's first offer's
 * base price (its last pricing phase). [priceLong] is in micros.
 */
class SdkProductDetails(details: ProductDetails) {
    val productId: String = details.productId
    val priceLong: Long
    val priceText: String
    val currency: String
    val priceValue: Double

    init {
        val oneTime = details.oneTimePurchaseOfferDetails
        val phase = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()
        // The one-time price wins. When a product has neither a one-time offer nor an offer phase,
        // the price is 0 and the text and currency are empty.
        priceLong = oneTime?.priceAmountMicros ?: phase?.priceAmountMicros ?: 0L
        priceText = oneTime?.formattedPrice ?: phase?.formattedPrice.orEmpty()
        currency = oneTime?.priceCurrencyCode ?: phase?.priceCurrencyCode.orEmpty()
        // Converts micros to currency units: 4990000 gives 4.99.
        priceValue = priceLong / 1_000_000.0
    }
}
