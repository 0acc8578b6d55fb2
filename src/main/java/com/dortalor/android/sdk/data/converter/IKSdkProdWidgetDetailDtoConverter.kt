/*
 * Serializes lists of widget detail records to JSON for a text column and parses them back with a
 * full generic TypeToken, so the element type survives erasure. Null and unparseable text both
 * come back as null.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room type converter: stores IKSdkProdWidgetDetailDto values as JSON text. */
class IKSdkProdWidgetDetailDtoConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKSdkProdWidgetDetailDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKSdkProdWidgetDetailDto>? =
        value?.let { runCatching { gson.fromJson<List<IKSdkProdWidgetDetailDto>>(it, object : TypeToken<List<IKSdkProdWidgetDetailDto>>() {}.type) }.getOrNull() }
}
