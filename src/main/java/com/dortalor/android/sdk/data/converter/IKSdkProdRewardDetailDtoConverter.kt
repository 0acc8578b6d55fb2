/*
 * Lets Room persist lists of reward detail records as JSON strings. Both directions return null
 * for null input, and reading returns null, not an empty list, when the text is not valid JSON for
 * that list type.
 */
package com.dortalor.android.sdk.data.converter

import androidx.room.TypeConverter
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDetailDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room type converter: stores IKSdkProdRewardDetailDto values as JSON text. */
class IKSdkProdRewardDetailDtoConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(value: List<IKSdkProdRewardDetailDto>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<IKSdkProdRewardDetailDto>? =
        value?.let { runCatching { gson.fromJson<List<IKSdkProdRewardDetailDto>>(it, object : TypeToken<List<IKSdkProdRewardDetailDto>>() {}.type) }.getOrNull() }
}
