/*
 * Serves as the base of the SDK's ad and billing errors, holding an immutable code and message.
 */
package com.dortalor.android.sdk.data.dto.pub

/**
 * A failure reported to the app: a numeric code and its message.
 */
open class IKError(val code: Int, val message: String) {
    override fun toString(): String = "IKError(code=$code, message=$message)"
}
