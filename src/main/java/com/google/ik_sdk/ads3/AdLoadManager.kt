/*
 * A singleton that keeps one lazily built native loader per network and serves widget slots. Ready
 * ads are gathered per network after an age refresh, optionally with the backup pool, and wrapped
 * as display views carrying their priorities. A show picks the highest-priority ad, or hands off
 * to lambdas and listeners that load, retry, walk a list of candidates and finally try the backup
 * native unit.
 */
package com.google.ik_sdk.ads3

import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBaseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadListener2
import com.google.ik_sdk.session.AdShowListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The native widget ads: one native loader per network (AdMob, Ad Manager, MAX), the screen's
 * preloads, and the show of a widget slot from the best loaded ad, else from a fresh load, else
 * from the backup native unit; a slot that gets no ad hears the failure.
 */
internal object AdLoadManager : BaseAdPreloader() {

    val instance: AdLoadManager get() = this

    /**
     * Each loader is built on first use and then reused. maxAds may yield null, and then loaderOf
     * and everything built on it treat MAX as having no ads.
     */
    val admobAds: NativeAdController by lazy { AdNetworkHelperFactory() }
    val managerAds: NativeAdController by lazy { AdNetworkAdapterFactory() }
    val maxAds: NativeAdController? by lazy { OptionalWidgetFactory() }

    /** Loaded ads older than this (hours) are not shown. */
    private const val MAX_AGE_HOURS = 8

    override fun getAdMobLoader() = admobAds
    override fun getAdManagerLoader() = managerAds
    override fun getMaxLoader() = maxAds

    /** Native ads come from AdMob, Ad Manager and MAX only. */
    override fun getIkLoader() = null
    override fun getFairBidLoader() = null

    override suspend fun fetchAdUnits(): IKSdkBaseDto? {
        // Keeps the previous baseDto when the repository or its native config is null, so a
        // missing config never wipes a known one.
        baseDto = AdDataRepository.getInstance()?.getNativeDto() ?: baseDto
        return baseDto
    }

    override suspend fun fetchAdUnitList(): List<IKAdapterDto> =
        fetchAdUnits()?.adapters?.filter { it.enable }.orEmpty()

    /**
     * Null for a null view, or when the priority the view reports is not an SDKAdPriorityDto.
     */
    fun getPriorityDto(view: IkmDisplayWidgetAdView?): SDKAdPriorityDto? =
        view?.getAdPriority(view) as? SDKAdPriorityDto

    fun loaderOf(network: AdNetwork?): NativeAdController? = when (network) {
        AdNetwork.AD_MOB -> admobAds
        AdNetwork.AD_MANAGER -> managerAds
        AdNetwork.AD_MAX -> maxAds
        else -> null
    }

    /** The ads of [network] that are loaded, not shown and younger than [maxAgeHours]. */
    private suspend fun readyAds(network: AdNetwork, maxAgeHours: Int, withFallback: Boolean): List<IKSdkBaseLoadedAd> {
        val loader = loaderOf(network) ?: return emptyList()
        // Each list is refreshed against the age limit under its own mutex before it is filtered.
        loader.refreshAds(maxAgeHours, loader.loadedAds, loader.loadedAdsMutex)
        // An ad counts when it is not marked removed and still holds its ad object.
        val usable = { ad: IKSdkBaseLoadedAd -> !ad.isRemove && ad.loadedAd != null }
        val ads = loader.filterAds(loader.loadedAds, loader.loadedAdsMutex, usable)
        if (!withFallback) return ads
        loader.refreshAds(maxAgeHours, loader.fallbackAds, loader.fallbackMutex)
        // Backup ads come after the main ones, which decides full ties in showAdInternal.
        return ads + loader.filterAds(loader.fallbackAds, loader.fallbackMutex, usable)
    }

    /**
     * The priority dto carries the network value with the ad's adPriority and showPriority, and
     * the format is always native.
     */
    private fun displayView(network: AdNetwork, ad: IKSdkBaseLoadedAd) =
        IkmDisplayWidgetAdView(ad, SDKAdPriorityDto(network.value, ad.adPriority, ad.showPriority), "native")

    /** Adds a display view for each ready ad of [network] to [list]. */
    suspend fun loadNativeAds(list: ArrayList<IkmDisplayWidgetAdView>, network: AdNetwork, maxAgeHours: Int) {
        readyAds(network, maxAgeHours, false).forEach { list.add(displayView(network, it)) }
    }

    /** As [loadNativeAds]; with [withFallback] the ads loaded from backup units count too. */
    suspend fun loadNativeAdsWithFlag(withFallback: Boolean, list: ArrayList<IkmDisplayWidgetAdView>, network: AdNetwork, maxAgeHours: Int) {
        readyAds(network, maxAgeHours, withFallback).forEach { list.add(displayView(network, it)) }
    }

    suspend fun loadNativePairs(list: ArrayList<Pair<AdNetwork, IkmDisplayWidgetAdView>>, network: AdNetwork, maxAgeHours: Int) {
        readyAds(network, maxAgeHours, false).forEach { list.add(network to displayView(network, it)) }
    }

    /** Shows the screen's native ad in [adView]; a READY_CURRENT_AD failure is retried twice. */
    fun showWidgetAd(
        key: String,
        widgetAdsView: IKWidgetAdViewCore,
        adLayout: IkmWidgetAdLayout,
        dto: IKSdkProdWidgetDetailDto,
        listener: AdShowListener?,
        forceShow: Boolean = false
    ) {
        // The counter lives in a Ref, so RetryingShowListener holds the same mutable count rather
        // than a copy.
        val retryCount = Ref.IntRef().apply { element = 2 }
        val nullSafe = NullSafeShowListener(listener)
        // nullSafe is handed to RetryingShowListener in two positions, and key also serves as the
        // screen name for the show below.
        val retrying = RetryingShowListener(nullSafe, key, true, retryCount, widgetAdsView, adLayout, dto, nullSafe, forceShow)
        scope.launch(Dispatchers.Default) {
            showWidgetAds(
                ArrayList(), key, widgetAdsView, adLayout, AdInteractionRelay(retrying),
                NullSafeShowListener(retrying), dto, true, retrying, false, forceShow
            )
        }
    }

    /** Picks the best loaded display ad over the networks and shows it; see runPriorityAdLoad. */
    suspend fun showWidgetAds(
        ads: ArrayList<IkmDisplayWidgetAdView>,
        screen: String,
        adView: IKWidgetAdViewCore,
        adLayout: IkmWidgetAdLayout,
        relay: AdInteractionRelay,
        listener: NullSafeShowListener,
        dto: IKSdkProdWidgetDetailDto,
        withFallback: Boolean,
        showAdListener: AdShowListener,
        isSetAbCase: Boolean,
        forceShow: Boolean
    ) {
        // A new scope built from the object's scope context shares its Job, so cancelling the
        // object's scope also stops this load.
        CoroutineScope(scope.coroutineContext).runPriorityAdLoad(
            ads, screen, adView, adLayout, relay, listener, dto, withFallback, showAdListener, isSetAbCase, forceShow
        )
    }

    /**
     * No loaded ad to pick: loads the screen's ad and shows it once loaded; a failed load goes on
     * to the backup native unit.
     */
    fun showWidgetAdIfValid(
        withFallback: Boolean,
        showAdListener: AdShowListener,
        placement: String,
        container: IKWidgetAdViewCore,
        widgetLayout: IkmWidgetAdLayout,
        relay: AdInteractionRelay,
        dto: IKSdkProdWidgetDetailDto,
        listener: NullSafeShowListener,
        isSetAbCase: Boolean,
        forceShow: Boolean
    ) {
        scope.launch(Dispatchers.Default) {
            // The lambda starts from an empty list of views and receives the null-safe listener
            // wrapped in a DelegatingAdListener.
            WidgetAdLoadLambda(
                dto, relay, DelegatingAdListener(listener), showAdListener, container, widgetLayout, placement, ArrayList()
            ).execute()
        }
    }

    /**
     * Shows the best ready ad of the networks in [adView]; with none ready, [listener] hears
     * [error].
     */
    suspend fun showAdInternal(
        placement: String,
        adView: IKWidgetAdViewCore,
        adLayout: IkmWidgetAdLayout,
        relay: AdEventListener2,
        listener: AdShowListener,
        error: IKAdError
    ) {
        // All ready ads of AdMob, Ad Manager and MAX, backups included, compete by adPriority and
        // then by showPriority. An AdMob ad with adPriority 2 and showPriority 1 loses to an Ad
        // Manager ad with 2 and 3. On a full tie the first one found wins, so network order, and
        // main before backup, decides.
        val best = listOf(AdNetwork.AD_MOB, AdNetwork.AD_MANAGER, AdNetwork.AD_MAX)
            .flatMap { network -> readyAds(network, MAX_AGE_HOURS, true).map { network to it } }
            .maxWithOrNull(compareBy({ it.second.adPriority }, { it.second.showPriority }))
        // A null best gives loaderOf(null), which is null, so one check covers both cases.
        val loader = loaderOf(best?.first)
        if (best == null || loader == null) {
            listener.onAdShowFail(error)
            return
        }
        // The chosen ad leaves its loader's pool before the show starts, whatever the show's
        // outcome.
        loader.removeAd(best.second)
        loader.showLoadedAd(best.second, best.second.adUnitId ?: "", relay, placement, "", adLayout, adView, listener)
    }

    /** Shows, one after another, the display ads of [adsList] until one shows; then the backup. */
    suspend fun showNativeAds(
        adsList: ArrayList<Any?>,
        listener: AdShowListener,
        screen: String,
        adView: IKWidgetAdViewCore,
        adLayout: IkmWidgetAdLayout,
        relay: AdInteractionRelay,
        showHelper: DelegatingAdListener,
        dto: IKSdkProdWidgetDetailDto,
        scope: CoroutineScope
    ) {
        // Consumes the list from the front. An entry that is not a display view also ends the
        // walk, as if the list were empty.
        val next = adsList.removeFirstOrNull() as? IkmDisplayWidgetAdView
        if (next == null) {
            // The screen is passed as notifyShowFailed's unit id, and the failure reaches the
            // listener held by showHelper.
            notifyShowFailed(screen, dto, adView, adLayout, IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), showHelper.listener, relay)
            return
        }
        // RetryLaunchShowListener receives the already shortened list with the same slot and
        // listeners, wrapped in a DelegatingShowListener.
        showWidgetLambda(
            next, screen, adView, adLayout, relay, listener,
            DelegatingShowListener(RetryLaunchShowListener(showHelper, adsList, listener, screen, adView, adLayout, relay, dto))
        )
    }

    /** Shows the ready ad of [loader] in [container]; [job] ends with the show. */
    fun launchShowAd(
        loader: NativeAdController?,
        placement: String,
        container: IKWidgetAdViewCore,
        layout: IkmWidgetAdLayout,
        network: AdNetwork?,
        eventListener: AdEventListener2,
        listener: AdShowListener?,
        dto: IKSdkProdWidgetDetailDto?,
        job: Job?
    ) {
        scope.launch(Dispatchers.Default) {
            // Without a job a fresh one is made, so JobAwareAdListener always has one to work
            // with.
            val showListener = JobAwareAdListener(listener, job ?: Job(), placement, dto, container, layout, eventListener)
            if (loader == null) {
                // A missing loader fails with AD_NETWORK_NULL through the job-aware listener.
                showListener.onAdShowFail(IKAdError(IKSdkErrorCode.AD_NETWORK_NULL))
                return@launch
            }
            // May be null; showLoadedAd gets it as is, with an empty unit id.
            val ad = loader.getReadyAd(MAX_AGE_HOURS)
            loader.showLoadedAd(ad, ad?.adUnitId ?: "", eventListener, placement, network?.value ?: "", layout, container, showListener)
        }
    }

    /** A show failed: the backup native unit is tried, and its failure reaches [listener]. */
    fun notifyShowFailed(
        unitId: String,
        dto: IKSdkProdWidgetDetailDto?,
        adView: IKWidgetAdViewCore,
        layout: IkmWidgetAdLayout,
        error: IKAdError,
        listener: AdShowListener?,
        eventListener: AdEventListener2
    ) {
        val context = IKBaseApplication.context()
        // Without an app context or widget details the backup cannot run, so the original error
        // goes straight to listener.
        if (context == null || dto == null) {
            listener?.onAdShowFail(error)
            return
        }
        scope.launch(Dispatchers.Default) {
            // The backup attempt runs on the Default dispatcher and receives the original error.
            WidgetAdShowCoroutine(listener, error, context, unitId, adView, layout, eventListener, dto)()
        }
    }

    /** Loads a native ad for [placement] for the app to show later, as a display view. */
    fun loadDisplayAd(placement: String, listener: IKLoadDisplayAdViewListener, error: IKAdError) {
        // The context is read before launching; a null one fails the request inside the coroutine.
        val context = IKBaseApplication.context()
        scope.launch(Dispatchers.Default) {
            // Matches by substring, so placement home matches a screen named home_top; only native
            // entries count, and the first match wins.
            val unit = fetchAdUnits()?.mapScreen
                ?.find { it.screenName?.contains(placement) == true && it.adFormat == "native" }
            // The entry's network string is matched against the AdNetwork values; an unknown
            // network, or one without a loader, ends in onAdLoadFail.
            val loader = loaderOf(AdNetwork.entries.find { it.value == unit?.adNetwork })
            val data = unit?.data
            if (context == null || loader == null || data == null) {
                listener.onAdLoadFail(error)
                return@launch
            }
            val result = loader.loadUnit(this, context, data, placement, null, null)
            val ad = result.getOrNull()
            // Both a failed Result and a success without an ad report the caller's own error.
            if (ad == null) listener.onAdLoadFail(error)
            else listener.onAdLoaded(displayView(loader.adNetwork, ad))
        }
    }

    /** Loads the ads of [placement] ahead of its show; the answer goes to [listener]. */
    fun loadDisplayAd(placement: String, listener: AdLoadListener2) {
        // PreloadLauncher does the loading in the background on the Default dispatcher.
        scope.launch(Dispatchers.Default) { PreloadLauncher(listener, placement).start() }
    }

    /** True when one of the networks holds a ready native ad. */
    suspend fun hasAdsAvailable(withFallback: Boolean): Boolean =
        listOf(AdNetwork.AD_MOB, AdNetwork.AD_MANAGER, AdNetwork.AD_MAX)
            .any { readyAds(it, MAX_AGE_HOURS, withFallback).isNotEmpty() }
}
