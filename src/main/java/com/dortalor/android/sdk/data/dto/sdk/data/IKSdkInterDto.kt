/*
 * Stores the interstitial format's config as a Room row and passes it between Android components
 * as a Parcel. writeToParcel and createFromParcel must handle the same fields in the same order:
 * id, load mode, queue size, preload flag, label, adapters, screen map.
 */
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
        parcel.writeString(loadMode)
        parcel.writeValue(maxQueue)
        parcel.writeValue(enablePreload)
        parcel.writeString(label)
        parcel.writeTypedList(adapters)
        parcel.writeTypedList(mapScreen)
    }

    companion object CREATOR : Parcelable.Creator<IKSdkInterDto> {
        override fun createFromParcel(parcel: Parcel): IKSdkInterDto {
            val loader = IKSdkInterDto::class.java.classLoader
            return IKSdkInterDto(parcel.readInt()).apply {
                loadMode = parcel.readString()
                // writeValue and readValue keep nulls, so an unset maxQueue or enablePreload comes
                // back null rather than 0 or false.
                maxQueue = parcel.readValue(loader) as Int?
                enablePreload = parcel.readValue(loader) as Boolean?
                label = parcel.readString()
                // A list written as null comes back null, not empty.
                adapters = parcel.createTypedArrayList(IKAdapterDto.CREATOR)
                mapScreen = parcel.createTypedArrayList(IKMapScreenDto.CREATOR)
            }
        }

        override fun newArray(size: Int): Array<IKSdkInterDto?> = arrayOfNulls(size)
    }
}
