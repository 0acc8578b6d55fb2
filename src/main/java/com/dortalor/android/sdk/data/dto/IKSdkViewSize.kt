package com.dortalor.android.sdk.data.dto

/**
 * Size in pixels of the view that an ad is loaded for.
 */
data class IKSdkViewSize(val width: Int, val height: Int)
