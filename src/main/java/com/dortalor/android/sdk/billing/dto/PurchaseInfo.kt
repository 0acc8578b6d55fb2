/*
 * Holds a purchase's raw order JSON and its signature, and parses that JSON into PurchaseData
 * once, when the object is built.
 */
package com.dortalor.android.sdk.billing.dto

import org.json.JSONObject
import java.util.Date

/**
 * An owned purchase: the order JSON that Google Play returned ([responseData]) and its signature.
 * [purchaseData] is read from that JSON; unreadable JSON gives null.
 */
class PurchaseInfo(val responseData: String, val signature: String?) {

    /**
     * Absent or empty string fields become null, and a missing purchaseTime becomes Date(0). A
     * missing purchaseState defaults to 1, which picks Canceled, and a state outside 0–3 gives
     * null.
     */
    val purchaseData: PurchaseData? = runCatching {
        val json = JSONObject(responseData)
        PurchaseData(
            orderId = json.optString("orderId").ifEmpty { null },
            packageName = json.optString("packageName").ifEmpty { null },
            productId = json.optString("productId").ifEmpty { null },
            purchaseTime = Date(json.optLong("purchaseTime", 0L)),
            purchaseState = PurchaseState.entries.getOrNull(json.optInt("purchaseState", 1)),
            developerPayload = json.optString("developerPayload").ifEmpty { null },
            purchaseToken = json.optString("purchaseToken").ifEmpty { null },
            autoRenewing = json.optBoolean("autoRenewing"),
        )
    }.getOrNull()
}
