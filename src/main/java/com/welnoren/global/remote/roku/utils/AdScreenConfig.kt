/*
 * Gson root object holding the list found under "ad_screens".
 */
package com.welnoren.global.remote.roku.utils

import com.google.gson.annotations.SerializedName

data class AdScreenConfig(
    @field:SerializedName("ad_screens") val screens: List<AdScreen>,
)
