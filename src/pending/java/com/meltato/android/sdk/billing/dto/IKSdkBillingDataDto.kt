/*
 * Holds one billing item as six optional text fields and carries it across a Parcel. @Keep stops
 * code shrinking from removing or renaming the class, so reflection-based parsing can still fill
 * its properties by name.
 */
package com.meltato.android.sdk.billing.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class IKSdkBillingDataDto(
    var productId: String? = null,
    var type: String? = null,
    var position: String? = null,
    var title: String? = null,
    var description: String? = null,
    var buttonTitle: String? = null,
) : Parcelable {

    /**
     * Fields are written in declaration order. createFromParcel reads them back by position in
     * that same order, so reordering either side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(type)
        parcel.writeString(position)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(buttonTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IKSdkBillingDataDto> {
        override fun createFromParcel(parcel: Parcel): IKSdkBillingDataDto {
            return IKSdkBillingDataDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IKSdkBillingDataDto?> {
            return arrayOfNulls(size)
        }
    }
}
