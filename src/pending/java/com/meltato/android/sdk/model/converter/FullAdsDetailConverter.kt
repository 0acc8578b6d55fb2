/*
 * Serialises an ArrayList of FullAdsDetails to JSON text for a Room column and parses it back with
 * Gson, naming ArrayList in the TypeToken on both sides so the parsed value matches the declared
 * return type.
 */
package com.meltato.android.sdk.model.converter

import androidx.room.TypeConverter
import com.meltato.android.sdk.model.dto.FullAdsDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FullAdsDetailConverter {
    @TypeConverter
    fun fromList(value: ArrayList<FullAdsDetails?>): String {
        var result = ""
        try {
            // toJson convert object to json
            result = Gson().toJson(
                value,
                object : TypeToken<ArrayList<FullAdsDetails>>() {}.type
            )
        } catch (ignored: Exception) {
        }
        return result
    }

    @TypeConverter
    fun toList(value: String): ArrayList<FullAdsDetails> {
        // Returned unchanged, as an empty list, if Gson throws while parsing.
        var result: ArrayList<FullAdsDetails> = ArrayList()
        try {
            // fromJson convert json to object
            result = Gson().fromJson(
                value,
                object : TypeToken<ArrayList<FullAdsDetails>>() {}.type
            )
        } catch (ignored: Exception) {
        }
        return result
    }
}
