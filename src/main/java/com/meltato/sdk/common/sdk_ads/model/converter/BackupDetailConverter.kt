/*
 * Room type converter that stores one BackUpAdsDto as Gson JSON and reads it back.
 */
package com.meltato.sdk.common.sdk_ads.model.converter

import androidx.room.TypeConverter
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.google.gson.Gson

class BackupDetailConverter {
    @TypeConverter
    fun fromList(value : BackUpAdsDto) : String {
        return try {
            val gson = Gson()
            gson.toJson(value)
        } catch (e: Exception) {
            ""
        }
    }
    @TypeConverter
    fun toList(value : String) : BackUpAdsDto {
        // A parse failure returns a default-constructed BackUpAdsDto instead of throwing, so the
        // row still loads with default values.
        return try {
            Gson().fromJson(value, BackUpAdsDto::class.java)
        } catch (e: Exception) {
            BackUpAdsDto()
        }
    }
}
