package com.dortalor.android.sdk.data.dto.sdk.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A purchase order that the remote config lists, with the date its entitlement ends.
 */
@Entity(tableName = "ik_sdk_user_billing_config")
data class UserBillingDetail(
    @PrimaryKey val orderId: String,
    val endDate: String
)
