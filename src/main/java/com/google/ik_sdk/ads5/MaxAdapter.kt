/*
 * Adapts AppLovin MAX rewarded ads to the shared reward-ad flow. load first tries to initialize
 * AdCapability: once it is initialized the inherited waterfall runs at once, otherwise the request
 * goes to DelayedAdLoadAlt. loadCoreAd checks the activity, the unit id and readiness, then
 * registers a RewardedAdLoadListener, attaches an Amazon bid or bid error, and starts the MAX
 * load. showAd turns away a request while an ad is showing and otherwise runs RewardedShowAction
 * on the main thread. Paid-revenue events are sent to Adjust and to two AdEvents logs.
 */
package com.google.ik_sdk.ads5

import android.app.Activity
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.ik_sdk.ads4.AdShowCallback
import com.google.ik_sdk.ads4.BaseRewardAd
import com.google.ik_sdk.config2.ActivityLockRegistry
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdLoadListener
import kotlin.jvm.internal.Ref
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MaxAdapter : BaseRewardAd(AdNetwork.AD_MAX) {
    fun getRevenueListener(): MaxAdRevenueListener {
        // Each call returns a new listener, and every revenue event it receives goes through
        // onAdRevenuePaid.
        return MaxAdRevenueListener { ad ->
            onAdRevenuePaid(ad)
        }
    }

    fun showAd(
        coroutineScope: CoroutineScope,
        activity: Activity,
        screen: String,
        adsListener: AdShowCallback
    ) {
        // The check runs before the launch, so a second show request fails at once with
        // OTHER_ADS_SHOWING under the "show_" tag.
        if (isShowing) {
            log("showAd is Ad showing")
            adsListener.onAdShowFail(networkKey(), screen, "show_", IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING))
            return
        }

        // RewardedShowAction is built and run on the main dispatcher inside the caller's scope.
        coroutineScope.launch(Dispatchers.Main) {
            RewardedShowAction(this@MaxAdapter, adsListener, screen, activity).show()
        }
    }

    override suspend fun loadCoreAd(
        coroutineScope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        requestKey: String,
        suffix: String?,
        size: IKSdkViewSize?,
        listener: AdLoadListener
    ) {
        log("loadCoreAd pre start")

        // Fall back to the first registered activity when the context is not one
        val activityRef = WeakReference(
            if (context is Activity) context else {
                // Uses the first non-null activity in the registry map's iteration order; with
                // none, the reference holds null and the load fails just below.
                ActivityLockRegistry.activityMap.values.filterNotNull().firstOrNull()
            }
        )
        // The checks run in order (context, then unit id, then readiness), and the first one that
        // fails reports its own error code and returns without loading.
        val activityContext = activityRef.get()

        if (activityContext == null) {
            listener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            log("loadCoreAd context not is Activity")
            return
        }

        // Trimming makes an id made only of spaces, such as "  ", count as blank, so it fails with
        // UNIT_AD_NOT_VALID.
        val unit = adUnit.adUnitId?.trim()
        if (unit.isNullOrBlank()) {
            listener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            log("loadCoreAd unit empty")
            return
        }

        // A null priority or cache size is passed as 0; when isReady reports true, the load stops
        // with READY_CURRENT_AD.
        if (isReady(adUnit.adPriority ?: 0, adUnit.cacheSize ?: 0, 8)) {
            listener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }

        log("loadCoreAd start")
        // The controller wraps the caller's listener; the MAX listener receives it inside an
        // ObjectRef, and it is notified again after loadAd.
        val adLoadListener = AdLoadController(networkKey(), adUnit, listener)
        val rewardedAd = MaxRewardedAd.getInstance(unit, activityContext)
        // The listener is set before loadAd, so the load callbacks reach RewardedAdLoadListener.
        rewardedAd.setListener(
            RewardedAdLoadListener(
                this@MaxAdapter,
                Ref.ObjectRef<AdLoadController?>().apply { element = adLoadListener },
                coroutineScope,
                rewardedAd,
                requestKey,
                Ref.ObjectRef<Any?>().apply { element = activityRef }
            )
        )


        // A cached Amazon bid is reused for four minutes, otherwise a new one is requested
        runCatching {
            // Any exception in the bid handling is caught by runCatching, so loadAd still runs.
            // The pair holds the fetch time in millis. A bid stored 3 minutes ago (180,000 ms) is
            // under 240,000 ms and is reused; one stored 5 minutes ago causes a new fetch.
            val cached = AdCapability.bidResult
            val cacheValid =
                cached != null && (System.currentTimeMillis() - cached.first) < 4 * 60 * 1_000L

            val bidResponse: DTBAdResponse? = if (cacheValid) cached?.second
            else {
                // A fresh fetch does not feed this load. bidResponse stays null, so only a stored
                // error, if there is one, is attached.
                AdCapability.fetchBid()
                null
            }

            if (bidResponse != null) {
                rewardedAd.setLocalExtraParameter("amazon_ad_response", bidResponse)
            } else {
                AdCapability.error?.let {
                    rewardedAd.setLocalExtraParameter("amazon_ad_error", it)
                }
            }
        }

        rewardedAd.loadAd()

        adLoadListener.notifyOnMain(this@MaxAdapter, requestKey)
    }

    private fun onAdRevenuePaid(ad: MaxAd) {
        // Revenue is reported to Adjust in USD, with the MAX source name plus the ad's network,
        // unit and placement.
        val revenue = AdjustAdRevenue("applovin_max_sdk")
        revenue.setRevenue(ad.revenue, "USD")
        revenue.setAdRevenueNetwork(ad.networkName)
        revenue.setAdRevenueUnit(ad.adUnitId)
        revenue.setAdRevenuePlacement(ad.placement)
        Adjust.trackAdRevenue(revenue)

        AdEvents.logAdImpression(
            platform = "applovin",
            adUnitName = ad.adUnitId,
            adFormat = ad.format.label,
            adSource = ad.networkName,
            value = ad.revenue
        )

        // Unlike the impression log above, this one always uses the "reward" format and sends
        // "unknown" when the network name is null.
        AdEvents.logPaidAdImpression(
            adNetwork = networkKey(),
            value = ad.revenue,
            currency = "USD",
            adUnitName = ad.adUnitId,
            adSource = ad.networkName ?: "unknown",
            adFormat = "reward"
        )
    }

    override suspend fun load(
        coroutineScope: CoroutineScope,
        dto: IKAdapterDto?,
        listener: AdLoadListener2
    ) {
        // Initialization is only tried when an application context exists, and the initialized
        // flag then chooses the path.
        val appCtx = IKBaseApplication.context()
        if (appCtx != null) AdCapability.initialize(appCtx)
        if (AdCapability.initialized) {
            super.load(coroutineScope, dto, listener)
        } else {
            // When initialization has not finished, the load is handed to DelayedAdLoadAlt instead
            // of the waterfall.
            DelayedAdLoadAlt(this@MaxAdapter, coroutineScope, dto, listener).execute()
        }
    }

    /** The waterfall of [AdLoader2.load], once MAX has had time to start. */
    suspend fun invokeSuperLoad(scope: CoroutineScope, dto: IKAdapterDto?, listener: AdLoadListener2) {
        // Gives outside callers access to the inherited load.
        super.load(scope, dto, listener)
    }
}
