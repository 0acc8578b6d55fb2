/*
 * Every field is nullable and defaults to null, so the no-argument constructor builds an empty
 * answer.
 */
package com.dortalor.android.sdk.ads.data.sources.remote.model

/**
 * A decoded bid answer: content is the ad markup (HTML, or VAST XML when format is VIDEO).
 */
data class DortaLorAdResponse(
    var data: DortaLorAdData? = null,
)

data class DortaLorAdData(
    var content: String? = null,
    var price: Double? = null,
    var network: String? = null,
    var format: String? = null,
)
