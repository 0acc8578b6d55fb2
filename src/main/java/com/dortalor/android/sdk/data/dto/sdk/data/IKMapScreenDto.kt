/*
 * Flattens a screen-to-ad mapping record into an Android Parcel and rebuilds it, with
 * writeToParcel and Creator.createFromParcel handling the same fields in the same order.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable

open class IKMapScreenDto(
    var adNetwork: String? = "",
    var screenName: List<String>? = null,
    var showPriority: Int? = 0,
    var adFormat: String,
    var data: IKAdUnitDto? = null
) : Parcelable {

    /**
     * Field order here must match the reads in createFromParcel, since Parcel values carry no
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adNetwork)
        parcel.writeStringList(screenName)
        // Presence flag precedes the nullable priority value
        val priority = showPriority
        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priority)
        }
        parcel.writeString(adFormat)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<IKMapScreenDto> {
        override fun createFromParcel(parcel: Parcel): IKMapScreenDto {
            return IKMapScreenDto(
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable(IKMapScreenDto::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<IKMapScreenDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, where the Parcelable framework looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IKMapScreenDto> = Creator()
    }
}
