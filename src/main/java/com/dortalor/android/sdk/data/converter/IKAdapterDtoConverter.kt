/*
 * Converts one network adapter, or a list of them, to JSON text and back for Room columns, such as
 * IKGkAdDto's per-format adapters and IKSdkBaseDto's adapters list. Null maps to null both ways,
 * and text Gson cannot parse reads as null instead of throwing.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room type converter: stores IKAdapterDto values as JSON text. */
class IKAdapterDtoConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKAdapterDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKAdapterDto>? =
        value?.let { runCatching { gson.fromJson<List<IKAdapterDto>>(it, object : TypeToken<List<IKAdapterDto>>() {}.type) }.getOrNull() }

    @TypeConverter
    fun fromObject(value: IKAdapterDto?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toObject(value: String?): IKAdapterDto? = value?.let { runCatching { gson.fromJson(it, IKAdapterDto::class.java) }.getOrNull() }
}
