/*
 * Describes one open-ad slot, which can be carried in a Parcel, and works out which ad network and
 * unit id to use for it. When AdsFlagHelper.otherAdsEnabled is on and
 * AdsSessionHelper.otAdFDtoList is loaded, getAdsNetwork and adUnitId look at the first OtAdFDto
 * whose adsFormat equals AdsType.OPEN_AD.value and whose adsNetwork is not blank. That entry is
 * cached on the item. In every other case both methods return the item's own adsName and idAds.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import com.google.sdk_bmik.AdsFlagHelper
import com.google.sdk_bmik.AdsSessionHelper

data class OpenAdsItemDetails(
    var enableAds: Boolean = false,
    var adsName: String = "",
    var idAds: String = "",
    var screenName: String = "",
    var priority: Int = 0,
    var targetLowNetwork: Boolean = false
) : Parcelable {

    /**
     * This field is private and declared in the body, so it is left out of equals, copy and the
     * parcel, and a copied or unparceled item looks the entry up again.
     */
    @Ignore
    private var otAdFDto: OtAdFDto? = null

    /**
     * A found entry stays cached even if the shared list changes later; a miss stores null, so the
     * search runs again on the next call.
     */
    private fun getOtAdFDto(): OtAdFDto? = otAdFDto ?: run {
        if (AdsSessionHelper.otAdFDtoList == null) return null
        otAdFDto = AdsSessionHelper.otAdFDtoList?.firstOrNull {
            it.adsFormat == AdsType.OPEN_AD.value && !it.adsNetwork.isNullOrBlank()
        }
        otAdFDto
    }

    /**
     * The caller's network must equal getAdsNetwork(), so for an item resolving to "x", a request
     * for "y" gets idAds.
     */
    fun adUnitId(targetAdNetwork: String): String {
        if (!AdsFlagHelper.otherAdsEnabled || AdsSessionHelper.otAdFDtoList == null) {
            return idAds
        }
        if (targetAdNetwork != getAdsNetwork()) {
            return idAds
        }
        // With priority 2 and data priorities [1, 3], the first element's unitId is used; empty
        // data or a blank unitId falls back to idAds.
        val target = getOtAdFDto()
        // Prefer the item matching this priority, otherwise fall back to the first one
        return target?.data?.let { data ->
            data.firstOrNull { it.priority == priority } ?: data.firstOrNull()
        }?.unitId?.takeIf { it.isNotBlank() } ?: idAds
    }

    fun getAdsNetwork(): String {
        if (!AdsFlagHelper.otherAdsEnabled || AdsSessionHelper.otAdFDtoList == null) {
            return adsName
        }
        return getOtAdFDto()?.adsNetwork ?: adsName
    }

    /**
     * Fields are read in the order writeToParcel writes them, with booleans stored as 0/1 ints.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enableAds) 1 else 0)
        parcel.writeString(adsName)
        parcel.writeString(idAds)
        parcel.writeString(screenName)
        parcel.writeInt(priority)
        parcel.writeInt(if (targetLowNetwork) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenAdsItemDetails> {
            override fun createFromParcel(parcel: Parcel): OpenAdsItemDetails {
                return OpenAdsItemDetails(parcel)
            }

            override fun newArray(size: Int): Array<OpenAdsItemDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
