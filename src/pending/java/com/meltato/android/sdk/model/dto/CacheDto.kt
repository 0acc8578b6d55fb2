/*
 * Holds a cache time and a force-update flag, packed into an Android Parcel as an int then a long.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable

data class CacheDto(
    val forgeUpdate: Boolean = false,
    val cacheTime: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (forgeUpdate) 1 else 0)
        parcel.writeLong(cacheTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CacheDto> {
        override fun createFromParcel(parcel: Parcel): CacheDto {
            // Reads must match the order used by writeToParcel, the int flag then the long, and
            // any nonzero int means true.
            return CacheDto(
                parcel.readInt() != 0,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CacheDto?> {
            return arrayOfNulls(size)
        }
    }

}
