/*
 * Stores one row of per-format mediation settings in the Room table mediation_dto, with an
 * optional SdkMediationDetail for each of banner, native, inter, open and reward. writeToParcel
 * writes idAuto, then a presence flag for each slot and, when present, the detail's own parcel
 * data. The Parcel constructor reads back in exactly that order, so both must change together.
 */
package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * idAuto defaults to 0, which Room treats as unset when autoGenerate is on, so inserts get a fresh
 * key.
 */
@Entity(tableName = "mediation_dto")
data class SdkMediationDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int = 0,
    var banner: SdkMediationDetail? = null,
    var native: SdkMediationDetail? = null,
    var inter: SdkMediationDetail? = null,
    var open: SdkMediationDetail? = null,
    var reward: SdkMediationDetail? = null,
) : Parcelable {

    /**
     * Each slot reads a flag first, and only a nonzero flag triggers a nested read. Example:
     * banner null and native present read as 0, then 1 followed by native's fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else SdkMediationDetail.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else SdkMediationDetail.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else SdkMediationDetail.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else SdkMediationDetail.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else SdkMediationDetail.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idAuto)
        // Slots are written in the fixed order banner, native, inter, open, reward, matching the
        // constructor's reads.
        if (banner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            banner?.writeToParcel(parcel, flags)
        }
        if (native == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            native?.writeToParcel(parcel, flags)
        }
        if (inter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inter?.writeToParcel(parcel, flags)
        }
        if (open == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            open?.writeToParcel(parcel, flags)
        }
        if (reward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reward?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SdkMediationDto> {
        override fun createFromParcel(parcel: Parcel): SdkMediationDto {
            return SdkMediationDto(parcel)
        }

        override fun newArray(size: Int): Array<SdkMediationDto?> {
            return arrayOfNulls(size)
        }
    }

}
