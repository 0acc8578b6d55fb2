/*
 * Marks store products as one-time in-app purchases or subscriptions.
 */
package com.dortalor.android.sdk.data.dto.pub

/**
 * Store product kinds; value is the name the store and the tracking use.
 */
enum class IKProductType(val value: String) {
    INAPP("inapp"),
    SUBS("subs")
}
