/*
 * Holds one purchase's identifiers, time, state, payload, token and renewal flag, and carries them
 * across a Parcel. writeToParcel and createFromParcel must agree on field order. Nullable or
 * non-primitive fields are encoded with extra markers or serialization.
 */
package com.meltato.android.sdk.billing.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class PurchaseData(
    var orderId: String? = null,
    var packageName: String? = null,
    var productId: String? = null,
    var purchaseTime: Date? = null,
    var purchaseState: PurchaseState? = null,
    var developerPayload: String? = null,
    var purchaseToken: String? = null,
    var autoRenewing: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(packageName)
        parcel.writeString(productId)
        // The Date goes through Java serialization, so a null time comes back as null and
        // createFromParcel casts the result back to Date.
        parcel.writeSerializable(purchaseTime)
        val pstate = purchaseState
        // The enum is stored by name behind a 0/1 null marker. On read, valueOf throws if the name
        // is not a PurchaseState constant.
        if (pstate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(pstate.name)
        }
        parcel.writeString(developerPayload)
        parcel.writeString(purchaseToken)
        // The Boolean is written as 1 or 0. Reading treats any nonzero value as true.
        parcel.writeInt(if (autoRenewing) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PurchaseData> {
        override fun createFromParcel(parcel: Parcel): PurchaseData {
            return PurchaseData(
                orderId = parcel.readString(),
                packageName = parcel.readString(),
                productId = parcel.readString(),
                purchaseTime = parcel.readSerializable() as Date?,
                purchaseState = if (parcel.readInt() == 0) null else PurchaseState.valueOf(parcel.readString()!!),
                developerPayload = parcel.readString(),
                purchaseToken = parcel.readString(),
                autoRenewing = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PurchaseData?> {
            return arrayOfNulls(size)
        }
    }
}
