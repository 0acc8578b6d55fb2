package com.dortalor.android.sdk.ads.model

/**
 * Model representing ad errors
 */
data class DortaLorAdError(
    var message: String,
    var code: Int,
)
