/*
 * Starts the Play Billing purchase screen for the first product in a list, suspending so callers
 * can run it in a coroutine. It builds one ProductDetailsParams, adding the first subscription
 * offer token only for subscription products that have one, wraps it in BillingFlowParams and
 * launches through the processor's billingService. Only an ITEM_ALREADY_OWNED response is acted
 * on, by handing the product id to processor.handleItemAlreadyOwned.
 */
package com.google.ik_sdk.billing

import android.app.Activity
import com.dortalor.android.sdk.billing.BillingProcessor
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.ik_sdk.session.BillingPurchaseCallback

internal suspend fun launchBillingFlowCoroutine(
    productDetailsList: List<ProductDetails>,
    productType: String,
    processor: BillingProcessor,
    activity: Activity,
    purchaseRecord: BillingPurchaseCallback?
) {
    // first() throws NoSuchElementException on an empty list, so callers must pass at least one
    // product.
    val productDetails = productDetailsList.first()
    val productId = productDetails.productId
    // Falls back to an empty string when there are no subscription offers, as for one-time
    // products.
    val offerToken = productDetails.subscriptionOfferDetails?.getOrNull(0)?.offerToken ?: ""

    val productDetailsParamsList = if (productType == BillingClient.ProductType.SUBS && offerToken.isNotEmpty()) {
        listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        )
    } else {
        listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )
    }

    val billingFlowParamsBuilder = BillingFlowParams.newBuilder().apply {
        setProductDetailsParamsList(productDetailsParamsList)
    }

    // If billingService is null the launch is skipped and responseCode stays null, which the when
    // below treats like any other code.
    val responseCode = processor.billingService?.launchBillingFlow(activity, billingFlowParamsBuilder.build())?.responseCode
    when (responseCode) {
        BillingResponseCode.ITEM_ALREADY_OWNED -> processor.handleItemAlreadyOwned(productId, purchaseRecord)
        else -> null
    }
}
