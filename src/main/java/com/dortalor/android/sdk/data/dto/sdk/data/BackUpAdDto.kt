/*
 * Carries a single ad name that Gson can read from JSON. It goes into a Parcel as that one string,
 * and the CREATOR reads it back.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BackUpAdDto(
    @SerializedName("adsName")
    val adsName: String = ""
): IKAdUnitDto(), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(adsName)
    }

    companion object CREATOR : Parcelable.Creator<BackUpAdDto> {
        override fun createFromParcel(parcel: Parcel): BackUpAdDto {
            // adsName is non-null, so a string is always written, which is why the read value is
            // asserted non-null.
            return BackUpAdDto(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BackUpAdDto?> {
            return arrayOfNulls(size)
        }
    }
}
