package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Data entity class for storing interstitial floor ads information
 *
 * This class represents interstitial floor ads configuration containing list of ad details,
 * load mode settings, and ad name. Supports Parcelable implementation for data passing.
 *
 * @property idAuto Auto-generated primary key
 * @property inters List of interstitial floor ad details
 * @property loadMode Ad loading mode configuration
 * @property adsName Name identifier for the ads configuration
 */
@Entity(tableName = "inter_floor_dto")
data class InterFloorAdsDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int,

    @ColumnInfo(name = "inters")
    val inters: List<AdsFloorDetail>?,

    @ColumnInfo(name = "loadMode")
    val loadMode: String?,

    @ColumnInfo(name = "adsName")
    val adsName: String?
) : Parcelable {

    /**
     * Returns 0 as this class doesn't contain any file descriptors
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the object to a Parcel for inter-process communication
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(idAuto)
        // A leading 0/1 flag keeps a null list distinct from an empty one after the round trip.
        if (inters == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the items so the reader knows how many AdsFloorDetail entries
            // to read back.
            out.writeInt(inters.size)
            inters.forEach { adDetail ->
                adDetail.writeToParcel(out, flags)
            }
        }
        out.writeString(loadMode)
        out.writeString(adsName)
    }

    companion object {
        /**
         * CREATOR for Parcelable implementation
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InterFloorAdsDto> = object : Parcelable.Creator<InterFloorAdsDto> {
            override fun createFromParcel(parcel: Parcel): InterFloorAdsDto {
                val idAuto = parcel.readInt()
                // Reads must match writeToParcel's order exactly: id, null flag, size, items,
                // loadMode, adsName. Moving any step shifts every later field.
                val inters = if (parcel.readInt() == 0) {
                    null
                } else {
                    // A size of 0 yields an empty list, not null.
                    val size = parcel.readInt()
                    val list = ArrayList<AdsFloorDetail>(size)
                    repeat(size) {
                        list.add(AdsFloorDetail.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val loadMode = parcel.readString()
                val adsName = parcel.readString()

                return InterFloorAdsDto(
                    idAuto,
                    inters,
                    loadMode,
                    adsName
                )
            }

            override fun newArray(size: Int): Array<InterFloorAdsDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
