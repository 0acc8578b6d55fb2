/*
 * A Room row in table other_ad_detail, keyed by idAuto, that holds six optional BackUpAdsDto slots
 * and is passed between components as a Parcelable. The write and read sides share one layout. It
 * starts with the id as an int. Then, for each slot in declaration order, it writes a 0 or 1
 * presence flag, followed by that BackUpAdsDto's own fields only when the flag is 1. The Parcel
 * constructor and writeToParcel must change together, because reordering or adding a slot on only
 * one side shifts every later read.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.parcelableCreator

@Entity(tableName = "other_ad_detail")
data class OtherAdsDto(
    @PrimaryKey
    var idAuto: Int,
    var otherFull: BackUpAdsDto?,
    var otherBanner: BackUpAdsDto?,
    var otherNative: BackUpAdsDto?,
    var otherNativeBanner: BackUpAdsDto?,
    var otherOpen: BackUpAdsDto?,
    var otherReward: BackUpAdsDto?,
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, checking each slot's flag first. For
     * example, a value with only otherBanner set is stored as idAuto, 0, 1, the banner's fields,
     * 0, 0, 0, 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                // The nested object is read straight through its creator with no class name before
                // it, which matches the direct writeToParcel call on the writing side.
                parcelableCreator<BackUpAdsDto>().createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                parcelableCreator<BackUpAdsDto>().createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                parcelableCreator<BackUpAdsDto>().createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                parcelableCreator<BackUpAdsDto>().createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                parcelableCreator<BackUpAdsDto>().createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                parcelableCreator<BackUpAdsDto>().createFromParcel(parcel)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idAuto)
        // The !! below is needed because these are mutable var properties, which Kotlin cannot
        // smart-cast after a null check.
        if (otherFull == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            otherFull!!.writeToParcel(parcel, flags)
        }
        if (otherBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            otherBanner!!.writeToParcel(parcel, flags)
        }
        if (otherNative == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            otherNative!!.writeToParcel(parcel, flags)
        }
        if (otherNativeBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            otherNativeBanner!!.writeToParcel(parcel, flags)
        }
        if (otherOpen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            otherOpen!!.writeToParcel(parcel, flags)
        }
        if (otherReward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            otherReward!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtherAdsDto> {
        override fun createFromParcel(parcel: Parcel): OtherAdsDto {
            return OtherAdsDto(parcel)
        }

        override fun newArray(size: Int): Array<OtherAdsDto?> {
            return arrayOfNulls(size)
        }
    }
}
