/*
 * Launches a Play Billing flow for a subscription, replacing the user's existing subscription when
 * the processor holds one for productId. It builds product params as for a plain purchase, then
 * adds SubscriptionUpdateParams with the old purchase token and the given replacement mode. An
 * ITEM_ALREADY_OWNED response is passed to processor.handleItemAlreadyOwned with the id of the
 * launched product.
 */
package com.google.ik_sdk.billing

import android.app.Activity
import com.dortalor.android.sdk.billing.BillingProcessor
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.ik_sdk.session.BillingPurchaseCallback
import com.dortalor.android.sdk.billing.dto.PurchaseInfo

internal suspend fun launchSubscriptionFlowCoroutine(
    productDetailsList: List<ProductDetails>,
    processor: BillingProcessor,
    productId: String,
    productType: String,
    replacementMode: Int,
    activity: Activity,
    purchaseRecord: BillingPurchaseCallback
) {
    // Throws NoSuchElementException on an empty list.
    val productDetails = productDetailsList.first()
    // Looked up by the productId argument, which may differ from the id of the product actually
    // launched.
    val oldPurchase: PurchaseInfo? = processor.getSubscriptionPurchaseInfo(productId)
    // This id, not the argument, is what the already-owned handling receives.
    val productId1 = productDetails.productId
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

    val billingFlowParamsBuilder = BillingFlowParams.newBuilder()

    // Without an old token no update params are set, so the flow runs as a new subscription
    // purchase rather than a replacement.
    if (oldPurchase?.purchaseData?.purchaseToken != null) {
        billingFlowParamsBuilder.setSubscriptionUpdateParams(
            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(oldPurchase.purchaseData?.purchaseToken ?: "")
                .setSubscriptionReplacementMode(replacementMode)
                .build()
        )
    }

    billingFlowParamsBuilder.setProductDetailsParamsList(productDetailsParamsList)

    val responseCode = processor.billingService?.launchBillingFlow(activity, billingFlowParamsBuilder.build())?.responseCode
    when (responseCode) {
        BillingResponseCode.ITEM_ALREADY_OWNED -> processor.handleItemAlreadyOwned(productId1, purchaseRecord)
        else -> null
    }
}
