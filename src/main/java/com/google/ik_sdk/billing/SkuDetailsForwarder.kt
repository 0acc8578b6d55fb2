/*
 * A ProductDetailsCallback that hands product detail results and errors to the billing processor's
 * report methods, passing along the wrapped listener.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor

class SkuDetailsForwarder(
    private val listener: ProductDetailsCallback?,
    private val billingProcessor: BillingProcessor,
) : ProductDetailsCallback {

    override fun onSkuDetailsResponse(list: List<*>?) {
        // Responses are dropped when either the list or the listener is null, while errors are
        // forwarded even with a null listener.
        if (list != null && listener != null) {
            billingProcessor.reportSkuDetailsResponseCaller(list, listener)
        }
    }

    override fun onSkuDetailsError(string: String) {
        billingProcessor.reportSkuDetailsErrorCaller(string, listener)
    }
}
