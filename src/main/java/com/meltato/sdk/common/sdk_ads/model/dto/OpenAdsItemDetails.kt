/*
 * Single ad configuration entry with hand-written Parcelable support, written as an enabled flag,
 * three strings, then priority.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

import android.os.Parcel
import android.os.Parcelable

data class OpenAdsItemDetails(
    var enableAds: Boolean = false,
    var adsName: String = "",
    var idAds: String = "",
    var screenName: String = "", //ads_bid
    var priority: Int = 0
) : Parcelable {
    class Creator : Parcelable.Creator<OpenAdsItemDetails> {
        override fun createFromParcel(parcel: Parcel): OpenAdsItemDetails {
            // The arguments are read by position, so their order must match writeToParcel, and any
            // null string read throws.
            return OpenAdsItemDetails(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OpenAdsItemDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean travels as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (enableAds) 1 else 0)
        dest.writeString(adsName)
        dest.writeString(idAds)
        dest.writeString(screenName)
        dest.writeInt(priority)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenAdsItemDetails> = Creator()
    }
}
