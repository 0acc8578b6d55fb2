package com.meltato.android.sdk.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "banner_floor_dto",
)
data class BannerFloorAdsDto(
    @PrimaryKey(autoGenerate = true)
    var idAuto: Int,
    @ColumnInfo(name = "banners")
    val banners: List<AdsFloorDetail>?,
    @ColumnInfo(name = "natives")
    val natives: List<AdsFloorDetail>?,
    @ColumnInfo(name = "bannerClps")
    val bannerClps: List<AdsFloorDetail>?,
    @ColumnInfo(name = "loadMode")
    val loadMode: String?,
    @ColumnInfo(name = "adsName")
    val adsName: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerFloorAdsDto> =
            object : Parcelable.Creator<BannerFloorAdsDto> {
                override fun createFromParcel(src: Parcel): BannerFloorAdsDto = BannerFloorAdsDto(
                    idAuto = src.readInt(),
                    banners = if (src.readInt() == 0) null
                    else mutableListOf<AdsFloorDetail>().apply {
                        // The size is read only after the presence flag was nonzero, matching the
                        // writer, which emits no size for a null list.
                        repeat(src.readInt()) {
                            add(AdsFloorDetail.CREATOR.createFromParcel(src))
                        }
                    },
                    natives = if (src.readInt() == 0) null
                    else mutableListOf<AdsFloorDetail>().apply {
                        repeat(src.readInt()) {
                            add(AdsFloorDetail.CREATOR.createFromParcel(src))
                        }
                    },
                    bannerClps = if (src.readInt() == 0) null
                    else mutableListOf<AdsFloorDetail>().apply {
                        repeat(src.readInt()) {
                            add(AdsFloorDetail.CREATOR.createFromParcel(src))
                        }
                    },
                    loadMode = src.readString(),
                    adsName = src.readString()
                )

                override fun newArray(size: Int): Array<BannerFloorAdsDto?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id goes first because createFromParcel reads it with its first readInt.
        dest.writeInt(idAuto)
        // Null writes a single 0, while a list of three writes 1, 3 and then three records; an
        // empty list writes 1, 0 and is read back as an empty list rather than null.
        if (banners == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(banners.size)
            banners.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        // Same flag, size and elements layout as banners, placed after them so the reader's second
        // flag lands here.
        if (natives == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(natives.size)
            natives.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (bannerClps == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(bannerClps.size)
            bannerClps.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // The strings come last, after all three list blocks, so any miscount in a list shifts
        // these reads.
        dest.writeString(loadMode)
        dest.writeString(adsName)
    }

}
