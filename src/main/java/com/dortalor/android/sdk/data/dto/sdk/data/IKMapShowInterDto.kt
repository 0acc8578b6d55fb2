package com.dortalor.android.sdk.data.dto.sdk.data

/**
 * Show state of one interstitial screen: whether it has shown yet, and the calls counted since
 * its last show.
 */
data class IKMapShowInterDto(
    var screenName: String? = null,
    var isFirstTime: Boolean = true,
    var timeShow: Long = 500L,
    var countSinceLastAd: Int = 1,
    var showAdFrequency: Int = 1
)
