package com.google.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.billing.dto.SdkProductDetails

internal class DetailsListFallbackCallback(
    private val listener: IKBillingDetailListener?
) : ProductDetailsCallback {
    override fun onProductDetailsLoaded(detailsList: List<Any?>?) {
        // Passes only the first entry, or null when the list is null or empty.
        listener?.onSuccess(detailsList?.firstOrNull() as SdkProductDetails?)
    }

    override fun onProductDetailsError(error: String) {
        listener?.onError(error)
    }
}
