/*
 * Declares the Room database for the ad entities and the user billing detail and registers the
 * Gson-based converters so their list and object fields fit in text columns. Room generates the
 * implementation, and callers reach the data through getAdsDao on a built instance.
 */
package com.meltato.android.sdk.model.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.meltato.android.sdk.model.converter.AdsDetailConverter
import com.meltato.android.sdk.model.converter.BackupDetailConverter
import com.meltato.android.sdk.model.converter.BannerFloorDetailConverter
import com.meltato.android.sdk.model.converter.FullAdsDetailConverter
import com.meltato.android.sdk.model.converter.OpenAdDtoConverter
import com.meltato.android.sdk.model.converter.OpenAdsDetailConverter
import com.meltato.android.sdk.model.converter.SdkMediationDetailConverter
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import com.meltato.android.sdk.model.dto.FullAdsDto
import com.meltato.android.sdk.model.dto.InterFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import com.meltato.android.sdk.model.dto.OtherAdsDto
import com.meltato.android.sdk.model.dto.RewardedAdsDetails
import com.meltato.android.sdk.model.dto.SdkMediationDto
import com.meltato.android.sdk.model.dto.UserBillingDetail
import com.google.sdk_bmik.AdsDao
import com.google.sdk_bmik.AdsHelper

/**
 * Room checks this version against the stored schema, so changing any listed entity needs the
 * number raised; exportSchema false stops Room from writing schema JSON files.
 */
@Database(
    entities = [BannerAdsDto::class, FullAdsDto::class, OpenAdsDetails::class,
        OtherAdsDto::class, RewardedAdsDetails::class, UserBillingDetail::class, OpenAdsDefaultDetails::class, BannerFloorAdsDto::class, InterFloorAdsDto::class, SdkMediationDto::class],
    version = 260,
    exportSchema = false
)
/**
 * Converters listed here apply to every entity and DAO of this database.
 */
@TypeConverters(
    value = [AdsDetailConverter::class, BackupDetailConverter::class, BannerFloorDetailConverter::class, FullAdsDetailConverter::class, OpenAdsDetailConverter::class, SdkMediationDetailConverter::class
    , OpenAdDtoConverter::class
    ]
)
abstract class CommonAdsDatabase : RoomDatabase() {
    abstract fun getAdsDao(): AdsDao
    companion object {
        @JvmField
        val adsHelper = AdsHelper()
    }

}
