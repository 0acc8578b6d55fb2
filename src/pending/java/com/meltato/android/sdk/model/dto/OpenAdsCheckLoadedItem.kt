package com.meltato.android.sdk.model.dto

/**
 * Data class for tracking open ad loading status
 *
 * This class manages the loading state of open ads by tracking ad identifiers,
 * loading progress, success status, and priority levels.
 */
data class OpenAdsCheckLoadedItem(
    /** ID of the open ad being tracked */
    var openAdId: String? = null,

    /** Indicates whether the ad loading process has completed */
    var isLoaded: Boolean = false,

    /** Indicates whether the ad loaded successfully */
    var isLoadedSuccess: Boolean = false,

    /** Priority level for ad loading */
    val priority: Int = 0
)
