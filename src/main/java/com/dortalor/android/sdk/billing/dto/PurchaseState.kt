/*
 * Entry order matters, because PurchaseInfo picks the entry by index from the numeric state.
 */
package com.dortalor.android.sdk.billing.dto

/** State of a purchase as its order data gives it (Google Play's purchaseState number, in order). */
enum class PurchaseState {
    PurchasedSuccessfully,
    Canceled,
    Refunded,
    SubscriptionExpired
}
