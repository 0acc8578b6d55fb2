/*
 * Holds a nullable unit id, priority and unit type and makes them Parcelable. The Parcel
 * constructor must read fields in the exact order writeToParcel writes them: unitId, the priority
 * flag and value, then unitType.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable

data class OtherAdItem(
    val unitId: String? = "",
    val priority: Int? = 0,
    val unitType: String? = ""
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unitId)
        // presence flag, followed by the value when present
        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priority)
        }
        parcel.writeString(unitType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtherAdItem> {
        override fun createFromParcel(parcel: Parcel): OtherAdItem {
            return OtherAdItem(parcel)
        }

        override fun newArray(size: Int): Array<OtherAdItem?> {
            return arrayOfNulls(size)
        }
    }
}
