/*
 * Maps lists of OtAdFDto to and from a JSON array string so Room can keep them in one column, with
 * exceptions swallowed in both directions.
 */
package com.meltato.android.sdk.model.converter

import androidx.room.TypeConverter
import com.meltato.android.sdk.model.dto.OtAdFDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OpenAdDtoConverter {
    @TypeConverter
    fun fromList(value: List<OtAdFDto?>?): String {
        // This parameter accepts null, which Gson writes as the JSON literal null.
        var result = ""
        try {
            // toJson convert object to json
            result = Gson().toJson(
                value,
                object : TypeToken<List<OtAdFDto>>() {}.type
            )
        } catch (ignored: Exception) {
        }
        return result
    }

    @TypeConverter
    fun toList(value: String?): List<OtAdFDto> {
        // Falls back to an empty list only when Gson throws.
        var result: List<OtAdFDto> = ArrayList()
        try {
            // fromJson convert json to object
            result = Gson().fromJson(
                value,
                object : TypeToken<List<OtAdFDto>>() {}.type
            )
        } catch (ignored: Exception) {
        }
        return result
    }
}
