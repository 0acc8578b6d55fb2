/*
 * Gives Room a way to store a List of OpenAdsItemDetails as one JSON string and read it back, with
 * Gson building each element from the type captured by the TypeToken.
 */
package com.meltato.android.sdk.model.converter

import androidx.room.TypeConverter
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OpenAdsDetailConverter {
    @TypeConverter
    fun fromList(value: List<OpenAdsItemDetails?>): String {
        // An empty string is returned if serialising fails, since the exception is caught and
        // dropped.
        var result = ""
        try {
            // toJson convert object to json
            result = Gson().toJson(
                value,
                object : TypeToken<List<OpenAdsItemDetails>>() {}.type
            )
        } catch (ignored: Exception) {
        }
        return result
    }

    @TypeConverter
    fun toList(value: String): List<OpenAdsItemDetails> {
        var result: List<OpenAdsItemDetails> = ArrayList()
        try {
            // fromJson convert json to object
            result = Gson().fromJson(
                value,
                object : TypeToken<List<OpenAdsItemDetails>>() {}.type
            )
        } catch (ignored: Exception) {
        }
        return result
    }
}
