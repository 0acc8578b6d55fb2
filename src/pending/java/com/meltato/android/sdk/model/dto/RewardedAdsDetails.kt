/*
 * Stores a per-screen rewarded-ad setting as a Room row keyed by screen name, and passes it
 * between Android components as a Parcelable. The adUnitId and adsNetwork properties prefer the
 * first rewarded-ad entry from the shared AdsSessionHelper ad list when AdsFlagHelper is enabled
 * and that list exists. Otherwise they fall back to the stored idAds and adsName.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.sdk_bmik.AdsFlagHelper
import com.google.sdk_bmik.AdsSessionHelper

@Entity(tableName = "rewarded_ads_dto")
data class RewardedAdsDetails(
    @ColumnInfo(name = "enableAds") var enableAds: Boolean,
    @ColumnInfo(name = "adsName") var adsName: String,
    @ColumnInfo(name = "idAds") var idAds: String,
    @PrimaryKey @ColumnInfo(name = "screenName") var screenName: String,
    @ColumnInfo(name = "adsType") var adsType: String,
) : Parcelable {

    // Lazily picks the first rewarded-ad config that names a network
    @Ignore
    private var otAdFDto: OtAdFDto? = null
        get() {
            // Only a non-null match is cached, so while no matching entry exists the list is
            // filtered again on every read.
            if (field == null) {
                val adsList = AdsSessionHelper.ads?.filter {
                    it.adsFormat == AdsType.REWARD_AD.value &&
                            it.adsNetwork.isNullOrBlank().not()
                }
                field = adsList?.firstOrNull()
            }
            return field
        }

    val adUnitId: String
        get() {
            // With the flag off, the stored id wins even if session ads are loaded.
            if (!AdsFlagHelper.isEnabled) return idAds
            if (AdsSessionHelper.ads != null) {
                // Falls back to idAds when no rewarded entry was found, or when that entry has no
                // data or unit id.
                return otAdFDto?.data?.firstOrNull()?.unitId ?: idAds
            }
            return idAds
        }

    val adsNetwork: String
        get() {
            if (!AdsFlagHelper.isEnabled) return adsName
            if (AdsSessionHelper.ads != null) {
                return otAdFDto?.adsNetwork ?: adsName
            }
            return adsName
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The boolean is written as 1 or 0, and createFromParcel treats any non-zero value as
            // true.
            writeInt(if (enableAds) 1 else 0)
            writeString(adsName)
            writeString(idAds)
            // This field order must match the constructor argument order in createFromParcel, or
            // values land in the wrong properties.
            writeString(screenName)
            writeString(adsType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RewardedAdsDetails> {
        override fun createFromParcel(parcel: Parcel): RewardedAdsDetails {
            return RewardedAdsDetails(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<RewardedAdsDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RewardedAdsDetails> = Creator()
    }
}
