/*
 * Stores IKSdkBaseDto's mapScreen list as JSON text. Reading passes the full List type to Gson, so
 * the elements come back as IKMapScreenDto objects rather than generic maps.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKMapScreenDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room type converter: stores IKMapScreenDto values as JSON text. */
class IKMapDtoConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKMapScreenDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKMapScreenDto>? =
        value?.let { runCatching { gson.fromJson<List<IKMapScreenDto>>(it, object : TypeToken<List<IKMapScreenDto>>() {}.type) }.getOrNull() }
}
