/*
 * Holds one network's adapter settings and its ad units, and carries them through Parcel. Room
 * stores it inside other entities as JSON through IKAdapterDtoConverter, and IKSdkDataOpLocalDto
 * extends it so the same fields form a table of their own.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One network's part of a format's config: whether it is on, its priority, how it loads and the
 * ad units it loads from.
 */
open class IKAdapterDto(
    var adNetwork: String? = null,
    var enable: Boolean = false,
    var showPriority: Int? = null,
    var loadMode: String? = null,
    var maxQueue: Int? = null,
    var adData: List<IKAdUnitDto>? = null,
    var label: String? = null,
    var enablePreload: Boolean? = null,
    var enablePreloadManually: Boolean? = null,
    var appKey: String? = null,
    var des: String? = null
) : Parcelable {

    /**
     * Writes eleven fields in a fixed order that createFromParcel mirrors. enable goes as an int,
     * 1 or 0, since it is never null. The nullable numbers and flags go through writeValue, so
     * null survives the trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adNetwork)
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeValue(showPriority)
        parcel.writeString(loadMode)
        parcel.writeValue(maxQueue)
        // writeTypedList writes the list size, or -1 for null, and then each unit through
        // IKAdUnitDto.writeToParcel. createTypedArrayList with IKAdUnitDto.CREATOR reads it back,
        // returning null for -1.
        parcel.writeTypedList(adData)
        parcel.writeString(label)
        parcel.writeValue(enablePreload)
        parcel.writeValue(enablePreloadManually)
        parcel.writeString(appKey)
        parcel.writeString(des)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "IKAdapterDto(adNetwork=$adNetwork, enable=$enable, showPriority=$showPriority, label=$label, adData=$adData)"

    companion object CREATOR : Parcelable.Creator<IKAdapterDto> {
        override fun createFromParcel(parcel: Parcel): IKAdapterDto {
            val loader = IKAdapterDto::class.java.classLoader
            // enable is rebuilt as readInt() != 0, so any nonzero int reads as true.
            return IKAdapterDto(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readValue(loader) as Int?,
                parcel.readString(),
                parcel.readValue(loader) as Int?,
                parcel.createTypedArrayList(IKAdUnitDto.CREATOR),
                parcel.readString(),
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IKAdapterDto?> = arrayOfNulls(size)
    }
}
