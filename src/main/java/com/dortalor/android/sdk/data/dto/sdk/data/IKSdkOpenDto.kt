package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Config of the open format's networks and screens.
 */
@Entity(tableName = "ik_sdk_open_config")
data class IKSdkOpenDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int
) : IKSdkBaseDto() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idAuto)
    }

    /**
     * Named CREATOR to give the class the static CREATOR field Android needs. createFromParcel
     * must read exactly the one int that writeToParcel writes.
     */
    companion object CREATOR : Parcelable.Creator<IKSdkOpenDto> {
        override fun createFromParcel(parcel: Parcel): IKSdkOpenDto = IKSdkOpenDto(parcel.readInt())

        override fun newArray(size: Int): Array<IKSdkOpenDto?> = arrayOfNulls(size)
    }
}
