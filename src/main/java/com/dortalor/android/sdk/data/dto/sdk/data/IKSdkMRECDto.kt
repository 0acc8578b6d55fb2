/*
 * Parcels the mrec config row as its id alone: writeToParcel writes idAuto as a single int, and
 * CREATOR rebuilds the row from that one int, so both must keep the same field order.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Config of the mrec format's networks and screens.
 */
@Entity(tableName = "ik_sdk_mrec_config")
data class IKSdkMRECDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int
) : IKSdkBaseDto() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idAuto)
    }

    companion object CREATOR : Parcelable.Creator<IKSdkMRECDto> {
        /**
         * Reads back the single int that writeToParcel wrote and uses it as idAuto.
         */
        override fun createFromParcel(parcel: Parcel): IKSdkMRECDto = IKSdkMRECDto(parcel.readInt())

        override fun newArray(size: Int): Array<IKSdkMRECDto?> = arrayOfNulls(size)
    }
}
