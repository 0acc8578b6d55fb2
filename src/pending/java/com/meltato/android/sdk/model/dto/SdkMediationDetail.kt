/*
 * Describes one ad slot's mediation settings and works out which network and unit id to use for
 * it. When AdsFlagHelper.otherAdsEnabled is on and AdsSessionHelper has other-format configs,
 * adsNetwork and adUnitId prefer the config matched by adsFormat, falling back to adsName and
 * idAds. Otherwise they use the plain fields. The object also writes and reads itself through a
 * Parcel, and the field order must match between writeToParcel and the Parcel constructor.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import com.google.sdk_bmik.AdsFlagHelper
import com.google.sdk_bmik.AdsSessionHelper

data class SdkMediationDetail(
    var adsName: String? = null,
    var idAds: String? = null,
    var priority: Int? = 0,
    var number: Int? = 0,

    val adsFormat: String = ""
) : Parcelable {

    // Resolved lazily: the first other-ad-format config with this format and a non-blank network
    @Ignore
    private var otAdFDto: OtAdFDto? = null
        get() {
            // A null result is not cached, so the search runs again on every access until a match
            // appears; once found, the match is kept for this instance.
            return if (field == null) {
                val format = adsFormat
                field = AdsSessionHelper.otherAdFormats?.firstOrNull { it.adsFormat == format && !it.adsNetwork.isNullOrBlank() }
                field
            } else {
                field
            }
        }

    val adsNetwork: String
        get() {
            return if (AdsFlagHelper.otherAdsEnabled && AdsSessionHelper.otherAdFormats != null) {
                otAdFDto?.adsNetwork ?: adsName ?: ""
            } else {
                adsName ?: ""
            }
        }

    fun adUnitId(targetAdNetwork: String): String {
        // The fallback is idAds, or "" when that is null. Example: the flag is on, targetAdNetwork
        // equals adsNetwork and priority is 2. The data item with priority 2 is picked, or else
        // the first item. A null or blank unitId, or no data at all, falls back to idAds and then
        // "".
        return if (!AdsFlagHelper.otherAdsEnabled || AdsSessionHelper.otherAdFormats == null || targetAdNetwork != adsNetwork) {
            idAds ?: ""
        } else {
            otAdFDto?.data?.let { ds ->
                val dataItem =
                    ds.firstOrNull { it.priority == priority } ?: ds.firstOrNull()
                return@let dataItem?.unitId?.let {
                    if (it.isNotBlank()) it else idAds
                }
            } ?: idAds ?: ""
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them; each nullable Int is preceded by a flag
     * where 0 means null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adsName)
        parcel.writeString(idAds)
        // Writes a 0 flag for null, or a 1 flag followed by the value, which the Parcel
        // constructor depends on.
        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priority!!)
        }
        if (number == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(number!!)
        }

        parcel.writeString(adsFormat)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SdkMediationDetail> {
        override fun createFromParcel(parcel: Parcel): SdkMediationDetail {
            return SdkMediationDetail(parcel)
        }

        override fun newArray(size: Int): Array<SdkMediationDetail?> {
            return arrayOfNulls(size)
        }
    }
}
