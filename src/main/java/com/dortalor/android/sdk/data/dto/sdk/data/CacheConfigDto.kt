/*
 * Holds the forgeUpdate flag and a cacheTime value, filled from JSON by Gson and passed as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order, flag first, then
 * time.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CacheConfigDto(
    @SerializedName("forgeUpdate")
    val forgeUpdate: Boolean = false,

    @SerializedName("cacheTime")
    val cacheTime: Long,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag travels as an int, 1 for true and 0 for false; on read, any non-zero value
        // counts as true.
        out.writeInt(if (forgeUpdate) 1 else 0)
        out.writeLong(cacheTime)
    }

    companion object CREATOR : Parcelable.Creator<CacheConfigDto> {
        override fun createFromParcel(parcel: Parcel): CacheConfigDto {
            return CacheConfigDto(
                forgeUpdate = parcel.readInt() != 0,
                cacheTime = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CacheConfigDto?> {
            return arrayOfNulls(size)
        }
    }
}
