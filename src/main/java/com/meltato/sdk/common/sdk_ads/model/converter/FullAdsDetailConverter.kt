/*
 * Room type converter that stores an ArrayList of FullAdsDetails as Gson JSON and restores it.
 * Type tokens keep the element type, which would otherwise be lost.
 */
package com.meltato.sdk.common.sdk_ads.model.converter

import androidx.room.TypeConverter
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDetails
import com.google.gson.Gson

class FullAdsDetailConverter {
    @TypeConverter
    fun fromList(value : ArrayList<FullAdsDetails>) : String {
        return try {
            val gson = Gson()
            val type = FullAdsDetailConverterFromListType().type
            gson.toJson(value, type)
        } catch (e: Exception) {
            ""
        }
    }
    @TypeConverter
    fun toList(value : String) : ArrayList<FullAdsDetails> {
        // Malformed JSON yields an empty ArrayList instead of an exception, so a corrupt column
        // loads as no entries.
        return try {
            Gson().fromJson(value, FullAdsDetailConverterToListType().type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }
}
