package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ik_sdk_banner_config")
data class IKSdkBannerDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int

): IKSdkBaseDto() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idAuto)
    }

    companion object CREATOR : Parcelable.Creator<IKSdkBannerDto> {
        /**
         * Reads the single int that writeToParcel wrote, so adding a field means adding a matching
         * write and read in the same order.
         */
        override fun createFromParcel(parcel: Parcel): IKSdkBannerDto {
            return IKSdkBannerDto(parcel.readInt())
        }

        override fun newArray(size: Int): Array<IKSdkBannerDto?> {
            return arrayOfNulls(size)
        }
    }
}
