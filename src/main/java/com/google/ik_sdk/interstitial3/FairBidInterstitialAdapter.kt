package com.google.ik_sdk.interstitial3

import android.app.Activity
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.interstitial.AdEventForwarder
import com.google.ik_sdk.interstitial.InterAdapterProvider
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdLoadListener
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * FairBid interstitial adapter registered under AD_FAIR_BID. loadCoreAd records each requested
 * unit in pendingAds, and showAd turns available units into loaded ads just before picking one to
 * show.
 */
internal class FairBidInterstitialAdapter: InterAdapterProvider(
    AdNetwork.AD_FAIR_BID
) {


    /**
     * Holds one entry per unit id, made of priority, unit and a zero timestamp. loadCoreAd adds
     * entries and showAd reads them, so this list, not the FairBid SDK, is what links a unit id to
     * its priority.
     */
    private val pendingAds = arrayListOf<IKCustomEventData>()

    fun showAd(
        coroutineScope: CoroutineScope,
        activity: Activity,
        screen: String,
        scriptName: String,
        adsListener: AdEventForwarder
    ) {
        // Fails at once, without launching a coroutine, while an earlier show has not cleared
        // isShowing.
        if (isShowing) {
            log("showAd is Ad showing")
            adsListener.onAdShowFail(
                networkKey(),
                screen,
                scriptName,
                IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING)
            )
            return
        }


        coroutineScope.launch(Dispatchers.Main) {
            // Sorting only matters with two or more entries; the order decides which pending unit
            // is offered to notifyLoaded first.
            if (pendingAds.size > 1) {
                pendingAds.sortWith(AdPrioritySorter())
            }

            // Skips units for which FairBid currently reports nothing available to show.
            val filteringAds = pendingAds.filter { Interstitial.isAvailable(it.unit) }
            filteringAds.forEach { pendingAd ->

                // only added when no loaded ad carries a different unit
                val hasOtherUnit = loadedAds.any { loadedAd ->
                    loadedAd.adUnitId != pendingAd.unit
                }

                // With an empty loadedAds, any() is false, so every available pending unit is
                // added. If loadedAds holds unit "A", a pending "A" is still added, but a pending
                // "B" is skipped.
                if (!hasOtherUnit) {
                    // showPriority copies the showPriority of the entry pickBest selects from
                    // loadedAds, or 0 when it returns null.
                    notifyLoaded(
                        IKSdkBaseLoadedAd(
                            adUnitId = pendingAd.unit,
                            loadedAd = pendingAd,
                            adPriority = pendingAd.priority,
                            showPriority = pickBest(loadedAds, loadedAdsMutex) { it.showPriority }?.showPriority ?: 0
                        ).apply {
                            this.adNetwork = this@FairBidInterstitialAdapter.networkKey()
                            this.adFormat = "inter"
                            this.lastTimeLoaded = System.currentTimeMillis()
                        }
                    )
                }
            }

            // Uses the same 8 that loadCoreAd passes to isReady.
            val readyAd = getReadyAd(8)

            // A missing ready ad and a null unit both end up as "", which the blank check below
            // rejects.
            val unit = (readyAd?.loadedAd as IKCustomEventData?)?.unit ?: ""

            if (unit.isBlank()) {

                log("not valid Ad")

                adsListener.onAdShowFail(
                    networkKey(),
                    screen,
                    scriptName,
                    IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
                )

                return@launch
            }


            // The chosen ad can come from loadedAds entries made before this call and not filtered
            // above, so its availability is checked again.
            if (!Interstitial.isAvailable(unit)) {
                log("not valid Ad")

                adsListener.onAdShowFail(
                    networkKey(),
                    screen,
                    scriptName,
                    IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
                )
                return@launch
            }

            // Sets the one FairBid interstitial listener, which replaces the LoadCoreAdListener
            // that loadCoreAd installed.
            Interstitial.setInterstitialListener(ShowAdListener(
                adapterProvider = this@FairBidInterstitialAdapter,
                adsListener = adsListener,
                screen = screen,
                currentLoadedAd = readyAd
            ))
            log("showAd start show")
            // Set before show so that any showAd call arriving during playback is rejected at the
            // top.
            this@FairBidInterstitialAdapter.isShowing = true
            Interstitial.show(unit, activity)
        }
    }

    override suspend fun loadCoreAd(
        coroutineScope: CoroutineScope,
        context: Context,
        dto: IKAdUnitDto,
        tag: String,
        label: String?,
        size: IKSdkViewSize?,
        listener: AdLoadListener
    ) {
        log("loadCoreAd pre start")
        // Trimmed, so "  " counts as blank and fails with UNIT_AD_NOT_VALID.
        val unitId = dto.adUnitId?.trim()
        if (unitId.isNullOrBlank()) {
            listener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            log("loadCoreAd unit empty")
            return
        }

        // Missing priority or cache size counts as 0. When isReady holds, the load reports
        // READY_CURRENT_AD instead of requesting another ad.
        if (isReady(
                dto.adPriority ?: 0,
                dto.cacheSize ?: 0,
                8)
        ) {
            listener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }

        log("loadCoreAd start")


        // A shared holder lets LoadCoreAdListener and this method reach the same controller; the
        // ?. below covers an element that has been cleared.
        val callbackRef = Ref.ObjectRef<AdLoadController>().apply {
            element = AdLoadController(networkKey(), dto, listener)
        }


        Interstitial.setInterstitialListener(
            LoadCoreAdListener(
                adapterProvider = this,
                callbackRef = callbackRef,
                coroutineScope = coroutineScope,
                dto = dto,
                tag = tag
            )
        )

        // Any exception while updating pendingAds is dropped, so the load goes on. The find keeps
        // a unit from being added twice.
        runCatching {
            val exists = pendingAds.find { it.unit == unitId  }
            if (exists == null) {
                pendingAds.add(IKCustomEventData(dto.adPriority ?: 0, unitId, 0L))
            }
        }

        // Suspends on Main until UnitCheckCoroutine finishes for this unit; only then is the
        // controller notified.
        withContext(Dispatchers.Main, UnitCheckCoroutine(unitId))
        // callback
        callbackRef.element?.notifyOnMain(this@FairBidInterstitialAdapter, tag)
    }

    override suspend fun load(
        coroutineScope: CoroutineScope,
        dto: IKAdapterDto?,
        listener: AdLoadListener2
    ) {
        // Runs in a new Main scope that is not awaited, so the app key may not be set yet when the
        // load below starts.
        dto?.appKey?.let {
            CoroutineScope(Dispatchers.Main).launch(block = SetAppKeyCoroutine(it))
        }

        // check sdk
        if (FairBidChecker.enabled) {
            super.load(coroutineScope, dto, listener)
        } else {
            val coroutine = LoadAdCoroutine(
                this,
                coroutineScope,
                dto,
                listener
            )
            coroutineScope.launch(block = coroutine)
        }


    }

    /** The waterfall of [InterAdapterProvider.load], once FairBid has had time to start. */
    suspend fun invokeSuperLoad(scope: CoroutineScope, dto: IKAdapterDto?, listener: AdLoadListener2) {
        super.load(scope, dto, listener)
    }

    /**
     * Reports one impression three times: to Adjust, as an impression event and as a
     * paid-impression event, all with customId as the unit name.
     */
    fun trackImpressionRevenue(data: ImpressionData, customId: String) {
        val adRevenue = AdjustAdRevenue("fairBid")
        adRevenue.setRevenue(data.netPayout, data.currency)
        // Adjust gets demandSource as it is, even when null; the impression event below replaces
        // null with "unknown".
        adRevenue.adRevenueNetwork = data.demandSource
        adRevenue.adRevenueUnit = customId
        adRevenue.adRevenuePlacement = data.placementType.name
        Adjust.trackAdRevenue(adRevenue)

        val demandSourceName = data.demandSource
        AdEvents.logAdImpression(
            platform = "fairBid",
            adUnitName = customId,
            adFormat = "inter",
            adSource = demandSourceName ?: "unknown",
            value = data.netPayout,
        )
        // placementType goes out here as adSource, while Adjust receives it as the placement.
        AdEvents.logPaidAdImpression(
            adNetwork = networkKey(),
            value = data.netPayout,
            currency = data.currency,
            adUnitName = customId,
            adSource = data.placementType.name,
            adFormat = "inter",
        )
    }
}
