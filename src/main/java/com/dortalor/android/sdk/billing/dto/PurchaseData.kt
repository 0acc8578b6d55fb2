/*
 * A purchase record that Android can parcel, written out by hand. writeToParcel and
 * Creator.createFromParcel must keep the same field order and encodings, or every field after a
 * mismatch is read wrongly. CREATOR is exposed as a static field because Android looks it up
 * there.
 */
package com.dortalor.android.sdk.billing.dto

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class PurchaseData(
    var orderId: String? = null,
    var packageName: String? = null,
    var productId: String? = null,
    var purchaseTime: Date? = null,
    var purchaseState: PurchaseState? = null,
    private val developerPayload: String? = null,
    var purchaseToken: String? = null,
    var autoRenewing: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        out.writeString(packageName)
        out.writeString(productId)
        // The Date goes through Serializable, and null is allowed.
        out.writeSerializable(purchaseTime)
        // A presence flag comes before the enum name. PURCHASED writes 1 then "PURCHASED", and
        // null writes a lone 0.
        if (purchaseState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(purchaseState!!.name)
        }
        out.writeString(developerPayload)
        out.writeString(purchaseToken)
        // The boolean is stored as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(if (autoRenewing) 1 else 0)
    }

    class Creator : Parcelable.Creator<PurchaseData> {
        /**
         * PurchaseState.valueOf throws IllegalArgumentException if the stored name is not a known
         * constant.
         */
        override fun createFromParcel(parcel: Parcel) = PurchaseData(
            orderId = parcel.readString(),
            packageName = parcel.readString(),
            productId = parcel.readString(),
            purchaseTime = parcel.readSerializable() as Date?,
            purchaseState = if (parcel.readInt() == 0) null else PurchaseState.valueOf(
                parcel.readString()!!
            ),
            developerPayload = parcel.readString(),
            purchaseToken = parcel.readString(),
            autoRenewing = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<PurchaseData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseData> = Creator()
    }
}
