package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ik_sdk_banner_inline_config")
data class IKSdkBannerInlineDto(
    @PrimaryKey(autoGenerate = true) var idAuto: Int
): IKSdkBaseDto() {
    /**
     * Writes one int, which createFromParcel reads back into the constructor; no other state goes
     * into the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idAuto)
    }

    companion object CREATOR : Parcelable.Creator<IKSdkBannerInlineDto> {
        override fun createFromParcel(parcel: Parcel): IKSdkBannerInlineDto {
            return IKSdkBannerInlineDto(parcel.readInt())
        }

        override fun newArray(size: Int): Array<IKSdkBannerInlineDto?> {
            return arrayOfNulls(size)
        }
    }
}
