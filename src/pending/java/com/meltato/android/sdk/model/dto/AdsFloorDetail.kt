/*
 * Holds one ad unit entry and resolves its network and unit id the same way as AdsDetail, but
 * matches the cached otAdsList entry by adsFormat. Without a match, or when the flag is off or the
 * list is null, the network falls back to adsName, or to an empty string when adsName is null. In
 * those cases the unit id is idAds. The Parcel constructor reads the fields in the order
 * writeToParcel writes them.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import com.google.sdk_bmik.AdsFlagHelper
import com.google.sdk_bmik.AdsSessionHelper

data class AdsFloorDetail(
    val idAds: String,
    val priority: Int,
    val position: String? = "",
    val adsFormat: String? = "",
    var adsName: String? = null
) : Parcelable {
    @Ignore
    private var otAdFDto: OtAdFDto? = null

    private fun getOtAdFDto(): OtAdFDto? {
        if (otAdFDto == null) {
            otAdFDto =
                AdsSessionHelper.otAdsList?.find {
                    // adsFormat may be null; then only entries whose adsFormat is also null match.
                    it.adsFormat == adsFormat && !it.adsNetwork.isNullOrBlank()
                }
        }
        return otAdFDto
    }

    fun adUnitId(targetAdNetwork: String): String {
        if (AdsFlagHelper.isEnabled && AdsSessionHelper.otAdsList != null && targetAdNetwork == this.getAdsNetwork()) {
            val data = getOtAdFDto()?.data
            // Prefer the item matching this priority, else the first one; blank ids fall back to idAds
            val item = data?.find {
                it.priority == this.priority
            } ?: data?.firstOrNull()
            return item?.unitId?.takeIf { it.isNotBlank() } ?: this.idAds
        }
        return this.idAds
    }

    fun getAdsNetwork(): String {
        if (AdsFlagHelper.isEnabled && AdsSessionHelper.otAdsList != null) {
            return getOtAdFDto()?.adsNetwork ?: (this.adsName ?: "")
        }
        return this.adsName ?: ""
    }

    /**
     * Only idAds is required here, since readString()!! throws when the parcel holds null for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idAds)
        parcel.writeInt(priority)
        parcel.writeString(position)
        parcel.writeString(adsFormat)
        parcel.writeString(adsName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object named CREATOR is the Parcelable creator that Android looks up for this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<AdsFloorDetail> {
        override fun createFromParcel(parcel: Parcel): AdsFloorDetail {
            return AdsFloorDetail(parcel)
        }

        override fun newArray(size: Int): Array<AdsFloorDetail?> {
            return arrayOfNulls(size)
        }
    }

}
