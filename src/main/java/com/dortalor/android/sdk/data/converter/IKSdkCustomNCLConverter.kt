/*
 * Keeps IKSdkCustomNCLDto's list of per-screen layout settings in one text column as JSON. A null
 * list is stored as null, and text that fails to parse loads as a null list rather than failing
 * the query.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDetailDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room type converter: stores IKSdkCustomNCLDetailDto values as JSON text. */
class IKSdkCustomNCLConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKSdkCustomNCLDetailDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKSdkCustomNCLDetailDto>? =
        value?.let { runCatching { gson.fromJson<List<IKSdkCustomNCLDetailDto>>(it, object : TypeToken<List<IKSdkCustomNCLDetailDto>>() {}.type) }.getOrNull() }
}
