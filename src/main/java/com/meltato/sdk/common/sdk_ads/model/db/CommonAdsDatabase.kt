/*
 * Room database holding the five ad tables and the user billing table at schema version 1, with
 * four converter classes for columns Room cannot store directly. getInstance hands out one
 * process-wide instance, built lazily on the first call with double-checked locking, and
 * commonAdsDao gives access to every read and write. Because of fallbackToDestructiveMigration,
 * raising the version without a migration drops and recreates every table, losing the stored
 * configuration.
 */
package com.meltato.sdk.common.sdk_ads.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.meltato.sdk.common.sdk_ads.model.converter.AdsDetailConverter
import com.meltato.sdk.common.sdk_ads.model.converter.BackupDetailConverter
import com.meltato.sdk.common.sdk_ads.model.converter.FullAdsDetailConverter
import com.meltato.sdk.common.sdk_ads.model.converter.OpenAdsDetailConverter
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OtherAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.UserBillingDetail

@Database(
    entities = [BannerAdsDto::class, FullAdsDto::class, RewardedAdsDetails::class, OtherAdsDto::class, OpenAdsDetails::class, UserBillingDetail::class],
    version = 1, exportSchema = true
)
@TypeConverters(
    AdsDetailConverter::class, BackupDetailConverter::class, FullAdsDetailConverter::class, OpenAdsDetailConverter::class
)
abstract class CommonAdsDatabase : RoomDatabase() {

    // Define abstract DAO functions here
    abstract fun commonAdsDao(): CommonAdsDao
    companion object {
        @Volatile
        private var instance: CommonAdsDatabase? = null

        fun getInstance(context: Context): CommonAdsDatabase =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two databases; later calls ignore their context argument.
                instance ?: buildDatabase(context).also { instance = it }
            }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context, CommonAdsDatabase::class.java, "bmik_common_ads_database.db")
                .fallbackToDestructiveMigration()
                .build()
    }

}
