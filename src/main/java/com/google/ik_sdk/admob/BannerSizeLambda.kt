/*
 * Picks an inline adaptive banner size for the current orientation. It falls back to AdSize.BANNER
 * when the density is zero or when any exception is thrown.
 */
package com.google.ik_sdk.admob

import android.content.Context
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.CoroutineScope

internal class BannerSizeLambda(
    private val loader: BannerInlineSizeLoader,
    private val context: Context,
    private val widthDp: Int
) {
    suspend operator fun invoke(scope: CoroutineScope): AdSize {
        try {
            val metrics = loader.getScreenWidthAndDensity(context)
            if (metrics.second == 0f) return AdSize.BANNER

            // A widthDp above 10 replaces the screen width. Either value is then divided by the
            // density, so 1080 with density 2.75 gives 392.
            val screenWidth = if (widthDp > 10) widthDp else metrics.first
            val adWidth = (screenWidth / metrics.second).toInt()
            return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, adWidth)
        } catch (e: Exception) {
            return AdSize.BANNER
        }
    }
}
