/*
 * A singleton preloader for MREC widgets built on BaseAdPreloader, in which only the MAX loader
 * can be non-null. showAd wraps the caller's listener in a retrying listener and starts
 * WidgetLoadCoroutine. loadFallback reaches handleShowFail when there is no loader; showOnLoad
 * reports through a job-ending listener; handleShowFail tries the backup unit with ShowWidgetAd.
 * The work runs in the preloader's scope on Dispatchers.Default, and baseDto holds the last known
 * config for every call.
 */
package com.google.ik_sdk.mrec

import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBaseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.google.ik_sdk.ads5.AdLogger
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The MREC widget ads: MAX is the one network that loads them. A slot shows the best loaded MREC,
 * else a freshly loaded one, else the backup MREC unit; a slot that gets none hears the failure.
 */
internal object MrecAdManager : BaseAdPreloader() {

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: MrecAdManager get() = this

    /**
     * Lazy, so AdapterFactory runs on first use. It may produce null, and each caller in this
     * object checks for that.
     */
    val maxWidgetLoader: Lazy<BaseMrecAd?> = lazy { AdapterFactory() }

    /** Loaded MRECs older than this (hours) are not shown. */
    private const val MAX_AGE_HOURS = 8

    /**
     * Every other network's loader is null, so only MAX has a loader for this format.
     */
    override fun getMaxLoader() = maxWidgetLoader.value
    override fun getAdMobLoader() = null
    override fun getAdManagerLoader() = null
    override fun getIkLoader() = null
    override fun getFairBidLoader() = null

    override suspend fun fetchAdUnits(): IKSdkBaseDto? {
        // A null repository or DTO keeps the previous baseDto, so a failed fetch does not erase
        // the last known units.
        baseDto = AdDataRepository.getInstance()?.getMrecDto() ?: baseDto
        return baseDto
    }

    /**
     * Disabled adapters are dropped; no config gives an empty list.
     */
    override suspend fun fetchAdUnitList(): List<IKAdapterDto> =
        fetchAdUnits()?.adapters?.filter { it.enable }.orEmpty()

    fun getMediationAdapter(): AdLogger? = maxWidgetLoader.value as? AdLogger

    /**
     * Shows the screen's MREC in [adView]; a READY_CURRENT_AD failure is retried twice. A recall
     * ([forceShow]) goes on as a show the screen asked for again.
     */
    fun showAd(screen: String, adView: IKWidgetAdViewCore, dto: IKSdkProdWidgetDetailDto, listener: AdShowListener?, forceShow: Boolean = false) {
        // The count lives in an IntRef, so every retry made through this listener draws on the one
        // budget that starts at 2.
        val retrying = RetryingAdListener(listener, screen, true, Ref.IntRef().apply { element = 2 }, adView, dto)
        // Returns at once; the pick and the show run on Dispatchers.Default in the preloader's
        // scope.
        scope.launch(Dispatchers.Default) {
            // A fresh list collects the candidates, and the retrying listener is also wrapped as
            // the event forwarder, so show events and the final result reach one place.
            with(
                WidgetLoadCoroutine(ArrayList(), screen, adView, AdEventForwarder(retrying), retrying, dto, true, forceShow)
            ) { loadWidgets() }
        }
    }

    /** Adds a display view for each ready MREC of [network] to [list]. */
    suspend fun loadAdsFor(withFallback: Boolean, list: ArrayList<IkmDisplayWidgetAdView>, network: AdNetwork, maxAgeHours: Int) {
        // Any network other than MAX, or a missing MAX loader, adds nothing to the list.
        val loader = (if (network == AdNetwork.AD_MAX) maxWidgetLoader.value else null) ?: return
        // Example: 8 hours gives 8 × 3,600,000 = 28,800,000 ms. The math is Int, so a maxAgeHours
        // above 596 overflows.
        val maxAge = maxAgeHours * 3_600_000
        // An ad counts only if it is not marked removed and still holds its loaded object.
        val usable = { ad: IKSdkBaseLoadedAd -> !ad.isRemove && ad.loadedAd != null }
        // Each list is refreshed with the age limit under its own mutex before it is filtered.
        loader.refreshAds(maxAge, loader.loadedAds, loader.loadedAdsMutex)
        var ads = loader.filterAds(loader.loadedAds, loader.loadedAdsMutex, usable)
        if (withFallback) {
            loader.refreshAds(maxAge, loader.fallbackAds, loader.fallbackMutex)
            // Fallback ads come after the main ones in the list.
            ads = ads + loader.filterAds(loader.fallbackAds, loader.fallbackMutex, usable)
        }
        // Each display view carries the network name, the ad's load priority and show priority,
        // and the format name mrec.
        ads.forEach { list.add(IkmDisplayWidgetAdView(it, SDKAdPriorityDto(network.value, it.adPriority, it.showPriority), "mrec")) }
    }

    /** No loaded MREC to pick: loads the screen's unit and shows it; with no loader, the backup. */
    suspend fun loadFallback(
        allowRetry: Boolean,
        listener: AdShowListener?,
        screen: String,
        adView: IKWidgetAdViewCore,
        eventListener: AdEventForwarder,
        dto: IKSdkProdWidgetDetailDto,
        isPreloadScreen: Boolean
    ) {
        val loader = maxWidgetLoader.value
        // With no MAX loader, the backup unit is tried at once with AD_NETWORK_NULL.
        if (loader == null) {
            handleShowFail(screen, dto, adView, IKAdError(IKSdkErrorCode.AD_NETWORK_NULL), listener, eventListener)
            return
        }
        // Takes the first mapping whose screen name contains screen and whose format is mrec. The
        // match is by containment, not equality, so "home" also matches "home_2"; the result may
        // be null.
        val mapScreen = fetchAdUnits()?.mapScreen
            ?.find { it.screenName?.contains(screen) == true && it.adFormat == "mrec" }
        val showListener = ShowListenerWrapper(listener, screen, dto, adView, eventListener)
        // The show runs in the preloader's scope under the MAX network name.
        showAdLambda(loader, mapScreen, scope, AdNetwork.AD_MAX.value, screen, adView, eventListener, showListener)
    }

    /** Shows the ready MREC of [adapter] in [adView]; [job] ends with the show. */
    fun showOnLoad(
        adapter: BaseMrecAd?,
        screen: String,
        adView: IKWidgetAdViewCore,
        adNetwork: AdNetwork,
        adEventListener: AdEventListener2,
        callback: AdShowListener?,
        adUnitData: IKSdkProdWidgetDetailDto,
        job: Job?
    ) {
        // The wrapper is built before the null check, so a missing adapter fails through the same
        // listener as any other show.
        val showListener = JobCancellingAdListener(callback, job, screen, adUnitData, adView, adEventListener)
        if (adapter == null) {
            showListener.onAdShowFail(IKAdError(IKSdkErrorCode.AD_NETWORK_NULL))
            return
        }
        scope.launch(Dispatchers.Default) {
            // Asks for a ready ad no older than 8 hours (28,800,000 ms); a null ad is passed to
            // showWhenReady as it is.
            val ad = adapter.getReadyAd(MAX_AGE_HOURS * 3_600_000)
            adapter.showWhenReady(ad, adNetwork.value, adEventListener, showListener, adView, adNetwork.value, screen)
        }
    }

    /** A show failed: the backup MREC unit is tried, and its failure reaches [showAdCallback]. */
    fun handleShowFail(
        screen: String,
        adData: IKSdkProdWidgetDetailDto,
        adContainerView: IKWidgetAdViewCore,
        error: IKAdError,
        showAdCallback: AdShowListener?,
        eventListener2: AdEventListener2
    ) {
        val context = IKBaseApplication.context()
        // Without an application context the backup cannot be built, so the original error goes
        // straight to the caller.
        if (context == null) {
            showAdCallback?.onAdShowFail(error)
            return
        }
        scope.launch(Dispatchers.Default) {
            // The original error goes along with the backup attempt.
            ShowWidgetAd(context, error, adData, eventListener2, showAdCallback, adContainerView, screen).show()
        }
    }
}
