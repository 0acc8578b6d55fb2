package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Config of the inter format's networks and screens.
 */
@Entity(tableName = "ik_sdk_inter_config")
data class IKSdkInterDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int
) : IKSdkBaseDto() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idAuto)
    }

    companion object CREATOR : Parcelable.Creator<IKSdkInterDto> {
        override fun createFromParcel(parcel: Parcel): IKSdkInterDto = IKSdkInterDto(parcel.readInt())

        override fun newArray(size: Int): Array<IKSdkInterDto?> = arrayOfNulls(size)
    }
}
