/*
 * Lists billing failures with fixed codes and messages, which IKBillingError copies. Codes run
 * from 100 to 106 for known failures and jump to 110 for the catch-all, leaving 107 to 109 unused.
 */
package com.dortalor.android.sdk.data.dto.sdk

/**
 * Billing failures that the SDK reports, each with its code and message.
 */
enum class IKSdkBillingErrorCode(val code: Int, val message: String) {
    BILLING_ERROR_FAILED_LOAD_PURCHASES(100, "Failed to load purchases."),
    BILLING_ERROR_FAILED_TO_INITIALIZE_PURCHASE(101, "Failed to initialize the purchase."),
    BILLING_ERROR_CONSUME_FAILED(102, "Failed to consume the purchase."),
    BILLING_ERROR_ACKNOWLEDGE_FAILED(103, "Failed to acknowledge the purchase."),
    BILLING_SERVICE_NOT_READY(104, "The billing service is not ready."),
    BILLING_PRODUCT_NOT_FOUND(105, "The product was not found."),
    BILLING_USER_CANCELED(106, "The user canceled the purchase."),
    BILLING_ERROR_OTHER_ERROR(110, "An unknown billing error occurred.")
}
