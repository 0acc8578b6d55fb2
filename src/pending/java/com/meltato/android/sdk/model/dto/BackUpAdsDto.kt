/*
 * Holds a fallback network name, unit id and format, and overrides them with the matching
 * AdsSessionHelper.otAdList entry only when ads are enabled and that list is non-null. adUnitId
 * uses the list entry's unit id only when the caller's network equals getAdsNetwork.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import com.google.sdk_bmik.AdsFlagHelper
import com.google.sdk_bmik.AdsSessionHelper

data class BackUpAdsDto(
    val adsName: String? = "",
    val idAds: String? = "",
    val adsFormat: String? = "",
) : Parcelable {
    /**
     * Room skips this field, and the parcel omits it, so a restored instance looks the entry up
     * again.
     */
    @Ignore
    private var otAdFDto: OtAdFDto? = null

    /**
     * Finds the first list entry with the same adsFormat and a non-blank adsNetwork. A miss is
     * retried on every call, but a found entry stays cached even if the list changes.
     */
    private fun getOtAdFDto(): OtAdFDto? {
        if (otAdFDto == null) {
            otAdFDto = AdsSessionHelper.otAdList?.firstOrNull { it.adsFormat == adsFormat && !it.adsNetwork.isNullOrBlank() }
        }
        return otAdFDto
    }

    fun getAdsNetwork(): String {
        if (!AdsFlagHelper.isAdsEnabled) {
            return adsName ?: ""
        }
        if (AdsSessionHelper.otAdList == null) {
            return adsName ?: ""
        } else {
            return getOtAdFDto()?.adsNetwork ?: adsName ?: ""
        }
    }

    fun adUnitId(targetAdNetwork: String): String {
        if (!AdsFlagHelper.isAdsEnabled) {
            return idAds ?: ""
        }
        if (AdsSessionHelper.otAdList == null) {
            return idAds ?: ""
        }
        // For example, asking for "Admob" while the matched entry names another network returns
        // idAds.
        if (targetAdNetwork != getAdsNetwork()) {
            return idAds ?: ""
        } else {
            val data = getOtAdFDto()?.data
            val odAdData = data?.firstOrNull()
            return if (odAdData != null) {
                // A null or blank unitId in the first data element falls back to idAds, then to an
                // empty string.
                odAdData.unitId?.takeIf { it.isNotBlank() } ?: idAds ?: ""
            } else {
                idAds ?: ""
            }
        }
    }

    /**
     * The write order must match the three readString calls in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adsName)
        parcel.writeString(idAds)
        parcel.writeString(adsFormat)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackUpAdsDto> {
        override fun createFromParcel(parcel: Parcel): BackUpAdsDto {
            return BackUpAdsDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BackUpAdsDto?> {
            return arrayOfNulls(size)
        }
    }
}
