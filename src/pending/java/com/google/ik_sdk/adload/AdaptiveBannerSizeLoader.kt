package com.google.ik_sdk.adload

import android.content.Context
import com.google.android.gms.ads.AdSize

/**
 * Create an adaptive banner size
 *
 * @param context An Android context.
 * @param bannerSizer Supplies the screen width and density
 * @param maxWidth Banner width override, used when greater than 10
 */
class AdaptiveBannerSizeLoader(
    private val bannerSizer: InlineBannerSizeLoader,
    private val context: Context,
    private val maxWidth : Int
) {
    /**
     * Return an adaptive banner size view
     *
     * @return Adaptive banner size can show ad banner in current screen
     */
    suspend fun getBannerSize(): AdSize {
        return try {
            val iSized = bannerSizer.resolveWidthAndDensity(context)
            val width = iSized.first
            val density = iSized.second
            // A zero density would divide by zero, so the fixed BANNER size is used instead.
            if (density != 0f) {
                // Pixel width divided by density gives dp, for example 1080 / 2.75 = 392. A
                // maxWidth above 10 replaces the resolved width.
                AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                    context,
                    ((if (maxWidth > 10) maxWidth else width) / density).toInt()
                )
            } else {
                AdSize.BANNER
            }
        } catch (e: Exception) {
            // Any failure while resolving the width or density falls back to BANNER.
            AdSize.BANNER
        }
    }

}
