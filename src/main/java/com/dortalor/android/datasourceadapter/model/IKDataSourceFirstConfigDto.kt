/*
 * Holds one ad configuration (formats, network, timing values and on/off flags) as a mutable data
 * class that Android can send through a Parcel. writeToParcel writes the three strings first and
 * then each nullable Boolean or Long as a presence int followed by its value. Rebuilding an
 * instance is delegated to IKDataSourceFirstConfigDtoCreator through CREATOR, which has to read
 * the fields in exactly this order. equals and hashCode both cover the same thirteen properties,
 * so equal objects hash alike.
 */
package com.dortalor.android.datasourceadapter.model

import creator.IKDataSourceFirstConfigDtoCreator

import android.os.Parcel
import android.os.Parcelable

/**
 * The four leading properties have no default and must always be passed; the Long timings default
 * to 0, enableBid to true and the other flags to false, though any of them may still be set to
 * null.
 */
data class IKDataSourceFirstConfigDto(
    var adsFormat: String?,
    var adsNetwork: String?,
    var backupAdFormat: String?,
    var backupAdEnable: Boolean?,
    var timeOut: Long? = 0,
    var timeExtend: Long? = 0,
    var timeReload: Long? = 0,
    var timeOutSoon: Long? = 0,
    var timeOutWaitLoading: Long? = 0,
    var enableTimeOutWaitLoading: Boolean? = false,
    var disableAd: Boolean? = false,
    var disableDataLocal: Boolean? = false,
    var enableBid: Boolean? = true,
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Each property is compared with ==, so boxed numbers and Booleans compare by value, and a
     * null only matches another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IKDataSourceFirstConfigDto) {
            return false
        } else {
            return (this.adsFormat == other.adsFormat &&
                    this.adsNetwork == other.adsNetwork &&
                    this.backupAdFormat == other.backupAdFormat &&
                    this.backupAdEnable == other.backupAdEnable &&
                    this.timeOut == other.timeOut &&
                    this.timeExtend == other.timeExtend &&
                    this.timeReload == other.timeReload &&
                    this.timeOutSoon == other.timeOutSoon &&
                    this.timeOutWaitLoading == other.timeOutWaitLoading &&
                    this.enableTimeOutWaitLoading == other.enableTimeOutWaitLoading &&
                    this.disableAd == other.disableAd &&
                    this.disableDataLocal == other.disableDataLocal &&
                    this.enableBid == other.enableBid)
        }
    }

    /**
     * Folds the properties in declaration order as result = 31 * result + fieldHash, with 0 for
     * null. For example, an all-null object hashes to 0.
     */
    override fun hashCode(): Int {
        var result = adsFormat?.hashCode() ?: 0
        result = 31 * result + (adsNetwork?.hashCode() ?: 0)
        result = 31 * result + (backupAdFormat?.hashCode() ?: 0)
        result = 31 * result + (backupAdEnable?.hashCode() ?: 0)
        result = 31 * result + (timeOut?.hashCode() ?: 0)
        result = 31 * result + (timeExtend?.hashCode() ?: 0)
        result = 31 * result + (timeReload?.hashCode() ?: 0)
        result = 31 * result + (timeOutSoon?.hashCode() ?: 0)
        result = 31 * result + (timeOutWaitLoading?.hashCode() ?: 0)
        result = 31 * result + (enableTimeOutWaitLoading?.hashCode() ?: 0)
        result = 31 * result + (disableAd?.hashCode() ?: 0)
        result = 31 * result + (disableDataLocal?.hashCode() ?: 0)
        result = 31 * result + (enableBid?.hashCode() ?: 0)
        return result
    }

    /**
     * Every nullable Boolean or Long is preceded by a flag int: 0 means null and nothing else is
     * written, and 1 means the value follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adsFormat)
        dest.writeString(adsNetwork)
        dest.writeString(backupAdFormat)
        // Example: backupAdEnable = false writes 1 then 0, while null writes only 0. A reader must
        // check the flag before reading a value, or every later field shifts.
        if (backupAdEnable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (backupAdEnable == true) 1 else 0)
        }
        if (timeOut == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because a mutable var property cannot be smart-cast after the null
            // check above.
            dest.writeLong(timeOut!!)
        }
        if (timeExtend == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timeExtend!!)
        }
        if (timeReload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timeReload!!)
        }
        if (timeOutSoon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timeOutSoon!!)
        }

        if (timeOutWaitLoading == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timeOutWaitLoading!!)
        }

        if (enableTimeOutWaitLoading == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enableTimeOutWaitLoading == true) 1 else 0)
        }

        if (disableAd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (disableAd == true) 1 else 0)
        }

        if (disableDataLocal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (disableDataLocal == true) 1 else 0)
        }

        if (enableBid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enableBid == true) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IKDataSourceFirstConfigDto> = IKDataSourceFirstConfigDtoCreator()
    }
}
