/*
 * Declares the Room database over the per-format config tables, the gk adapters, the local open-ad
 * adapters and the billing records, and exposes them through one DAO. Columns that hold DTOs or
 * DTO lists are saved as JSON text by the registered converters. getInstance returns the database
 * and also publishes it in instance, and the tables are reached through commonAdsDao. Any change
 * to an entity's columns changes the schema that version describes.
 */
package com.dortalor.android.sdk.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dortalor.android.sdk.data.converter.IKAdUnitDtoConverter
import com.dortalor.android.sdk.data.converter.IKAdapterDtoConverter
import com.dortalor.android.sdk.data.converter.IKMapDtoConverter
import com.dortalor.android.sdk.data.converter.IKSdkCustomNCLConverter
import com.dortalor.android.sdk.data.converter.IKSdkProdInterDetailDtoConverter
import com.dortalor.android.sdk.data.converter.IKSdkProdOpenDetailDtoConverter
import com.dortalor.android.sdk.data.converter.IKSdkProdRewardDetailDtoConverter
import com.dortalor.android.sdk.data.converter.IKSdkProdWidgetDetailDtoConverter
import com.dortalor.android.sdk.data.dto.sdk.IKGkAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkMRECDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail
import com.google.ik_sdk.db.RoomDbProvider

/** The SDK's config database (schema version 310); room-compiler generates its _Impl. */
@Database(
    entities = [IKSdkOpenDto::class, IKSdkBannerDto::class, IKSdkNativeDto::class, IKSdkRewardDto::class, IKSdkInterDto::class, IKSdkMRECDto::class, IKSdkBannerInlineDto::class, IKSdkBannerCollapseDto::class, IKSdkFirstAdDto::class, IKSdkProdOpenDto::class, IKSdkProdWidgetDto::class, IKSdkProdInterDto::class, IKSdkProdRewardDto::class, IKSdkCustomNCLDto::class, IKSdkBackupAdDto::class, IKGkAdDto::class, IKSdkDataOpLocalDto::class, UserBillingDetail::class],
    version = 310,
    exportSchema = false,
)
/**
 * Registered at database level, so Room may use them for any entity column. Room matches a
 * column's type to a converter's parameter type, for example List<IKAdapterDto> to
 * IKAdapterDtoConverter.fromList, and a column type with no match stops the build.
 */
@TypeConverters(
    IKAdapterDtoConverter::class, IKAdUnitDtoConverter::class, IKMapDtoConverter::class,
    IKSdkProdOpenDetailDtoConverter::class, IKSdkProdRewardDetailDtoConverter::class,
    IKSdkProdInterDetailDtoConverter::class, IKSdkProdWidgetDetailDtoConverter::class,
    IKSdkCustomNCLConverter::class,
)
abstract class IKSdkRoomDB : RoomDatabase() {
    abstract fun commonAdsDao(): IKSdkDbDAO

    companion object {
        @Volatile
        var instance: IKSdkRoomDB? = null

        /**
         * Every call builds a new RoomDbProvider, asks it for the database, and stores the result
         * in instance before returning it. It does not check instance first.
         */
        fun getInstance(context: Context): IKSdkRoomDB =
            RoomDbProvider().getDatabase(context).also { instance = it }
    }
}
