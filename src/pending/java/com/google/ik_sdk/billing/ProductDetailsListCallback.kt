package com.google.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.billing.dto.SdkProductDetails

internal class ProductDetailsListCallback(
    private val listener: IKBillingDetailListener?
) : ProductDetailsCallback {
    override fun onProductDetailsLoaded(detailsList: List<Any?>?) {
        // Only the first entry is passed on; a null or empty list gives onSuccess(null).
        val first = detailsList?.firstOrNull() as SdkProductDetails?
        listener?.onSuccess(first)
    }
    override fun onProductDetailsError(error: String) {
        listener?.onError(error)
    }
}
