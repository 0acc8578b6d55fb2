/*
 * Converts one SdkMediationDetail object to a JSON string and back with Gson so Room can save it
 * in a single column.
 */
package com.meltato.android.sdk.model.converter

import androidx.room.TypeConverter
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import com.google.gson.Gson

class SdkMediationDetailConverter {

    @TypeConverter
    fun fromDto(value: SdkMediationDetail): String {
        var result = ""
        try {
            // toJson convert object to json
            result = Gson().toJson(value)
        } catch (ignored: Exception) {
        }
        return result
    }

    @TypeConverter
    fun toDto(value: String): SdkMediationDetail? {
        // Unlike the list converters, the fallback here is null, so a parse that throws yields no
        // object.
        var result: SdkMediationDetail? = null
        try {
            // fromJson convert json to object
            result = Gson().fromJson(
                value,
                SdkMediationDetail::class.java
            )
        } catch (ignored: Exception) {
        }
        return result
    }
}
