/*
 * A Room entity for table user_billing_ads_dto, keyed by orderId, that stores an end date as text.
 * It is made Parcelable by hand: writeToParcel writes orderId then endDate, and the Creator reads
 * them back in that order.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_billing_ads_dto")
data class UserBillingDetail(
    @PrimaryKey @ColumnInfo(name = "orderId") val orderId: String,
    @ColumnInfo(name = "endDate") val endDate: String
) : Parcelable {
    override fun toString(): String {
        return super.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserBillingDetail> {
        override fun createFromParcel(parcel: Parcel): UserBillingDetail {
            // Reads must match the write order, and !! throws if the parcel holds a null in either
            // slot.
            return UserBillingDetail(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserBillingDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBillingDetail> = Creator()
    }
}
