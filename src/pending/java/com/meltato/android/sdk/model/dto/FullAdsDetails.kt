/*
 * Holds per-screen ad display settings and writes them to an Android Parcel in a fixed order that
 * createFromParcel reads back by position.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable

data class FullAdsDetails(
    var enableAds: Boolean,
    var screenName: String?,
    var displayTimeCount: Int = 1,
    var firstTimeShow: Int,
    var nextTimeShow: Int,
    var targetAdsName: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag travels as 1 or 0; on read any nonzero int becomes true.
        dest.writeInt(if (enableAds) 1 else 0)
        dest.writeString(screenName)
        dest.writeInt(displayTimeCount)
        dest.writeInt(firstTimeShow)
        dest.writeInt(nextTimeShow)
        dest.writeString(targetAdsName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FullAdsDetails> {
        override fun createFromParcel(parcel: Parcel): FullAdsDetails {
            // Reads follow the write order exactly, so displayTimeCount takes the parcelled value,
            // not its default of 1.
            return FullAdsDetails(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FullAdsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
