/*
 * Room row for banner_ad_detail keyed by screenName, so each screen holds at most one banner row.
 * The adsDetails list is kept in a single column through a registered type converter.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "banner_ad_detail")
data class BannerAdsDto(
    @PrimaryKey
    val screenName: String,
    var bannerAdsType: String?,
    @ColumnInfo("adsDetails")
    val adsDetails: List<AdsDetail>
) : Parcelable {

    /**
     * Prints only the adsDetails list after the name: prefix, leaving out screenName and
     * bannerAdsType.
     */
    override fun toString(): String {
        return "name:$adsDetails"
    }
}
