/*
 * Stores one backup adapter setting per ad format as a single Room row, and lets that row pass
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * agree on field order: an id presence flag, then the id, then the eight adapter slots in
 * constructor order. The native slot is parceled but is not stored, because Room ignores it.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Room treats an idAuto of 0 or null as unset and assigns a new key on insert.
 */
@Entity(tableName = "ik_sdk_backup_config")
data class IKSdkBackupAdDto (
    @PrimaryKey(autoGenerate = true) var idAuto: Int? = 0,
    var inter: IKAdapterDto? = null,
    var banner : IKAdapterDto? = null,
    @Ignore var native: IKAdapterDto? = null,
    var open: IKAdapterDto? = null,
    var reward: IKAdapterDto? = null,
    var bannerInline : IKAdapterDto? = null,
    var mrec: IKAdapterDto? = null,
    var bannerCollapse: IKAdapterDto? = null
): Parcelable {

    override fun toString() = "IKSdkBackupAdDto(idAuto=$idAuto, inter=$inter, banner=$banner, native=$native, open=$open, reward=$reward, bannerInline=$bannerInline, mrec=$mrec, bannerCollapse=$bannerCollapse)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable id
        val id = idAuto
        // A null id is written as flag 0 alone, so the reader sees 0 and skips the id int; for
        // example, idAuto = 5 writes 1 and then 5.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // These eight writes follow the constructor parameter order, because createFromParcel
        // passes its reads to the constructor by position.
        parcel.writeParcelable(inter, flags)
        parcel.writeParcelable(banner, flags)
        parcel.writeParcelable(native, flags)
        parcel.writeParcelable(open, flags)
        parcel.writeParcelable(reward, flags)
        parcel.writeParcelable(bannerInline, flags)
        parcel.writeParcelable(mrec, flags)
        parcel.writeParcelable(bannerCollapse, flags)
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IKSdkBackupAdDto> {
        override fun createFromParcel(parcel: Parcel): IKSdkBackupAdDto {
            return IKSdkBackupAdDto(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(IKSdkBackupAdDto::class.java.classLoader),
                parcel.readParcelable(IKSdkBackupAdDto::class.java.classLoader),
                parcel.readParcelable(IKSdkBackupAdDto::class.java.classLoader),
                parcel.readParcelable(IKSdkBackupAdDto::class.java.classLoader),
                parcel.readParcelable(IKSdkBackupAdDto::class.java.classLoader),
                parcel.readParcelable(IKSdkBackupAdDto::class.java.classLoader),
                parcel.readParcelable(IKSdkBackupAdDto::class.java.classLoader),
                parcel.readParcelable(IKSdkBackupAdDto::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<IKSdkBackupAdDto?> {
            return arrayOfNulls(size)
        }
    }

}
