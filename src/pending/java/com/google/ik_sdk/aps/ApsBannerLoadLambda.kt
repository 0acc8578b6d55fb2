/*
 * Loads one APS banner for an AdMob mediation request in a single suspend call. It parses the slot
 * id and price point off the main thread, converts the AdMob size to dp, builds the request
 * bundle, and makes sure the owner has an ApsAdController. A cached pre-bid for the bundle's
 * request id is served directly if its price checks out. Otherwise a new bid request is built,
 * registered in the AdMob cache and loaded with a BidLoadCallback. Each failed check reports an
 * error through the owner's load callback and stops the load.
 */
package com.google.ik_sdk.aps

import android.content.res.Resources
import com.amazon.aps.ads.ApsAd
import com.amazon.aps.ads.ApsAdController
import com.amazon.aps.ads.ApsAdFormatUtils
import com.amazon.aps.ads.model.ApsAdFormat
import com.amazon.aps.shared.metrics.ApsMetricsPerfEventModelBuilder
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.AdType
import com.amazon.device.ads.DTBAdUtil
import com.amazon.device.ads.DTBCacheData
import com.amazon.device.ads.DtbCommonUtils
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.params.PricePointParser
import com.google.ik_sdk.params.UnitIdParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Loads an APS banner for [owner]: reads the server parameters, uses a cached
 * pre-bid when one exists and otherwise requests a new bid.
 */
class ApsBannerLoadLambda(
    private val owner: ApsBannerAd,
    private val metricsBuilder: ApsMetricsPerfEventModelBuilder,
    private val correlationId: String,
) {
    suspend fun load() {
        TraceLog.d("APSBannerCustomEvent", "Begin loading banner ad.")

        val serverParameters = owner.mediationAdConfiguration.serverParameters

        // Parsing runs on Dispatchers.Default, and load continues on the caller's dispatcher
        // afterwards.
        val slotId = withContext(Dispatchers.Default) {
            UnitIdParser(serverParameters)
        }
        val pricePoint = withContext(Dispatchers.Default) {
            PricePointParser(owner.mediationAdConfiguration.serverParameters)
        }

        // Both values are required, because the price point feeds the cached-bid check and
        // BidLoadCallback, so a blank one ends the load here.
        if (slotId.isNullOrBlank() || pricePoint.isNullOrBlank()) {
            AdLoadErrorReporter.reportLoadError(
                101,
                "Ad unit id is empty",
                "com.google.ads.mediation.ikm_sdk.customevent",
                owner.mediationAdLoadCallback,
            )
            return
        }

        TraceLog.d("APSBannerCustomEvent", "Received server parameter.")

        val context = owner.mediationAdConfiguration.context
        val size = owner.mediationAdConfiguration.adSize
        val width = size.getWidthInPixels(context)
        val height = size.getHeightInPixels(context)

        // Pixels are converted with the system display density, not the context's. For example,
        // 880 px at density 2.75 gives 320 dp, and 138 px gives 50.18, which rounds to 50 dp.
        val displayMetrics = Resources.getSystem().displayMetrics
        val density = displayMetrics.density
        val widthDp = (width.toFloat() / density).roundToInt()
        val heightDp = (height.toFloat() / density).roundToInt()
        val bundle = DTBAdUtil.createAdMobBannerRequestBundle(slotId, widthDp, heightDp)

        // The controller is created once per owner and reused on later loads of the same banner,
        // and its listener is given the pixel size.
        if (owner.apsAdController == null) {
            owner.apsAdController = ApsAdController(
                context,
                ApsControllerListener(owner, width, height),
            )
        }

        TraceLog.d("APSBannerCustomEvent", "Start fetching banner ad.")

        // A pre-bid stored under this request id is checked first, and a null result goes straight
        // to a new bid.
        val preBidCache =
            AdRegistration.getAdMobCache(bundle.getString("amazon_custom_event_request_id"))
        if (preBidCache != null) {
            // An earlier failed bid for this request id ends the load without sending a new one.
            if (preBidCache.isBidRequestFailed) {
                AdLoadErrorReporter.reportLoadError(
                    3,
                    "Fail to load custom banner ad in loadAd because previous bid requests failure",
                    "com.amazon.device.ads",
                    owner.mediationAdLoadCallback,
                )
                return
            }

            // A response that is not an ApsAd falls through to the new-bid path below.
            val apsAd = preBidCache.adResponse as? ApsAd
            if (apsAd != null) {
                val controller = owner.apsAdController
                if (controller != null) {
                    val callback = owner.mediationAdLoadCallback
                    // The cached bid is fetched only if its rendering bundle passes the price
                    // check. Its cache entry is then removed so the pre-bid is used once.
                    if (DTBAdUtil.validateSinglePriceAdMobCustomEvent(
                            pricePoint,
                            apsAd.renderingBundle,
                        )
                    ) {
                        controller.fetchAd(apsAd)
                        AdRegistration.removeAdMobCache(
                            bundle.getString("amazon_custom_event_request_id")
                        )
                    } else {
                        AdLoadErrorReporter.reportLoadError(
                            3,
                            "Fail to load custom banner ad in renderAPSBannerAds",
                            "com.amazon.device.ads",
                            callback,
                        )
                    }
                    // Whether a cached ApsAd is fetched or rejected, the load ends here, so no
                    // second bid is sent.
                    return
                }
            }
        }

        val controller = owner.apsAdController
        if (controller != null) {
            val callback = owner.mediationAdLoadCallback
            val refreshIds = ApsBannerAd.autoRefreshRequestIds
            val metrics = metricsBuilder
            val cid = correlationId
            bundle.getString("amazon_custom_event_slot_group")
            val slot = bundle.getString("amazon_custom_event_slot_uuid")
            val w = bundle.getInt("amazon_custom_event_width")
            val h = bundle.getInt("amazon_custom_event_height")
            val requestId = bundle.getString("amazon_custom_event_request_id")

            // Without a request id there is nothing to key the cache or the refresh set on, so
            // this check runs first.
            if (DtbCommonUtils.isNullOrEmpty(
                    bundle.getString("amazon_custom_event_request_id")
                )
            ) {
                AdLoadErrorReporter.reportLoadError(
                    3,
                    "Fail to load custom banner ad in loadBannerAd because no request id found",
                    "com.amazon.device.ads",
                    callback,
                )
            } else if (slot.isNullOrBlank() || w <= 0 || h <= 0) {
                // Building the request needs the slot uuid plus a positive width and height from
                // the bundle.
                AdLoadErrorReporter.reportLoadError(
                    3,
                    "Fail to load custom banner ad in loadBannerAd",
                    "com.amazon.device.ads",
                    callback,
                )
            } else {
                // When no format matches the size, the null result falls back to a plain banner.
                val adFormat = ApsAdFormatUtils.getAdFormat(AdType.DISPLAY, h, w)
                val adRequest = ApsAdRequestFactory.create(
                    slot,
                    adFormat ?: ApsAdFormat.BANNER,
                    bundle,
                )
                adRequest.setCorrelationId(cid)

                // A request id seen before means this is an auto-refresh of the same slot
                if (refreshIds.contains(requestId)) {
                    adRequest.setRefreshFlag(true)
                } else {
                    if (requestId != null) {
                        refreshIds.add(requestId)
                    }
                }

                // The request is cached under its request id before loading, so a later load with
                // the same id finds this entry at the pre-bid lookup above.
                val cacheData = DTBCacheData(requestId, adRequest)
                AdRegistration.addAdMobCache(requestId, cacheData)

                // BidLoadCallback handles the outcome and receives the cache entry, controller,
                // price point and request id for it.
                adRequest.loadAd(
                    BidLoadCallback(
                        cacheData,
                        callback,
                        metrics,
                        controller,
                        pricePoint,
                        requestId,
                    )
                )
            }
        } else {
            // This is reached only if the controller is still null after the creation step above.
            AdLoadErrorReporter.reportLoadError(
                102,
                "No ads to show",
                "com.google.ads.mediation.ikm_sdk.customevent",
                owner.mediationAdLoadCallback,
            )
        }
    }
}
