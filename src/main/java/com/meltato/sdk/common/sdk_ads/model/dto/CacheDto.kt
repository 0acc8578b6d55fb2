/*
 * Holds a cache flag and a cache time and carries them through an Android Parcel. The parcel
 * constructor must read the fields in the same order that writeToParcel writes them: the boolean
 * as an int first, then the long.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

import android.os.Parcel
import android.os.Parcelable

data class CacheDto (
    val forgeUpdate: Boolean = false,
    val cacheTime: Long
) : Parcelable {
    /**
     * Any nonzero int is read back as true. The writer only ever emits 1 or 0, so the flag
     * round-trips unchanged.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (forgeUpdate) 1 else 0)
        parcel.writeLong(cacheTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CacheDto> {
        override fun createFromParcel(parcel: Parcel): CacheDto {
            return CacheDto(parcel)
        }

        override fun newArray(size: Int): Array<CacheDto?> {
            return arrayOfNulls(size)
        }
    }
}
