/*
 * Stores start and in-app full-ad settings as a Room row and as a Parcelable, with getters that
 * may substitute values from a session-wide alternate config. When AdsFlagHelper.otherAdsEnabled
 * is true and AdsSessionHelper.otherAdsConfigs is non-null, the network and unit getters read a
 * lazily cached matching config. Otherwise they return the stored columns. writeToParcel and the
 * Parcel constructor must keep the same field order.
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

@Entity(tableName = "full_ads_dto")
data class FullAdsDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int,
    @ColumnInfo(name = "startId")
    var startId: String,
    @ColumnInfo(name = "startAdsName")
    var startAdsName: String,
    @ColumnInfo(name = "inAppId")
    var inAppId: String,
    @ColumnInfo(name = "inAppAdsName")
    var inAppAdsName: String,
    @ColumnInfo(name = "fullAdsDetails")
    var fullAdsDetails: ArrayList<FullAdsDetails>,
    @ColumnInfo(name = "customAppId")
    var customAppId: String?,
    @ColumnInfo(name = "customAppAdsName")
    var customAppAdsName: String?,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; the four `!!` reads throw if a
     * string was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<FullAdsDetails>().apply {
            // The details list arrives as a count followed by that many records, so a count of 2
            // reads two FullAdsDetails entries.
            val count = parcel.readInt()
            repeat(count) {
                add(FullAdsDetails.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString()
    )

    // Lazily picks the first full-ad config that names a non-blank network.
    @Ignore
    private var otAdFDto: OtAdFDto? = null
        get() {
            // Only a found config is cached, so while none matches, every call repeats the search.
            if (field == null) {
                field =  AdsSessionHelper.otherAdsConfigs?.find {
                    it.adsFormat == AdsType.FULL_AD.value && !it.adsNetwork.isNullOrBlank()
                }
            }
            return field
        }

    fun getInAppAdsNetwork(): String {
        if (AdsFlagHelper.otherAdsEnabled && AdsSessionHelper.otherAdsConfigs != null) {
            return otAdFDto?.adsNetwork ?: inAppAdsName
        }
        return inAppAdsName
    }

    // Prefers the "inapp" unit, then the highest priority one.
    fun getInAppUnitId(): String {
        // Example: units "start" (priority 5) and "inapp" (priority 1) yield the inapp unit; with
        // only "a" (priority 2) and "b" (null, treated as 0), "a" wins. A chosen unit with a null
        // unitId falls back to inAppId.
        if (AdsFlagHelper.otherAdsEnabled && AdsSessionHelper.otherAdsConfigs != null) {
            (otAdFDto
                ?.data
                ?.let { list ->
                    list.find { it.unitType?.trim() == "inapp" } ?: list.maxByOrNull {
                        it.priority ?: 0
                    }
                } ?: otAdFDto?.data?.firstOrNull())?.unitId?.let {
                return it
            }
        }
        return inAppId
    }

    fun getStartAdsNetwork(): String {
        if (AdsFlagHelper.otherAdsEnabled && AdsSessionHelper.otherAdsConfigs != null) {
            return otAdFDto?.adsNetwork ?: startAdsName
        }
        return startAdsName
    }

    // Prefers the "start" unit, then the highest priority one.
    fun getStartUnitId(): String {
        // Same selection as getInAppUnitId, but keyed on "start" and falling back to startId.
        if (AdsFlagHelper.otherAdsEnabled && AdsSessionHelper.otherAdsConfigs != null) {
            (otAdFDto
                ?.data
                ?.let { list ->
                    list.find { it.unitType?.trim() == "start" } ?: list.maxByOrNull {
                        it.priority ?: 0
                    }
                } ?: otAdFDto?.data?.firstOrNull())?.unitId?.let {
                return it
            }
        }
        return startId
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(idAuto)
        out.writeString(startId)
        out.writeString(startAdsName)
        out.writeString(inAppId)
        out.writeString(inAppAdsName)
        // Writing the size first lets the Parcel constructor know how many entries to read.
        out.writeInt(fullAdsDetails.size)
        fullAdsDetails.forEach {
            it.writeToParcel(out, flags)
        }
        // The nullable custom fields come last and are read back without `!!`.
        out.writeString(customAppId)
        out.writeString(customAppAdsName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FullAdsDto> {
        override fun createFromParcel(parcel: Parcel): FullAdsDto {
            return FullAdsDto(parcel)
        }

        override fun newArray(size: Int): Array<FullAdsDto?> {
            return arrayOfNulls(size)
        }
    }
}
