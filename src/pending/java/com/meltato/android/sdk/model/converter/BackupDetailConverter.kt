/*
 * Stores a single BackUpAdsDto as a JSON object string for Room and rebuilds it, passing the class
 * itself to Gson as the target, since no generic list is involved.
 */
package com.meltato.android.sdk.model.converter

import androidx.room.TypeConverter
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.google.gson.Gson

class BackupDetailConverter {
    @TypeConverter
    fun fromList(value: BackUpAdsDto): String {
        var result = ""
        try {
            Gson()
            // toJson convert object to json
            result = Gson().toJson(value)
        } catch (ignored: Exception) {
        }
        return result
    }

    @TypeConverter
    fun toList(value: String): BackUpAdsDto {
        // A freshly built BackUpAdsDto is returned when parsing throws, for example on malformed
        // JSON.
        var result: BackUpAdsDto = BackUpAdsDto()
        try {
            // fromJson convert json to object
            result = Gson().fromJson(
                value,
                BackUpAdsDto::class.java
            )
        } catch (ignored: Exception) {
        }
        return result
    }
}
