/*
 * Room type converter that stores an OpenAdsItemDetails list as Gson JSON and restores it. Type
 * tokens keep the element type, which would otherwise be lost.
 */
package com.meltato.sdk.common.sdk_ads.model.converter

import androidx.room.TypeConverter
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails
import com.google.gson.Gson

class OpenAdsDetailConverter {
    @TypeConverter
    fun fromList(value : List<OpenAdsItemDetails>) : String {
        return try {
            val gson = Gson()
            val type = OpenAdsDetailConverterFromListType().type
            gson.toJson(value, type)
        } catch (e: Exception) {
            ""
        }
    }

    @TypeConverter
    fun toList(value : String) : List<OpenAdsItemDetails> {
        return try {
            // Malformed JSON yields an empty list instead of an exception, so a corrupt column
            // loads as no entries.
            Gson().fromJson(value, OpenAdsDetailConverterToListType().type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }
}
