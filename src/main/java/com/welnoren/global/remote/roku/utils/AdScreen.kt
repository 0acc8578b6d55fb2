/*
 * Gson-mapped entry giving one screen's name, an enable flag and an int type.
 */
package com.welnoren.global.remote.roku.utils

import com.google.gson.annotations.SerializedName

data class AdScreen(
    @field:SerializedName("screen_name") val screen: String,
    @field:SerializedName("enable") val enable: Boolean,
    @field:SerializedName("type") val type: Int
)
