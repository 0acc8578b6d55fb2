/*
 * Converts lists of ad units to JSON text and back so Room can keep them in one column, such as
 * the adData that IKSdkDataOpLocalDto inherits; null stays null, and text Gson cannot parse reads
 * as null.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room type converter: stores IKAdUnitDto values as JSON text. */
class IKAdUnitDtoConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKAdUnitDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKAdUnitDto>? =
        value?.let { runCatching { gson.fromJson<List<IKAdUnitDto>>(it, object : TypeToken<List<IKAdUnitDto>>() {}.type) }.getOrNull() }
}
