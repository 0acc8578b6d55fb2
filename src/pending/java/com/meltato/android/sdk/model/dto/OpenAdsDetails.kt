/*
 * Holds an open-ad configuration that Room stores as a row: a list of per-screen ad items, two
 * mode strings and an expiry string. Callers read items back by screenName. The getters for the
 * START and IN_APP screens return one item, and the bid getters return lists. The class is also
 * Parcelable, so writeToParcel and the Parcel constructor must handle the fields in the same
 * order, with the item list written as a count followed by each item.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "open_ads_dto")
open class OpenAdsDetails(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int,
    @ColumnInfo(name = "item_ads")
    var itemAds: List<OpenAdsItemDetails>,
    @ColumnInfo(name = "first_ads_mode")
    var firstAdsMode: String = "",
    @ColumnInfo(name = "in_app_ads_mode")
    var inAppAdsMode: String = "",
    @ColumnInfo(name = "expired_date")
    var expiredDate: String = ""
) :
    Parcelable {

    /**
     * idAuto 0 lets Room's autoGenerate assign the key on insert, and expiredDate keeps its empty
     * default.
     */
    constructor() : this(
        idAuto = 0,
        itemAds = emptyList(),
        firstAdsMode = "normal",
        inAppAdsMode = "normal"
    )

    /**
     * Each !! throws if a null string is read, but writeToParcel only writes non-null fields, so
     * its own output reads back.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            mutableListOf<OpenAdsItemDetails>().apply {
                // The count comes first to match writeToParcel, so with 2 items exactly two items
                // are read before the three strings.
                val itemAdsSize = parcel.readInt()
                repeat(itemAdsSize) {
                    add(OpenAdsItemDetails.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

    /**
     * Only the first item in list order is returned; an empty list or no match gives null.
     */
    fun getAdsID(): OpenAdsItemDetails? = itemAds.firstOrNull { it.screenName == ScreenAds.START.value }

    fun getAdsInApp(): OpenAdsItemDetails? = itemAds.firstOrNull { it.screenName == ScreenAds.IN_APP.value }

    /**
     * Every match is kept in list order, with no sorting by priority, and no match gives an empty
     * list.
     */
    fun getAdsBid() = itemAds.filter { it.screenName == "ads_bid" }

    fun getAdsBidInApp() = itemAds.filter { it.screenName == "ads_bid_inapp" }

    /**
     * Returns the items from getAdsBid that also have targetLowNetwork set.
     */
    fun getAdsBidLowNetwork() = itemAds.filter { it.screenName == "ads_bid" && it.targetLowNetwork }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idAuto)
        parcel.writeInt(itemAds.size)
        itemAds.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(firstAdsMode)
        parcel.writeString(inAppAdsMode)
        parcel.writeString(expiredDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, so it serves as the creator that Android's Parcelable
     * mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<OpenAdsDetails> {
        override fun createFromParcel(parcel: Parcel): OpenAdsDetails {
            return OpenAdsDetails(parcel)
        }

        override fun newArray(size: Int): Array<OpenAdsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
