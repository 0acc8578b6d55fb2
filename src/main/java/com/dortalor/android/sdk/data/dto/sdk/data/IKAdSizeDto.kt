/*
 * Describes an ad's type with a width and a height, all nullable, filled by Gson and carried
 * across a Parcel. Each nullable int is written with a presence marker before its value, and the
 * CREATOR reads adType, width and height back in that same order.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class IKAdSizeDto(
    @SerializedName("adType")
    val adType: String? = "",

    @SerializedName("width")
    val width: Int? = 0,

    @SerializedName("height")
    val height: Int? = 0,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(adType)
        // A lone 0 marker means null; otherwise a 1 comes before the value, so width 320 is
        // written as 1 then 320, and null as just 0.
        if (width == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(width)
        }

        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height)
        }
    }

    companion object CREATOR : Parcelable.Creator<IKAdSizeDto> {
        override fun createFromParcel(parcel: Parcel): IKAdSizeDto {
            // Named arguments are evaluated in the order written, so each marker read is followed
            // straight away by its value read, matching the write order.
            return IKAdSizeDto(
                adType = parcel.readString(),
                width = if (parcel.readInt() == 0) null else parcel.readInt(),
                height = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<IKAdSizeDto?> {
            return arrayOfNulls(size)
        }
    }
}
