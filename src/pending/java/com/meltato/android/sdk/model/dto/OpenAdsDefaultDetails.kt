package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Data class for storing default configuration for open ad
 *
 * @property validDate Valid date of the default configuration
 * @property adsName Name/identifier for the default open ads configuration
 */
@Entity(tableName = "open_ads_default_dto")
data class OpenAdsDefaultDetails(
    @ColumnInfo(name = "validDate")
    var validDate: String,

    @ColumnInfo(name = "adsName")
    var adsName: String = ""
) : OpenAdsDetails() {

    /**
     * Writes the configuration data to a Parcel for inter-process communication
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Field order here must match the reads in createFromParcel: validDate first, then
        // adsName.
        out.writeString(validDate)
        out.writeString(adsName)
    }

    companion object {
        /**
         * CREATOR for Parcelable implementation
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OpenAdsDefaultDetails> = object : Parcelable.Creator<OpenAdsDefaultDetails> {
            // The !! assertions throw if a null string arrives, but writeToParcel never writes
            // null because both fields are non-null.
            override fun createFromParcel(parcel: Parcel) =
                OpenAdsDefaultDetails(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<OpenAdsDefaultDetails?>(size)
        }
    }
}
