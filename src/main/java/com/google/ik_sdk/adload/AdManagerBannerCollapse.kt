/*
 * Loads collapsible Ad Manager banners for a widget. It builds an AdManagerAdView from the
 * application context and the trimmed unit id, then adds collapsible extras to the request. It
 * connects an AdViewListener and a BannerAdLoadCallback, and starts the load on the main thread.
 * The listener gets the Ref that holds the callback, and both get the same revenueId Ref. Paid
 * events are converted from micros and reported to both Adjust and AdEvents.
 */
package com.google.ik_sdk.adload

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.ik_sdk.ads2.AdLoadManager
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdLoadListener
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class AdManagerBannerCollapse: AdLoadManager(AdNetwork.AD_MANAGER) {

    /**
     * Returns the first adapter whose network matches this loader's and that is enabled. It
     * returns null if the repository, the collapse dto or its adapter list is null, or if nothing
     * matches.
     */
    override suspend fun findAdapter(): IKAdapterDto? {
        return AdDataRepository.getInstance()?.getBannerCollapseDto()?.adapters?.firstOrNull {
            it.adNetwork == adNetwork.value && it.enable
        }
    }

    override fun loadWidgetAd(
        coroutineScope: CoroutineScope,
        screen: String,
        adView: IKWidgetAdViewCore,
        adsListener: AdEventListener2,
        showAdListener: AdShowListener,
    ) { }

    override fun showAd(
        adReady: IKSdkBaseLoadedAd,
        adsListener: AdEventListener2,
        scriptName: String,
        screen: String,
        adView: IKWidgetAdViewCore,
        showAdListener: AdShowListener,
    ) { }

    override suspend fun loadAd(
        scope: CoroutineScope,
        context: Context,
        dto: IKAdUnitDto,
        scriptName: String,
        screen: String,
        size: IKSdkViewSize,
        b: AdLoadListener,
    ) {
    }

    override suspend fun loadAd(
        context: Context,
        dto: IKAdUnitDto,
        widget: IKSdkProdWidgetDetailDto,
        core: IKWidgetAdViewCore,
        screen: String,
        adsListener: AdEventListener2,
        showListener: AdShowListener?,
    ) {
        // This script name goes to both the callback and the listener.
        val tmpScript = "load_collapsible_${getScriptSuffix()}"
        log("loadCoreAd pre start")
        // The unit id is trimmed before the blank check, so an id made only of whitespace is
        // rejected. In that case the optional show listener gets UNIT_AD_NOT_VALID and no view is
        // created.
        val key = dto.adUnitId?.trim()
        if (key.isNullOrBlank()) {
            showListener?.onAdShowFail(IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            log("loadCoreAd unit empty")
            return
        }

        log("loadCoreAd start")
        // Captured before the view is set up and passed to the callback.
        val startTime = System.currentTimeMillis()

        // The view below is built from the application context, not from the context that was
        // passed in.
        val applicationContext = withContext(Dispatchers.Default) {
            context.applicationContext
        }

        val adView = AdManagerAdView(applicationContext)
        // Neither the width nor the height is capped.
        adView.adSize = getAdSize(
            applicationContext,
            maxWidthDp = null,
            maxHeightDp = null,
        )
        adView.adUnitId = key

        // Extras are added inside runCatching below. If building them throws, the exception is
        // swallowed and the request is still built and loaded without them.
        val adRequestBuilder = AdManagerAdRequest.Builder()

        // Extras that make the AdMob adapter serve a collapsible banner
        runCatching {
            val extras = Bundle()

            // Any value other than exactly "top" maps to "bottom", including null or "Top".
            val collapsiblePosition = if (widget.collapsePosition == "top") "top" else "bottom"
            extras.putString("collapsible", collapsiblePosition)

            // A fresh random id is generated on each call.
            val requestId = UUID.randomUUID().toString()
            extras.putString("collapsible_request_id", requestId)

            adRequestBuilder.addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                extras,
            )
        }

        // Starts as an empty string. Because the Ref is shared, a value written by the callback or
        // the listener can be seen by the other.
        val revenueId = Ref.ObjectRef<String?>()
        revenueId.element = ""

        val callback = Ref.ObjectRef<AdLoadCallback2?>()
        // A new AtomicBoolean set to false is created for each load.
        callback.element = BannerAdLoadCallback(
            AtomicBoolean(false),
            key,
            adView,
            dto,
            this,
            showListener,
            revenueId,
            adsListener,
            screen,
            tmpScript,
            startTime,
            core,
        )
        // The listener gets the Ref rather than the callback itself.
        val listener = AdViewListener(this, callback, adView, adsListener, screen, tmpScript, revenueId)
        adView.adListener = listener

        // The load starts on the main dispatcher, after the listener is attached.
        withContext(Dispatchers.Main) {
            adView.loadAd(adRequestBuilder.build())
        }
    }

    /**
     * Revenue in micros is divided by 1,000,000, so 1250000 micros becomes 1.25 in the given
     * currency. If view is null, the unit id and adapter class are logged as "unknown".
     */
    fun getPaidEventListener(view: AdManagerAdView?) = OnPaidEventListener { value ->
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        adjustAdRevenue.setRevenue(value.valueMicros / 1000000.0, value.currencyCode)
        AdEvents.logPaidAdImpression(
            networkKey(),
            value.valueMicros / 1000000.0,
            value.currencyCode,
            view?.adUnitId ?: "unknown",
            view?.responseInfo?.mediationAdapterClassName ?: "unknown",
            "banner_collapse"
        )
        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    /**
     * Matches the placement string used in the paid-event log.
     */
    override fun getName(): String = "banner_collapse"
}
