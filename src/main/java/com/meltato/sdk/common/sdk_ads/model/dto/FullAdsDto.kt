/*
 * Defines a Room table row for full-screen ad settings, along with its Parcel form.
 * createFromParcel must mirror writeToParcel field for field. The details list is flattened inline
 * as a count followed by each entry's own fields, and those entries carry no type marker.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "full_ad_detail")
data class FullAdsDto(
    @PrimaryKey
    var idAuto: Int,
    var startId: String,
    var startAdsName: String,
    var inAppId: String,
    var inAppAdsName: String,
    var fullAdsDetails: ArrayList<FullAdsDetails>,
    var customAppId: String?,
    var customAppAdsName: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idAuto)
        parcel.writeString(startId)
        parcel.writeString(startAdsName)
        parcel.writeString(inAppId)
        parcel.writeString(inAppAdsName)
        // The count comes before the entries so the reader knows how many to consume. For example,
        // two details write 2 and then both entries' fields back to back.
        parcel.writeInt(fullAdsDetails.size)
        fullAdsDetails.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(customAppId)
        parcel.writeString(customAppAdsName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FullAdsDto> {
        override fun createFromParcel(parcel: Parcel): FullAdsDto {
            return FullAdsDto(
                idAuto = parcel.readInt(),
                startId = parcel.readString()!!,
                startAdsName = parcel.readString()!!,
                inAppId = parcel.readString()!!,
                inAppAdsName = parcel.readString()!!,
                fullAdsDetails = arrayListOf<FullAdsDetails>().apply {
                    // The range end is evaluated once when the loop starts, so the count is read
                    // before any entry is parsed.
                    for (i in 0 until parcel.readInt()) {
                        add(FullAdsDetails.createFromParcel(parcel))
                    }
                },
                customAppId = parcel.readString(),
                customAppAdsName = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<FullAdsDto?> {
            return arrayOfNulls(size)
        }
    }
}
