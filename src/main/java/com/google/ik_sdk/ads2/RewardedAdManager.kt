/*
 * Chooses an ad network for a screen's banner or widget ad, hands the showing to that network's
 * provider and reports failures to the caller's listeners. showBannerAd is the entry point. It
 * either passes collapse banners to BannerCollapseLoader, or loads one AdMob native ad on a
 * background dispatcher and then goes through showAdWithRetry into showAdOnScreen. showAdOnScreen
 * reads the banner config through fetchAdUnits, picks a network and launches that provider's
 * showWidgetAd on the main thread. The four network providers are lazily created and shared by the
 * show paths and the loader hooks overridden from BaseAdPreloader.
 */
package com.google.ik_sdk.ads2

import android.view.ViewGroup
import com.google.ik_sdk.admob.AdMobAdapter2
import com.google.ik_sdk.adload.AdSdkCore
import com.google.ik_sdk.ads5.MaxAdapter2
import com.google.ik_sdk.config.BackupBannerResolver
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.ShowPriorityComparator
import com.google.ik_sdk.ikad.IkAdNetworkProvider
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBaseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

object RewardedAdManager : BaseAdPreloader() {

    val instance: RewardedAdManager get() = this

    suspend fun showAdOnScreen(
        num: String, adResult: IKWidgetAdViewCore,
        event: AdEventListener2, showAd: AdShowListener?,
        errConfig: IKSdkProdWidgetDetailDto, defaultError: IKAdError
    ) {
        // Continues only when PremiumChecker.isPremium() returns true; otherwise the caller's
        // listener gets defaultError and nothing else runs.
        if (!PremiumChecker.isPremium()) {
            showAd?.onAdShowFail(defaultError)
            return
        }

        // The WeakReference is read at once, so this is just a null check on the application
        // context.
        if (WeakReference(IKBaseApplication.instance?.applicationContext).get() == null) {
            showAd?.onAdShowFail(defaultError)
            return
        }

        val adsDto: IKSdkBaseDto? = fetchAdUnits()
        if (adsDto == null || adsDto.adapters.isNullOrEmpty()) {
            showAd?.onAdShowFail(defaultError)
            return
        }

        // Enabled adapters are sorted with ShowPriorityComparator, and the call fails when none is
        // enabled.
        val targetNetwork = adsDto.adapters?.filter { it.enable }
            ?.sortedWith(ShowPriorityComparator())
            ?.firstOrNull()

        if (targetNetwork == null) {
            showAd?.onAdShowFail(defaultError)
            return
        }

        // Takes the first config entry whose screenName contains num and whose format is "banner";
        // for example, num "home" matches a screenName "home_top".
        val mappedScreen = adsDto.mapScreen?.firstOrNull {
            it.screenName?.contains(num) == true && it.adFormat == "banner"
        }

        // A missing showPriority counts as 0, and maxByOrNull keeps the first adapter when
        // priorities tie.
        val highestPriorityNet = adsDto.adapters?.maxByOrNull { it.showPriority ?: 0 }

        // A mapped screen's network wins. Otherwise the highest-priority adapter's network is used
        // only if it has adData. Any other case gives null, which leads to the AD_NETWORK_NULL
        // error below.
        val initialAdNetwork = when {
            mappedScreen != null -> mappedScreen.adNetwork
            highestPriorityNet != null && !highestPriorityNet.adData.isNullOrEmpty() -> highestPriorityNet.adNetwork
            else -> null
        }

        // Stays AD_MOB for the AdMob case and for any unmatched network string, so failure events
        // for an unknown network are tagged with AdMob's value.
        var finalNet = AdNetwork.AD_MOB
        val loadedPrv: AdLoadManager? = when (initialAdNetwork) {
            AdNetwork.AD_MOB.value -> {
                getAdMobProvider()
            }

            AdNetwork.AD_MANAGER.value -> {
                finalNet = AdNetwork.AD_MANAGER
                getAdManagerProvider()
            }

            AdNetwork.AD_MAX.value -> {
                finalNet = AdNetwork.AD_MAX
                getMaxProvider()
            }

            AdNetwork.AD_IK.value -> {
                finalNet = AdNetwork.AD_IK
                getIkProvider()
            }

            else -> {
                null
            }
        }

        // Also reached when the Max or IK lazy yields null, because those getters are nullable.
        if (loadedPrv == null) {
            val error = IKSdkErrorCode.AD_NETWORK_NULL
            val adError = IKAdError(error.code, error.message)
            // The event listener gets the network value, the screen and the literal "unknown", and
            // the show listener gets the same error.
            event.onAdShowFail(finalNet.value, num, "unknown", adError)
            showAd?.onAdShowFail(adError)
        } else {
            // The wrapper carries the screen, config and target view, so the provider's outcome is
            // reported back with that context.
            val showListener = WidgetAdCallbackWrapper(showAd, num, errConfig, adResult, event)
            // Need show in Main
            scope.launch(Dispatchers.Main) {
                // mappedScreen may be null here when the network came from the highest-priority
                // adapter instead of a screen mapping.
                loadedPrv.showWidgetAd(mappedScreen, scope, "", num, adResult, event, showListener)
            }
        }
    }

    fun showBackupAd(
        num: String, errConfig: IKSdkProdWidgetDetailDto,
        adResult: IKWidgetAdViewCore, defaultError: IKAdError,
        showAd: AdShowListener?, event: AdEventListener2
    ) {
        // A null enableBackup counts as disabled.
        if (errConfig.enableBackup != true) {
            showAd?.onAdShowFail(defaultError)
            return
        }

        val appContext =
            WeakReference(IKBaseApplication.instance?.applicationContext).get() ?: run {
                showAd?.onAdShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
                return
            }

        // Runs on the scope's own dispatcher, unlike the Main launch used in showAdOnScreen.
        scope.launch {
            ShowWidgetAdWithNetworks(showAd, defaultError, appContext, num, adResult, event, errConfig).run()
        }
    }

    fun showBannerAd(
        screen: String, adView: IKWidgetAdViewCore,
        itemAds: IKSdkProdWidgetDetailDto, adListener: AdShowListener?,
        showTimeOverloadAds: Boolean = false, typeAdNoReload: Boolean = true
    ) {
        // The option holders below are created and set but not kept
        AdOptions().showTimeOverload = false
        // Collapse banners skip the native preload and retry path entirely.
        if (itemAds.enableCollapseBanner == true) {
            BannerCollapseLoader.launchWidgetAd(screen, adView, itemAds, adListener)
        } else {
            AdOptions().showTimeOverload = showTimeOverloadAds
            val eventInterceptor = AdEventRelay(adListener)
            val widgets = ArrayList<IkmDisplayWidgetAdView>()

            // Loads at most one AdMob native ad with reload set, then only whether the list is
            // non-empty is passed on as the active flag.
            scope.launch(Dispatchers.Default) {
                loadNativeAds(true, widgets, AdNetwork.AD_MOB, 1)
                showAdWithRetry(
                    widgets.isNotEmpty(),
                    adListener,
                    screen,
                    adView,
                    eventInterceptor,
                    itemAds,
                    typeAdNoReload
                )
            }
        }
    }

    /** Shows the best ready banner of the networks in [adView], else loads the screen's banner. */
    internal suspend fun showWidgetAd(
        widgets: ArrayList<IkmDisplayWidgetAdView>, screen: String, adView: IKWidgetAdViewCore,
        relay: AdEventRelay, listener: AdShowListener?, itemAds: IKSdkProdWidgetDetailDto,
        useCache: Boolean, forceReload: Boolean
    ) = AdWidgetLoader(widgets, screen, adView, relay, listener, itemAds, useCache, forceReload).show()

    internal suspend fun showAdWithRetry(
        active: Boolean, adListener: AdShowListener?,
        screenName: String, widget: IKWidgetAdViewCore,
        eventCallback: AdEventRelay, errConfig: IKSdkProdWidgetDetailDto,
        onNoAd: Boolean
    ) {
        // With no native ad loaded, the call fails here before any network lookup.
        if (!active) {
            adListener?.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
            return
        }

        // A Ref.IntRef lets the wrapper share a counter by reference, starting at 1.
        val retryCount = Ref.IntRef()
        retryCount.element = 1

        showAdOnScreen(
            screenName, widget, eventCallback,
            AdShowCallbackWrapper(adListener, screenName, onNoAd, retryCount, widget, errConfig),
            errConfig, IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
        )
    }

    /**
     * Each provider is built on its first get and then reused. The Max and IK lazies are typed
     * nullable, so their callers use safe calls.
     */
    val maxProviderLazy = lazy<MaxAdapter2?> { MaxAdapter2() }
    val adMobProviderLazy = lazy { AdMobAdapter2() }
    val adManagerProviderLazy = lazy { AdSdkCore() }
    val ikProviderLazy = lazy<IkAdNetworkProvider?> { IkAdNetworkProvider() }

    fun getAdManagerProvider(): AdSdkCore = adManagerProviderLazy.value
    fun getIkProvider(): IkAdNetworkProvider? = ikProviderLazy.value
    fun getMaxProvider(): MaxAdapter2? = maxProviderLazy.value
    fun getAdMobProvider(): AdMobAdapter2 = adMobProviderLazy.value

    /**
     * Loads native ads from the given network and adds a display view for each one,
     * stopping at the first entry that has no view.
     */
    suspend fun loadNativeAds(
        reload: Boolean, widgets: ArrayList<IkmDisplayWidgetAdView>,
        network: AdNetwork, limit: Int
    ) {
        // Any network outside these four yields an empty list, so no widget is added.
        val loadedSDKAds: List<IKSdkBaseLoadedAd> = when (network) {
            AdNetwork.AD_MOB -> getAdMobProvider().getLoadedAds(limit, reload)
            AdNetwork.AD_MANAGER -> getAdManagerProvider().getLoadedAds(limit, reload)
            AdNetwork.AD_MAX -> getMaxProvider()?.getLoadedAds(limit, reload) ?: emptyList()
            AdNetwork.AD_IK -> getIkProvider()?.getLoadedAds(limit, reload) ?: emptyList()

            else -> emptyList()
        }

        val iterator = loadedSDKAds.iterator()
        while (iterator.hasNext()) {
            // An exception from next() becomes null and ends the loop rather than propagating.
            val sdkAd = runCatching { iterator.next() }.getOrNull()
            // A non-null loadedAd that is not a ViewGroup makes this cast throw
            // ClassCastException.
            val view = sdkAd?.loadedAd as ViewGroup?
            if (sdkAd == null || view == null) break
            // Each added view is tagged with the network value, the ad's own priorities and the
            // type "native". For example, a limit of 1 adds at most one view.
            widgets.add(
                IkmDisplayWidgetAdView(
                    sdkAd,
                    SDKAdPriorityDto(network.value, sdkAd.adPriority, sdkAd.showPriority),
                    "native"
                )
            )
        }
    }

    /**
     * Attempts to load ads from providers until at least one succeeds.
     */
    suspend fun showAdWithFallback(fireAd: Boolean): Boolean {
        // Providers are checked in a fixed order (AdMob, AdManager, IK, Max), each with 8, and the
        // first one that reports true ends the search, so later providers are not queried.
        if (getAdMobProvider().hasLoadedAd(fireAd, 8)) return true

        if (getAdManagerProvider().hasLoadedAd(fireAd, 8)) return true

        if (getIkProvider()?.hasLoadedAd(fireAd, 8) == true) return true

        // Returns false when the Max provider is null.
        return getMaxProvider()?.hasLoadedAd(fireAd, 8) == true
    }

    /**
     * Reads the banner config, retrying up to two more times with a one-second pause
     * while none is stored.
     */
    override suspend fun fetchAdUnits(): IKSdkBaseDto? {
        // A null read never clears baseDto, so a value cached by an earlier call skips both
        // one-second waits. With nothing stored, this makes three reads and waits about two
        // seconds in total.
        AdDataRepository.getInstance()?.getBannerDto()?.let { baseDto = it }
        if (baseDto == null) {
            delay(1000)
            AdDataRepository.getInstance()?.getBannerDto()?.let { baseDto = it }
        }
        // A value found by the first or second read returns here, so the last pause runs only
        // after two empty reads.
        if (baseDto != null) return baseDto
        delay(1000)
        AdDataRepository.getInstance()?.getBannerDto()?.let { baseDto = it }
        return baseDto
    }

    /**
     * Resolution runs on the Default dispatcher and the suspend call returns its result.
     */
    override suspend fun fetchAdUnitList() = withContext(Dispatchers.Default) {
        BackupBannerResolver.resolve()
    }

    /**
     * These hooks return the same lazy instances that the show paths use.
     */
    override fun getIkLoader() = getIkProvider()
    override fun getMaxLoader() = getMaxProvider()
    override fun getAdMobLoader() = getAdMobProvider()
    override fun getAdManagerLoader() = getAdManagerProvider()
    /**
     * Returns null, so no FairBid loader is offered.
     */
    override fun getFairBidLoader(): AdLoader2? = null
}
