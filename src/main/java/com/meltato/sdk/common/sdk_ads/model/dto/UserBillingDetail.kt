/*
 * Stores a billing order id and its end date as a Room row in table user_billing_ad_detail, and
 * carries them across Android components through a Parcel. writeToParcel writes the two strings in
 * a fixed order, and the nested Creator, exposed as CREATOR, reads them back in that same order.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_billing_ad_detail")
data class UserBillingDetail(
    @PrimaryKey @ColumnInfo(name = "nameKey")
    val orderId: String,
    val endDate: String,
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
            // Both reads use !!, so a parcel holding a null string throws NullPointerException
            // here.
            return UserBillingDetail(
                parcel.readString()!!,
                parcel.readString()!!
            )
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
