/*
 * Works out the AdMob AdSize for an inline banner from remote size settings held by
 * AdDataRepository. loadAdSize is the entry point: with no adId it reuses or fills a per-instance
 * cache, and with an adId it always resolves afresh. resolveAdSize picks the settings entry, then
 * branches on its adType string and converts pixel widths and heights to dp where a branch needs
 * it. Every missing value, unmatched type or caught failure ends in loadAdaptiveSize with width 0,
 * which runs BannerSizeLambda on Dispatchers.Default.
 */
package com.google.ik_sdk.admob

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.ik_sdk.db.AdDataRepository
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerInlineSizeLoader : AdMobAdapter2() {

    /**
     * cache AdSize đã tính toán, tránh tính lại
     */
    private var cachedAdSize: AdSize? = null

    override suspend fun loadAdSize(context: Context, viewSize: IKSdkViewSize?, adId: String?): AdSize? {
        // The cache is read only when adId is null or blank. A non-blank adId always recomputes
        // and leaves it unchanged.
        if (cachedAdSize != null && adId.isNullOrBlank()) {
            return cachedAdSize ?: resolveAdSize(adId, context, viewSize)
        }

        // A null result is stored too, so the cache check fails on the next call and resolution
        // runs again.
        return resolveAdSize(adId, context, viewSize).also { if (adId.isNullOrBlank()) cachedAdSize = it }
    }

    /**
     * Lấy cấu hình kích thước banner inline (theo adId nếu có), tính AdSize;
     * thiếu dữ liệu hoặc lỗi thì dùng kích thước mặc định
     */
    private suspend fun resolveAdSize(adId: String?, context: Context, widget: IKSdkViewSize?): AdSize? {
        // With no adId, the first BANNER_INLINE entry that carries an adSize is taken from the
        // production widget list. A non-null adId, even a blank one, is looked up through its own
        // detail entry instead.
        val ikAdSizeDto = if (adId == null) {
            val prodWidgetDto = AdDataRepository.getInstance()?.getProdWidgetDto()
            prodWidgetDto?.data
                ?.firstOrNull { it.adFormat == IKAdFormat.BANNER_INLINE.value && it.adSize != null }
                ?.adSize
        } else {
            AdDataRepository.getInstance()?.getProdWidgetDetail(adId)?.adSize
        }

        // A missing repository, a missing entry or a missing adSize all land here and yield the
        // default size.
        if (ikAdSizeDto == null) {
            return loadAdaptiveSize(context, DEFAULT_VALUE)
        }

        // lỗi khi tính kích thước thì quay về kích thước mặc định
        try {
            // Each matched branch returns. A type string that matches none of them falls through
            // to the final default return.
            when (ikAdSizeDto.adType) {
                "manual_width" -> {
                    val manualWidth = ikAdSizeDto.width ?: DEFAULT_VALUE
                    return if (manualWidth == DEFAULT_VALUE) {
                        loadAdaptiveSize(context, DEFAULT_VALUE)
                    } else {
                        runCatching {
                            val (screenPixelWidth, density) = getScreenWidthAndDensity(context)
                            // A zero density would make the division produce an infinite width, so
                            // the fixed standard banner size is returned instead.
                            if (density == 0f) {
                                AdSize.BANNER
                            } else {
                                // Widths of 10 or less, negatives included, mean "use the whole
                                // screen". For example, manualWidth 5 on a 1080 px screen at
                                // density 2.75 gives 392.7, truncated to 392 dp. manualWidth 720
                                // at density 2.0 gives 360 dp.
                                val logicalWidth = (if (manualWidth <= 10) {
                                    screenPixelWidth
                                } else {
                                    manualWidth
                                }) / density
                                AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, logicalWidth.toInt())
                            }
                        }.getOrNull() ?: loadAdaptiveSize(context, DEFAULT_VALUE)
                    }
                }

                "view_width" -> {
                    val pixelWidth = widget?.width ?: DEFAULT_VALUE
                    return if (pixelWidth == DEFAULT_VALUE) {
                        loadAdaptiveSize(context, DEFAULT_VALUE)
                    } else {
                        // The view width is passed as given, without the density division that the
                        // other view-based branches apply.
                        loadAdaptiveSize(context, pixelWidth)
                    }
                }

                "manual" -> {
                    val manualWidth = ikAdSizeDto.width ?: DEFAULT_VALUE
                    val manualHeight = ikAdSizeDto.height ?: DEFAULT_VALUE
                    return if (manualWidth == DEFAULT_VALUE || manualHeight == DEFAULT_VALUE) {
                        loadAdaptiveSize(context, DEFAULT_VALUE)
                    } else {
                        // The configured width and height go to the SDK unchanged, so they are
                        // read as dp, unlike the view-based branches.
                        AdSize.getInlineAdaptiveBannerAdSize(manualWidth, manualHeight)
                    }
                }

                "view_size" -> {
                    val viewWidth = widget?.width ?: DEFAULT_VALUE
                    val viewHeight = widget?.height ?: DEFAULT_VALUE
                    return if (viewWidth == DEFAULT_VALUE || viewHeight == DEFAULT_VALUE) {
                        loadAdaptiveSize(context, DEFAULT_VALUE)
                    } else {
                        runCatching {
                            val density = getScreenWidthAndDensity(context).second
                            if (density == 0f) {
                                AdSize.BANNER
                            } else {
                                // Both view pixel sizes are divided by density and truncated. For
                                // example, 1080 x 300 px at density 3.0 gives 360 x 100 dp.
                                val widthDp = (viewWidth / density).toInt()
                                val heightDp = (viewHeight / density).toInt()
                                AdSize.getInlineAdaptiveBannerAdSize(widthDp, heightDp)
                            }
                        }.getOrNull() ?: loadAdaptiveSize(context, DEFAULT_VALUE)
                    }
                }

                "normal" -> {
                    return loadAdaptiveSize(context, DEFAULT_VALUE)
                }

                "manual_height" -> {
                    val manualHeight = ikAdSizeDto.height ?: DEFAULT_VALUE
                    return if (manualHeight == DEFAULT_VALUE) {
                        loadAdaptiveSize(context, DEFAULT_VALUE)
                    } else {
                        runCatching {
                            val (screenPixelWidth, density) = getScreenWidthAndDensity(context)
                            if (density == 0f) {
                                AdSize.BANNER
                            } else {
                                // The full screen width in dp is combined with the configured
                                // height. For example, 1440 px at density 3.5 gives 411 dp.
                                val widthDp = (screenPixelWidth / density).toInt()
                                AdSize.getInlineAdaptiveBannerAdSize(widthDp, manualHeight)
                            }
                        }.getOrNull() ?: loadAdaptiveSize(context, DEFAULT_VALUE)
                    }
                }

                "manual_height_with_ad_width" -> {
                    val manualHeight = ikAdSizeDto.height ?: DEFAULT_VALUE
                    val viewWidth = widget?.width ?: DEFAULT_VALUE
                    return if (manualHeight == DEFAULT_VALUE || viewWidth == DEFAULT_VALUE) {
                        loadAdaptiveSize(context, DEFAULT_VALUE)
                    } else {
                        runCatching {
                            val density = getScreenWidthAndDensity(context).second
                            if (density == 0f) {
                                AdSize.BANNER
                            } else {
                                // The width comes from the host view in pixels and the height from
                                // the settings entry.
                                val widthDp = (viewWidth / density).toInt()
                                AdSize.getInlineAdaptiveBannerAdSize(widthDp, manualHeight)
                            }
                        }.getOrNull() ?: loadAdaptiveSize(context, DEFAULT_VALUE)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception in a branch that runCatching does not already catch also ends in the
            // default size.
            return loadAdaptiveSize(context, DEFAULT_VALUE)
        }

        return loadAdaptiveSize(context, DEFAULT_VALUE)
    }

    /**
     * Returns the first adapter in the banner-inline settings whose network matches networkKey()
     * and that is enabled. It returns null when the repository, the settings or a match is absent.
     */
    override suspend fun findEnabledAdapter(): IKAdapterDto? =
        AdDataRepository.getInstance()?.getBannerInlineDto()?.adapters
            ?.firstOrNull { it.adNetwork == networkKey() && it.enable }

    /**
     * Hàm chạy suspend block [BannerSizeLambda]
     * với dispatcher phù hợp
     */
    private suspend fun loadAdaptiveSize(context: Context, width: Int): AdSize? {
        // The size computation runs on Dispatchers.Default. BannerSizeLambda is built with this
        // loader and then invoked with the coroutine scope as its argument.
        return withContext(Dispatchers.Default) {
            BannerSizeLambda(
                loader = this@BannerInlineSizeLoader, context = context, widthDp = width
            )(this)
        }
    }

    /**
     * Type key that identifies this loader's ad format.
     */
    override fun getAdType(): String = "banner_inline"

    companion object {
        /**
         * Zero is the "not set" marker for every width and height here. A configured 0 is
         * therefore treated the same as a missing value, and the default width passed to
         * loadAdaptiveSize is also 0.
         */
        private const val DEFAULT_VALUE: Int = 0
    }
}
