/*
 * Forwards product-details results to an optional IKBillingDetailListener. It passes only the
 * first list element, or null when the list is null or empty, and relays error messages unchanged.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.billing.dto.SdkProductDetails

internal class ProductDetailsListCallback(
    private val listener: IKBillingDetailListener?
) : ProductDetailsCallback {
    override fun onSkuDetailsResponse(list: List<*>?) {
        val first = list?.firstOrNull() as SdkProductDetails?
        listener?.onSuccess(first)
    }
    override fun onSkuDetailsError(string: String) {
        listener?.onError(string)
    }
}
