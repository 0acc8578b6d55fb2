/*
 * Room type converter that stores an AdsDetail list as Gson JSON and restores it.
 */
package com.meltato.sdk.common.sdk_ads.model.converter

import androidx.room.TypeConverter
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail
import com.google.gson.Gson

class AdsDetailConverter {
    @TypeConverter
    fun fromList(value : List<AdsDetail>) : String {
        return try {
            val gson = Gson()
            // A TypeToken subclass keeps the generic element type, which would otherwise be erased
            // at runtime.
            val type = AdsDetailConverterFromListType().type
            gson.toJson(value, type)
        } catch (e: Exception) {
            ""
        }
    }
    @TypeConverter
    fun toList(value : String) : List<AdsDetail> {
        // Malformed JSON returns an empty list rather than throwing, so a corrupt column reads as
        // no entries.
        return try {
            Gson().fromJson(value, AdsDetailConverterToListType().type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }
}
