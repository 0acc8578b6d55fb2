/*
 * For each user billing detail whose end date has already passed, looks up the order IDs of the
 * stored in-app and subscription purchases through IKBillingController.mBillingProcess. It appends
 * a package entry for every product ID whose order ID equals the detail's order ID. Results go
 * into the list supplied by the caller, and that same list is returned.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail
import java.text.SimpleDateFormat
import java.util.Date

internal class BillingDetailsMatcher(
    private val details: List<UserBillingDetail>,
    private val matched: ArrayList<SdkIapPackageDto>,
    private val dateFormat: SimpleDateFormat,
    private val inAppIds: ArrayList<String>,
    private val subscriptionIds: ArrayList<String>
) {
    /**
     * The constructor's list is changed in place, so earlier entries stay and a second call
     * appends the same matches again.
     */
    fun match(): ArrayList<SdkIapPackageDto> {
        details.forEach { detail ->
            try {
                val endDate = detail.endDate?.let { dateFormat.parse(it) }
                // Only details with a parsable end date at or before now are matched. A null date
                // skips the detail, and a date that fails to parse is skipped by the catch below.
                if (endDate != null && !endDate.after(Date())) {
                    inAppIds.forEach { id ->
                        val orderId = IKBillingController.mBillingProcess
                            ?.getPurchaseInfo(id)?.purchaseData?.orderId
                        // One detail can add several entries if more than one product ID carries
                        // its order ID.
                        if (orderId == detail.orderId) {
                            matched.add(SdkIapPackageDto(id, "inapp"))
                        }
                    }
                    subscriptionIds.forEach { id ->
                        val orderId = IKBillingController.mBillingProcess
                            ?.getSubscriptionPurchaseInfo(id)?.purchaseData?.orderId
                        if (orderId == detail.orderId) {
                            matched.add(SdkIapPackageDto(id, "subscription"))
                        }
                    }
                }
            } catch (e: Exception) {
                // skip
            }
        }
        return matched
    }
}
