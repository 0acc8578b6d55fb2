/*
 * Lets Room keep a list of AdsDetail in one text column as a JSON array, with fromList writing the
 * column and toList reading it back through Gson.
 */
package com.meltato.android.sdk.model.converter

import androidx.room.TypeConverter
import com.meltato.android.sdk.model.dto.AdsDetail
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AdsDetailConverter {
    @TypeConverter
    fun fromList(value: List<AdsDetail?>): String {
        // Stays empty if Gson throws, so a failed conversion returns an empty string instead of
        // raising an error.
        var result = ""
        try {
            // toJson convert object to json
            result = Gson().toJson(
                value,
                object : TypeToken<List<AdsDetail>>() {}.type
            )
        } catch (ignored: Exception) {
        }
        return result
    }

    @TypeConverter
    fun toList(value: String): List<AdsDetail> {
        var result: List<AdsDetail> = ArrayList()
        try {
            // fromJson convert json to object
            result = Gson().fromJson(
                value,
                object : TypeToken<List<AdsDetail>>() {}.type
            )
        } catch (ignored: Exception) {
        }
        return result
    }
}
