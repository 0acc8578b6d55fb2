package com.dortalor.android.sdk.data.dto.pub

/**
 * The install attribution that Adjust reports, as the SDK passes it to the app.
 */
data class IKAdjustAttribution(
    val trackerToken: String? = null,
    val trackerName: String? = null,
    val network: String? = null,
    val campaign: String? = null,
    val adgroup: String? = null,
    val creative: String? = null,
    val clickLabel: String? = null,
    val adid: String? = null
)
