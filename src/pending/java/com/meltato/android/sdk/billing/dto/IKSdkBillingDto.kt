/*
 * Pairs a screen name with its list of billing items and flattens both into a Parcel. Each item's
 * own parcel layout is nested inline.
 */
package com.meltato.android.sdk.billing.dto

import android.os.Parcel
import android.os.Parcelable

data class IKSdkBillingDto(
    var screen: String? = null, var data: ArrayList<IKSdkBillingDataDto>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screen)
        val dataList = data
        // A 0/1 marker tells a null list apart from an empty one. For example, a list of two items
        // is written as 1, then 2, then each item's six strings.
        if (dataList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dataList.size)
            dataList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IKSdkBillingDto> {
        override fun createFromParcel(parcel: Parcel): IKSdkBillingDto {
            val screen = parcel.readString()
            // Reading mirrors that layout. A marker of 0 restores null; otherwise the count sizes
            // the list, and that many items are read in sequence.
            val data: ArrayList<IKSdkBillingDataDto>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<IKSdkBillingDataDto>(size).also { list ->
                    repeat(size) {
                        list.add(IKSdkBillingDataDto.createFromParcel(parcel))
                    }
                }
            } else null

            return IKSdkBillingDto(
                screen = screen, data = data
            )
        }

        override fun newArray(size: Int): Array<IKSdkBillingDto?> {
            return arrayOfNulls(size)
        }
    }
}
