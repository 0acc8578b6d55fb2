/*
 * Loads one MREC-format AppLovin MAX ad view for an ad unit and reports the outcome through
 * listener. load first stops with a failure code if the unit id is blank or coreAd already reports
 * a ready ad. Otherwise it builds and sizes the view, then chains the callbacks:
 * BannerAdViewListener holds the view and an AdViewResultCallback, which in turn holds the
 * AdLoadController that reports to listener. An optional Amazon bid is attached before loadAd, and
 * the controller is notified afterwards.
 */
package com.google.ik_sdk.ads5

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class BannerLoadJob(
    private val coreAd: AdLogger,
    private val adUnitId: IKAdUnitDto,
    private val listener: AdLoadListener,
    private val context: Context,
    private val placement: String?,
    private val size: IKSdkViewSize,
    private val label: String,
    private val callbackScope: CoroutineScope
) {
    /**
     * Assigned only inside load, after both early returns; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adView: MaxAdView
    private lateinit var adFormat: MaxAdFormat
    private lateinit var adSize: Pair<Int, Int>

    suspend fun load(coroutineScope: CoroutineScope) {
        coreAd.log("loadCoreAd pre start")
        // The id is trimmed, so an id made only of spaces counts as blank below.
        val id = adUnitId.adUnitId?.trim()

        if (id.isNullOrBlank()) {
            listener.onAdFailedToLoad(coreAd.networkKey(), IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            coreAd.log("loadCoreAd unit empty")
            return
        }

        // A missing priority or cache size is treated as 0 when coreAd is asked whether an ad is
        // ready.
        val priority = adUnitId.adPriority ?: 0
        val cacheSize = adUnitId.cacheSize ?: 0

        if (coreAd.isReady(priority, cacheSize, 8)) {
            listener.onAdFailedToLoad(coreAd.networkKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            coreAd.log("loadCoreAd an ad ready")
            return
        }

        coreAd.log("loadCoreAd start")
        adView = MaxAdView(id, MaxAdFormat.MREC, context)
        adFormat = MaxAdFormat.MREC

        val loadNullOrBlank = placement.isNullOrBlank()

        adSize = if (loadNullOrBlank) {
            coreAd.loadSize(context.applicationContext, size, placement ?: "")
        } else {
            coreAd.loadSize(context.applicationContext, size, placement ?: "")
        }

        coreAd.loadSize(context.applicationContext, size, placement ?: "")

        // The pair from loadSize is used as the width first and the height second.
        val layoutParams = FrameLayout.LayoutParams(adSize.first, adSize.second)
        adView.layoutParams = layoutParams

        adView.gravity = Gravity.CENTER
        adView.setExtraParameter("adaptive_banner", "true")

        val adLoadController = AdLoadController(
            coreAd.networkKey(),
            adUnitId,
            listener
        )

        val coreAdResultCallback = AdViewResultCallback(
            Ref.ObjectRef<Any?>().apply { element = adLoadController },
            coreAd,
            callbackScope,
            label
        )

        val adViewListener = BannerAdViewListener(
            coreAd,
            Ref.ObjectRef<Any?>().apply { element = coreAdResultCallback },
            adView,
            listener
        )

        // The listener is set before loadAd below, so load callbacks reach the chain.
        adView.setListener(adViewListener)

        // The Amazon bid is optional; a failure here does not stop the load.
        runCatching {
            val response = AdConfigHolder.loadAmazonBid(size = adFormat.size)
            if (response != null) {
                adView.setLocalExtraParameter("amazon_ad_response", response)
            } else {
                // With no bid, only a recorded lastError is passed on; if there is none, no Amazon
                // extra is set.
                AdConfigHolder.lastError?.let { error ->
                    adView.setLocalExtraParameter("amazon_ad_error", error)
                }
            }
        }

        adView.loadAd()

        // The controller is notified only after loadAd has been started.
        adLoadController.notifyOnMain(coreAd, label)
    }
}
