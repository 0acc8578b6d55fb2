/*
 * Describes one ad unit. It moves between components as a Parcel, and Room stores it as JSON
 * through IKAdUnitDtoConverter.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One ad unit of a network: its id, its load priority, how many loaded ads it caches and how
 * long a load may take.
 */
open class IKAdUnitDto(
    var adUnitId: String? = null,
    var adPriority: Int? = null,
    var cacheSize: Int? = null,
    var timeOut: Long? = null,
    var adConfig: String? = null
) : Parcelable {
    /** The unit's role in the config, e.g. "preload" for the unit a preload takes first. */
    var label: String? = null


    /**
     * Writes the five constructor fields in this order, and createFromParcel reads them back one
     * for one. The nullable numbers use writeValue, so a null is written and read as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adUnitId)
        parcel.writeValue(adPriority)
        parcel.writeValue(cacheSize)
        parcel.writeValue(timeOut)
        parcel.writeString(adConfig)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "IKAdUnitDto(adUnitId=$adUnitId, adPriority=$adPriority, cacheSize=$cacheSize, timeOut=$timeOut)"

    companion object CREATOR : Parcelable.Creator<IKAdUnitDto> {
        override fun createFromParcel(parcel: Parcel): IKAdUnitDto {
            // readValue takes the class loader as an argument. The values come back boxed and are
            // cast to Int? and Long? in write order.
            val loader = IKAdUnitDto::class.java.classLoader
            return IKAdUnitDto(
                parcel.readString(),
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Long?,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IKAdUnitDto?> = arrayOfNulls(size)
    }
}
