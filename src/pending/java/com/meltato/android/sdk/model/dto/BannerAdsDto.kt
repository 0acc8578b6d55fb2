/*
 * Stores a per-screen banner ad setup as a Room row keyed by screenName and carries it across
 * Android Parcels. writeToParcel and CREATOR.createFromParcel must use the same field order:
 * screen name, banner type, a count followed by each AdsDetail written inline, the two mode
 * strings, then the collapse flag as an int.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "banner_ads_dto")
data class BannerAdsDto(
    @PrimaryKey
    @ColumnInfo(name = "screenName")
    val screenName: String,
    @ColumnInfo(name = "bannerAdsType")
    var bannerAdsType: String?,
    @ColumnInfo(name = "adsDetails")
    val adsDetails: List<AdsDetail>,
    @ColumnInfo(name = "loadCustomMode")
    val loadCustomMode: String?,
    @ColumnInfo(name = "loadCustomInAppMode")
    val loadCustomInAppMode: String?,
    @ColumnInfo(name = "isCollapseBanner")
    val isCollapseBanner: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerAdsDto> =
            object : Parcelable.Creator<BannerAdsDto> {
                override fun createFromParcel(src: Parcel): BannerAdsDto = BannerAdsDto(
                    screenName = src.readString()!!,
                    bannerAdsType = src.readString(),
                    adsDetails = mutableListOf<AdsDetail>().apply {
                        // The count written by writeToParcel says how many AdsDetail records
                        // follow; for two details the parcel holds 2 and then both records back to
                        // back, each read by AdsDetail.CREATOR at its position.
                        repeat(src.readInt()) {
                            add(AdsDetail.CREATOR.createFromParcel(src))
                        }
                    },
                    loadCustomMode = src.readString(),
                    loadCustomInAppMode = src.readString(),
                    isCollapseBanner = src.readInt() != 0
                )

                override fun newArray(size: Int): Array<BannerAdsDto?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.screenName)
        dest.writeString(this.bannerAdsType)
        // The size must come before the elements so the reader knows how many records to pull
        // before it reaches the mode strings.
        dest.writeInt(this.adsDetails.size)
        this.adsDetails.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(this.loadCustomMode)
        dest.writeString(this.loadCustomInAppMode)
        // Parcel has no boolean writer here, so true becomes 1 and false 0; the reader treats any
        // nonzero int as true.
        dest.writeInt(if (this.isCollapseBanner) 1 else 0)
    }

    override fun toString(): String {
        return "name:" + adsDetails.toString()
    }

}
