/*
 * Converts lists of AdsFloorDetail to and from a JSON array string so Room can hold them in one
 * column; the anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
 * builds AdsFloorDetail objects rather than generic maps.
 */
package com.meltato.android.sdk.model.converter

import androidx.room.TypeConverter
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BannerFloorDetailConverter {
    @TypeConverter
    fun fromList(value: List<AdsFloorDetail?>?): String {
        // A null list is accepted here, and Gson writes it as the JSON literal null.
        var result = ""
        try {
            // toJson convert object to json
            result = Gson().toJson(
                value,
                object : TypeToken<List<AdsFloorDetail>>() {}.type
            )
        } catch (ignored: Exception) {
        }
        return result
    }

    @TypeConverter
    fun toList(value: String): List<AdsFloorDetail?> {
        var result: List<AdsFloorDetail?> = ArrayList()
        try {
            // fromJson convert json to object
            result = Gson().fromJson(
                value,
                object : TypeToken<List<AdsFloorDetail>>() {}.type
            )
        } catch (ignored: Exception) {
        }
        return result
    }
}
