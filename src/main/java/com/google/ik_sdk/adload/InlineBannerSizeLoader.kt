/*
 * Chooses the banner size for inline banner ads. resolveAdSize reads a size config from
 * AdDataRepository and turns it into an AdSize according to the config's adType. Whenever a
 * config, a dimension or a conversion is missing or fails, it falls back to computeAdSizeAsync
 * with a max width of 0. loadAdSize wraps resolveAdSize with a one-slot cache used only for calls
 * without an ad id. findEnabledAdapter picks the adapter for this loader's network from the inline
 * banner widget.
 */
package com.google.ik_sdk.adload

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.ik_sdk.db.AdDataRepository
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InlineBannerSizeLoader : AdSdkCore() {

    /**
     * Holds the last size resolved without an ad id. loadAdSize reads and writes it.
     */
    var cachedAdSize: AdSize? = null

    suspend fun resolveAdSize(
        context: Context,
        viewSize: IKSdkViewSize?,
        adId: String?
    ): AdSize? {
        // With an ad id, the config comes from that id's widget detail. Without one, it is the
        // first widget entry whose format is inline banner and that carries a size. A null
        // anywhere in either chain ends in the default size.
        val sizeConfig = if (adId != null) {
            AdDataRepository.getInstance()?.getProdWidgetDetail(adId)?.adSize
        } else {
            AdDataRepository.getInstance()?.getProdWidgetDto()?.data
                ?.find { it.adFormat == IKAdFormat.BANNER_INLINE.value && it.adSize != null }
                ?.adSize
        } ?: return computeAdSizeAsync(context, 0)

        return try {
            // Each branch below returns the default size when a dimension it needs is null or 0.
            // Unknown adType values also return the default.
            when (sizeConfig.adType) {
                "manual" -> {
                    val w = sizeConfig.width
                        ?.takeIf { it != 0 }
                        ?: return computeAdSizeAsync(context, 0)
                    val h = sizeConfig.height
                        ?.takeIf { it != 0 }
                        ?: return computeAdSizeAsync(context, 0)
                    AdSize.getInlineAdaptiveBannerAdSize(w, h)
                }
                "view_size" -> {
                    val w = viewSize?.width
                        ?.takeIf { it != 0 } ?: return computeAdSizeAsync(context, 0)
                    val h = viewSize?.height
                        ?.takeIf { it != 0 } ?: return computeAdSizeAsync(context, 0)
                    // View pixels are divided by density to get dp. For example, 1080 by 300 px at
                    // density 3.0 gives 360 by 100 dp. A density of 0 returns the fixed
                    // AdSize.BANNER instead of dividing.
                    runCatching {
                        val density = getScreenWidthAndDensity(context).second
                        if (density == 0f) AdSize.BANNER
                        else AdSize.getInlineAdaptiveBannerAdSize((w / density).toInt(), (h / density).toInt())
                    }.getOrElse { computeAdSizeAsync(context, 0) }
                }
                "view_width" -> {
                    val w = viewSize?.width
                        ?.takeIf { it != 0 } ?: return computeAdSizeAsync(context, 0)
                    // The raw view width, not converted to dp, is passed on as the max width.
                    computeAdSizeAsync(context, w)
                }
                "manual_width" -> {
                    val customWidth = sizeConfig.width
                        ?.takeIf { it != 0 } ?: return computeAdSizeAsync(context, 0)
                    runCatching {
                        // The config width is treated as pixels. For example, 720 at density 2.0
                        // gives 360 dp, while a config width of 5 is replaced by the screen width.
                        val (screenWidth, density) = getScreenWidthAndDensity(context)
                        // Widths of 10 or less fall back to the screen width
                        val widthWithoutInset = if (customWidth <= 10) screenWidth else customWidth
                        if (density == 0f) AdSize.BANNER
                        else AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                            context,
                            (widthWithoutInset / density).toInt()
                        )
                    }.getOrElse { computeAdSizeAsync(context, 0) }
                }
                "manual_height" -> {
                    val customHeight = sizeConfig.height
                        ?.takeIf { it != 0 } ?: return computeAdSizeAsync(context, 0)
                    runCatching {
                        val (screenWidth, density) = getScreenWidthAndDensity(context)
                        // Uses the full screen width in dp. The config height is passed without
                        // any density conversion.
                        if (density == 0f) AdSize.BANNER
                        else AdSize.getInlineAdaptiveBannerAdSize(
                            (screenWidth / density).toInt(),
                            customHeight
                        )
                    }.getOrElse { computeAdSizeAsync(context, 0) }
                }
                "manual_height_with_ad_width" -> {
                    val customHeight = sizeConfig.height
                        ?.takeIf { it != 0 } ?: return computeAdSizeAsync(context, 0)
                    val w = viewSize?.width
                        ?.takeIf { it != 0 } ?: return computeAdSizeAsync(context, 0)
                    runCatching {
                        // Only the view width is converted from pixels to dp. The config height is
                        // used as is.
                        val density = getScreenWidthAndDensity(context).second
                        if (density == 0f) AdSize.BANNER
                        else AdSize.getInlineAdaptiveBannerAdSize((w / density).toInt(), customHeight)
                    }.getOrElse { computeAdSizeAsync(context, 0) }
                }
                else -> {
                    computeAdSizeAsync(context, 0)
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while building a size ends in the same default as a missing
            // config.
            computeAdSizeAsync(context, 0)
        }
    }

    override suspend fun loadAdSize(
        context: Context,
        viewSize: IKSdkViewSize?,
        adId: String?
    ): AdSize? {
        // The cached size is reused only when no ad id is given
        cachedAdSize?.takeIf { adId.isNullOrBlank() }?.let { return it }
        // Only sizes resolved without an ad id replace the cache.
        return resolveAdSize(context, viewSize, adId).also { if (adId.isNullOrBlank()) cachedAdSize = it }
    }

    private suspend fun computeAdSizeAsync(context: Context, maxWidth: Int): AdSize {
        // Every fallback in this class goes through here with maxWidth 0. The only exception is
        // view_width, which passes the view's width.
        return withContext(Dispatchers.Default) {
            normalizeAdSize(context, maxWidth)
        }
    }

    override suspend fun findEnabledAdapter(): IKAdapterDto? {
        val widget = AdDataRepository.getInstance()?.getBannerInlineDto() ?: return null
        // Returns the first adapter that is enabled and matches this loader's adNetwork. It
        // returns null when the repository, the widget or its adapter list is missing.
        return widget.adapters?.firstOrNull { it.adNetwork == adNetwork.value && it.enable }
    }

    override fun getAdType(): String = "banner_inline"

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
