/*
 * Describes one ad slot and resolves which network and unit id to use for it. getAdsNetwork and
 * adUnitId read a cached entry from AdsSessionHelper.otAdsList, matched by adsType. They do this
 * only while AdsFlagHelper.isEnabled is true and that list is non-null; otherwise they return
 * adsName and idAds. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import com.google.sdk_bmik.AdsFlagHelper
import com.google.sdk_bmik.AdsSessionHelper

data class AdsDetail(
    val adsName: String,
    val idAds: String,
    val adsType: String,
    val enableAds: Boolean = true,
    val priority: Int = 0,
    val adsPosition: String = "",
    val collapseSize: String? = "",
    val collapseCount: Int? = 0,
    val reloadTime: Long? = 0,
) : Parcelable {
    @Ignore private var otAdFDto: OtAdFDto? = null

    private fun getOtAdFDto(): OtAdFDto? {
        // A null result is not remembered, so a missing entry is searched for again on every call.
        // A found one stays cached even if otAdsList changes later.
        if (otAdFDto == null) {
            otAdFDto =
                AdsSessionHelper.otAdsList?.find {
                    it.adsFormat == adsType && it.adsNetwork.isNullOrBlank().not()
                }
        }
        return otAdFDto
    }
    fun adUnitId(targetAdNetwork: String): String {
        // When the resolved network differs from targetAdNetwork, the configured idAds is returned
        // untouched.
        if (AdsFlagHelper.isEnabled && AdsSessionHelper.otAdsList != null && targetAdNetwork == this.getAdsNetwork()) {
            val data = getOtAdFDto()?.data
            // Prefer the item matching this priority, else the first one; blank ids fall back to idAds
            val item = data?.find {
                it.priority == this.priority
            } ?: data?.firstOrNull()
            return item?.unitId?.takeIf { it.isBlank().not() } ?: this.idAds
        }
        return this.idAds
    }

    fun getAdsNetwork(): String {
        if (AdsFlagHelper.isEnabled && AdsSessionHelper.otAdsList != null) {
            return getOtAdFDto()?.adsNetwork ?: this.adsName
        }
        return this.adsName
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(adsName)
        parcel.writeString(idAds)
        parcel.writeString(adsType)
        parcel.writeInt(if (enableAds) 1 else 0)
        parcel.writeInt(priority)
        parcel.writeString(adsPosition)
        parcel.writeString(collapseSize)
        // A 0/1 presence flag precedes each nullable number so the reader knows whether a value
        // follows.
        if (collapseCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(collapseCount)
        }
        if (reloadTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(reloadTime)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<AdsDetail> {
                override fun createFromParcel(parcel: Parcel): AdsDetail =
                    AdsDetail(parcel)

                override fun newArray(size: Int): Array<AdsDetail?> = arrayOfNulls(size)
            }
    }
}
