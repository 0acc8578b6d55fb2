/*
 * Starts a purchase for one product. It checks the connection and inputs, registers the callback
 * for that product and saves a payload string. It then queries product details asynchronously, and
 * the query callback either launches the purchase flow or reports failure. A true result only
 * means setup finished without throwing; the purchase outcome arrives later through the callback
 * or reportBillingError.
 */
package com.google.ik_sdk.billing

import android.app.Activity
import android.text.TextUtils
import com.dortalor.android.sdk.billing.BillingProcessor
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.ik_sdk.session.BillingPurchaseCallback
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import kotlinx.coroutines.launch
import java.util.UUID

internal class PurchaseFlowLambda(
    private val processor: BillingProcessor,
    private val productId: String,
    private val productType: String,
    private val listener: BillingPurchaseCallback?,
    private val activity: Activity,
) {
    suspend fun invoke(): Boolean {
        // This is set before validation, so even a rejected request becomes the last product
        // attempted.
        processor.mLastProductId = productId
        // Every failed check reports BILLING_PRODUCT_NOT_FOUND, even when the cause is a lost
        // connection; after a reconnect attempt this request is still abandoned.
        if (!processor.isConnected || TextUtils.isEmpty(productId) || TextUtils.isEmpty(productType)) {
            if (!processor.isConnected) {
                processor.retryBillingClientConnection()
            }
            listener?.onBillingError(productId, IKSdkBillingErrorCode.BILLING_PRODUCT_NOT_FOUND)
            return false
        }

        try {
            runCatching {
                // The map is keyed by productId, so a later purchase of the same product replaces
                // this callback; runCatching swallows any failure here.
                listener?.let { processor.sdkBillingListener[productId] = it }
            }
            // For example, a SUBS product "pro" gives "subs:pro", while an in-app product "coins"
            // gives "inapp:coins:" followed by a random UUID.
            var payload = "$productType:$productId"
            // Only non-subscription payloads get a unique suffix
            if (productType != BillingClient.ProductType.SUBS) {
                payload += ":${UUID.randomUUID()}"
            }
            processor.savePurchasePayload(payload)
        } catch (e: Exception) {
            // If building or saving the payload throws, the error is reported and no product query
            // is made.
            processor.reportBillingError(IKSdkBillingErrorCode.BILLING_ERROR_OTHER_ERROR, e)
            return false
        }

        return try {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
            val queryPurchasesParams = QueryProductDetailsParams.newBuilder().setProductList(listOf(product))
            // If billingService is null, the query is silently skipped and the method still
            // returns true. billingResult is ignored: only an empty details list counts as
            // failure, which both notifies on uiScope and reports an initialization error.
            processor.billingService?.queryProductDetailsAsync(queryPurchasesParams.build()) { billingResult, skuDetails ->
                if (skuDetails.isNotEmpty()) {
                    processor.startPurchaseFlow(activity, productType, skuDetails, listener)
                } else {
                    processor.uiScope.launch { notifyPurchaseInitFailure(processor, productId) }
                    processor.reportBillingError(IKSdkBillingErrorCode.BILLING_ERROR_FAILED_TO_INITIALIZE_PURCHASE, null)
                }
            }
            true
        } catch (e: Exception) {
            processor.reportBillingError(IKSdkBillingErrorCode.BILLING_ERROR_OTHER_ERROR, e)
            false
        }
    }
}
