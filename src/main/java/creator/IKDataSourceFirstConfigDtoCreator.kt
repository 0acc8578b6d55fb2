/*
 * Rebuilds the config object from a parcel one field at a time. The reads must follow the writer's
 * order and encoding exactly, or every later field shifts.
 */
package creator

import android.os.Parcel
import android.os.Parcelable
import com.dortalor.android.datasourceadapter.model.IKDataSourceFirstConfigDto

/** Reads an IKDataSourceFirstConfigDto in the order its writeToParcel writes it. */
class IKDataSourceFirstConfigDtoCreator : Parcelable.Creator<IKDataSourceFirstConfigDto> {

    override fun createFromParcel(parcel: Parcel): IKDataSourceFirstConfigDto {
        // Nullable values start with a presence int: 0 means null, otherwise the next int is the
        // value, nonzero meaning true. For example, 1 then 0 reads false.
        fun bool(): Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        // Same presence int, then a long when present; 0 reads null and uses up only that one int.
        fun long(): Long? = if (parcel.readInt() == 0) null else parcel.readLong()
        return IKDataSourceFirstConfigDto(
            adsFormat = parcel.readString(),
            adsNetwork = parcel.readString(),
            backupAdFormat = parcel.readString(),
            backupAdEnable = bool(),
            timeOut = long(),
            timeExtend = long(),
            timeReload = long(),
            timeOutSoon = long(),
            timeOutWaitLoading = long(),
            enableTimeOutWaitLoading = bool(),
            disableAd = bool(),
            disableDataLocal = bool(),
            enableBid = bool(),
        )
    }

    override fun newArray(size: Int): Array<IKDataSourceFirstConfigDto?> = arrayOfNulls(size)
}
