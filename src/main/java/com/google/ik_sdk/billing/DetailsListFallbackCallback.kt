/*
 * Adapts a product-details callback to IKBillingDetailListener. Only the first list entry reaches
 * onSuccess, so a null or empty list gives onSuccess(null). Errors pass through unchanged.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.billing.dto.SdkProductDetails

internal class DetailsListFallbackCallback(
    private val listener: IKBillingDetailListener?
) : ProductDetailsCallback {
    override fun onSkuDetailsResponse(list: List<*>?) {
        listener?.onSuccess(list?.firstOrNull() as SdkProductDetails?)
    }

    override fun onSkuDetailsError(string: String) {
        listener?.onError(string)
    }
}
