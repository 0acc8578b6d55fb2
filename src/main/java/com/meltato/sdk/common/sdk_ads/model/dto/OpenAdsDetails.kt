/*
 * Room entity row holding a list of ad item details plus two mode strings, with hand-written
 * Parcelable support. The Creator must read fields in exactly the order writeToParcel writes them:
 * the id, the item count, each item through its own creator, then firstAdsMode and inAppAdsMode.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "open_ad_detail")
data class OpenAdsDetails(
    @PrimaryKey
    var idAuto: Int,
    var itemAds: List<OpenAdsItemDetails>,
    var firstAdsMode: String,
    var inAppAdsMode: String,
) : Parcelable {
    class Creator : Parcelable.Creator<OpenAdsDetails> {
        override fun createFromParcel(parcel: Parcel): OpenAdsDetails {
            val idAuto = parcel.readInt()
            val itemAds = mutableListOf<OpenAdsItemDetails>()
            // The count written just before the items tells how many item records follow; if it
            // did not match, every later read would be misaligned.
            val itemAdsSize = parcel.readInt()
            repeat(itemAdsSize) {
                itemAds.add(OpenAdsItemDetails.CREATOR.createFromParcel(parcel))
            }
            val firstAdsMode = parcel.readString()
            val inAppAdsMode = parcel.readString()
            // A null mode string throws here, because the constructor takes non-null values.
            return OpenAdsDetails(idAuto, itemAds, firstAdsMode!!, inAppAdsMode!!)
        }

        override fun newArray(size: Int): Array<OpenAdsDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(idAuto)
        dest.writeInt(itemAds.size)
        itemAds.forEach { item ->
            item.writeToParcel(dest, flags)
        }
        dest.writeString(firstAdsMode)
        dest.writeString(inAppAdsMode)
    }

    /**
     * Recomputed on each access; keeps only items whose screenName is ads_bid, and gives an empty
     * list when none match.
     */
    val adsBid get() = itemAds.filter { it.screenName == "ads_bid" }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OpenAdsDetails> = Creator()
    }
}
