package com.google.ik_sdk.ads2

import android.content.Context
import com.google.android.gms.ads.AdSize

class BannerSizeCalculator(
    private val loader: AdLoadManager,
    private val context: Context

) {
    /**
     * Any exception while measuring or sizing returns the standard AdSize.BANNER.
     */
    suspend fun calculate(): AdSize {
        return try {
            val (width, density) = loader.getScreenWidthAndDensity(context)
            // The result of this check is discarded; the width is always derived from width / density.
            if (width == 0 || density == 0f) AdSize.FULL_WIDTH
            // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392.
            val adWidth = (width / density).toInt()
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        } catch (_: Exception) {
            AdSize.BANNER
        }
    }
}
