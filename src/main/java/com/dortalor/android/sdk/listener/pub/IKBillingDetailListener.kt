/*
 * Callback giving store details, untyped and nullable, or an error message.
 */
package com.dortalor.android.sdk.listener.pub

/**
 * A product's store details, or the reason they could not be read.
 */
interface IKBillingDetailListener {
    fun onSuccess(details: Any?)

    fun onError(message: String)
}
