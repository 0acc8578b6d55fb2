/*
 * Turns lists of inter detail records into JSON text for one Room column and back. Room applies it
 * to any List<IKSdkProdInterDetailDto> field of the database's entities, and runCatching turns a
 * parse failure into null.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDetailDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room type converter: stores IKSdkProdInterDetailDto values as JSON text. */
class IKSdkProdInterDetailDtoConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKSdkProdInterDetailDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKSdkProdInterDetailDto>? =
        value?.let { runCatching { gson.fromJson<List<IKSdkProdInterDetailDto>>(it, object : TypeToken<List<IKSdkProdInterDetailDto>>() {}.type) }.getOrNull() }
}
