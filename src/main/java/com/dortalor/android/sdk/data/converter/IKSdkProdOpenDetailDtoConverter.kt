/*
 * Acts as the JSON bridge for List<IKSdkProdOpenDetailDto> columns. Writing uses Gson's default
 * field mapping, and reading rebuilds the list from that form. Null or malformed text gives null,
 * and each converter holds its own Gson.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDetailDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room type converter: stores IKSdkProdOpenDetailDto values as JSON text. */
class IKSdkProdOpenDetailDtoConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKSdkProdOpenDetailDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKSdkProdOpenDetailDto>? =
        value?.let { runCatching { gson.fromJson<List<IKSdkProdOpenDetailDto>>(it, object : TypeToken<List<IKSdkProdOpenDetailDto>>() {}.type) }.getOrNull() }
}
