package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ik_sdk_banner_cl_config")
data class IKSdkBannerCollapseDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int
): IKSdkBaseDto() {
    /**
     * Only idAuto is written here, so createFromParcel must read exactly one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idAuto)
    }

    companion object CREATOR : Parcelable.Creator<IKSdkBannerCollapseDto> {
        override fun createFromParcel(parcel: Parcel): IKSdkBannerCollapseDto {
            return IKSdkBannerCollapseDto(parcel.readInt())
        }

        override fun newArray(size: Int): Array<IKSdkBannerCollapseDto?> {
            return arrayOfNulls(size)
        }
    }
}
