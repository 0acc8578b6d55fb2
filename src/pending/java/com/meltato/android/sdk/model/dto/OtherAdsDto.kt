/*
 * Stores one set of ad configuration groups as a row in the Room table other_ads_dto, and lets the
 * same object pass through an Android Parcel. A row holds six nullable BackUpAdsDto groups and two
 * nullable lists of OtAdFDto. The Parcel constructor and writeToParcel share one layout: idAuto,
 * then each BackUpAdsDto as an int presence flag followed by its own parcel data, then each list
 * as a flag, a count and its records.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "other_ads_dto",
)
/**
 * Because of autoGenerate, an idAuto of 0 lets Room assign a new key on insert.
 */
data class OtherAdsDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int,
    @ColumnInfo(name = "otherFull")
    var otherFull: BackUpAdsDto?,
    @ColumnInfo(name = "otherBanner")
    var otherBanner: BackUpAdsDto?,
    @ColumnInfo(name = "otherNative")
    var otherNative: BackUpAdsDto?,
    @ColumnInfo(name = "otherNativeBanner")
    var otherNativeBanner: BackUpAdsDto?,
    @ColumnInfo(name = "otherOpen")
    var otherOpen: BackUpAdsDto?,
    @ColumnInfo(name = "otherReward")
    var otherReward: BackUpAdsDto?,
    @ColumnInfo(name = "otherAd")
    var otherAd: List<OtAdFDto>?,
    @ColumnInfo(name = "otherDfAd")
    var otherDfAd: List<OtAdFDto>?,
) : Parcelable {
    /**
     * Each nullable field starts with an int flag, where 0 means null and any other value means
     * its data follows. A misread flag shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                // BackUpAdsDto's creator must read back exactly what its writeToParcel wrote, or
                // the next flag is read from the wrong position.
                BackUpAdsDto.createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                BackUpAdsDto.createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                BackUpAdsDto.createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                BackUpAdsDto.createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                BackUpAdsDto.createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                BackUpAdsDto.createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            // A list is stored as a flag, an element count, then that many OtAdFDto records. Flag
            // 1 with size 2 reads two records, while flag 1 with size 0 gives an empty list rather
            // than null.
            if (it == 0) {
                null
            } else {
                val backUpAd = arrayListOf<OtAdFDto>()
                val size = parcel.readInt()
                repeat(size) {
                    backUpAd.add(OtAdFDto.createFromParcel(parcel))
                }
                backUpAd
            }
        },
        parcel.readInt().let {
            // otherDfAd uses the same flag, count and records layout as otherAd.
            if (it == 0) {
                null
            } else {
                val backUpAd = arrayListOf<OtAdFDto>()
                val size = parcel.readInt()
                repeat(size) {
                    backUpAd.add(OtAdFDto.createFromParcel(parcel))
                }
                backUpAd
            }
        },
    )

    /**
     * This write order is the contract the Parcel constructor reads back. Adding or reordering a
     * field needs the same change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idAuto)
        // let only binds the nullable value here; for a present group, flag 1 comes before the
        // nested writeToParcel output.
        otherFull.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        otherBanner.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        otherNative.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        otherNativeBanner.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        otherOpen.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        otherReward.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        otherAd.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The count is written before the elements so the reader knows how many OtAdFDto
                // records to create.
                parcel.writeInt(it.size)
                it.forEach { dto -> dto.writeToParcel(parcel, flags) }
            }
        }
        otherDfAd.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { dto -> dto.writeToParcel(parcel, flags) }
            }
        }
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when rebuilding OtherAdsDto from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OtherAdsDto> {
        override fun createFromParcel(parcel: Parcel): OtherAdsDto {
            return OtherAdsDto(parcel)
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<OtherAdsDto?> {
            return arrayOfNulls(size)
        }
    }

}
