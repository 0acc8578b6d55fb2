/*
 * Runs one MAX adaptive banner load. On the caller's dispatcher it checks the unit id and the
 * cache. Then, on Main, it builds the MaxAdView, chains its listener through LoadCallbackRelay and
 * BannerAdViewListener, attaches an Amazon bid or bid error, and starts the load. The controller
 * is notified after that block.
 */
package com.google.ik_sdk.ads5

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One MAX banner load of [MaxAdapter2.loadAd]: an adaptive MaxAdView of [dto]'s unit, whose
 * result reaches [callback] once (the MREC's twin is [BannerLoadJob]).
 */
class LoadAdLambda(
    private val scope: CoroutineScope,
    private val adapter: MaxAdapter2,
    private val dto: IKAdUnitDto,
    private val screen: String,
    private val context: Context,
    private val callback: AdLoadListener
) {
    suspend operator fun invoke() {
        adapter.log("loadCoreAd pre start")
        val id = dto.adUnitId?.trim()
        // A missing or blank id fails with NO_DATA_TO_LOAD_AD, not the UNIT_AD_NOT_VALID that the
        // interstitial uses.
        if (id.isNullOrBlank()) {
            callback.onAdFailedToLoad(adapter.networkKey(), IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }
        // A missing priority or cache size counts as 0. When an ad is already ready, no view is
        // created.
        if (adapter.isReady(dto.adPriority ?: 0, dto.cacheSize ?: 0, 8)) {
            callback.onAdFailedToLoad(adapter.networkKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            return
        }
        val controller = AdLoadController(adapter.networkKey(), dto, callback)
        // Only view creation and the load call run on Main.
        withContext(Dispatchers.Main) {
            val adView = MaxAdView(id, context)
            // The height is the adaptive banner height for this context, converted from dp to
            // pixels, and the width fills the parent.
            val height = AppLovinSdkUtils.dpToPx(context, MaxAdFormat.BANNER.getAdaptiveSize(context).height)
            adView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            adView.setExtraParameter("adaptive_banner", "true")
            val relay = LoadCallbackRelay(Ref.ObjectRef<AdLoadController?>().apply { element = controller }, adapter, scope, screen)
            adView.setListener(BannerAdViewListener(adapter, Ref.ObjectRef<Any?>().apply { element = relay }, adView, callback))
            // A fresh stored banner bid is attached as amazon_ad_response. Only when there is none
            // is the last bid error attached, and with neither, the view loads with no Amazon
            // extra.
            AdConfigHolder.loadAmazonBid(MaxAdFormat.BANNER.size)?.let { adView.setLocalExtraParameter("amazon_ad_response", it) }
                ?: AdConfigHolder.lastError?.let { adView.setLocalExtraParameter("amazon_ad_error", it) }
            adView.loadAd()
        }
        // Runs after the main-thread block returns, once the load has been started.
        controller.notifyOnMain(adapter, screen)
    }
}
