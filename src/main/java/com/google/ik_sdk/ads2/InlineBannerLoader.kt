/*
 * Picks an inline banner network for a screen and shows an ad through the matching loader, held as
 * lazy singletons in this object. showInlineAd reads the config through fetchAdUnits, picks a
 * network from the screen mapping or the adapter list, and then launches the show on the main
 * thread. A failed show goes to handleShowFailure, which may start the backup fetch, while
 * showAdIfValid adds one retry through requestInlineAd. collectLoadedAds turns a loader's ready
 * ads into display views.
 */
package com.google.ik_sdk.ads2

import android.content.Context
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.google.android.gms.ads.BaseAdView
import com.google.ik_sdk.adload.InlineBannerSizeLoader
import com.google.ik_sdk.admob.BannerInlineSizeLoader
import com.google.ik_sdk.config.BannerInlineLoader
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.loader.ShowPriorityComparator
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBaseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object InlineBannerLoader : BaseAdPreloader() {

    /**
     * Returns the object itself, so callers using instance and callers using the object name share
     * the same state.
     */
    val instance: InlineBannerLoader get() = this

    suspend fun showInlineAd(
        screenName: String,
        adView: IKWidgetAdViewCore,
        adsListener: AdEventListener2,
        callback: AdShowListener?,
        iconAdDto: IKSdkProdWidgetDetailDto,
        defError: IKAdError
    ) {
        // The early returns below report through callback only, so adsListener gets no event in
        // these cases.
        if (!PremiumChecker.isPremium()) {
            callback?.onAdShowFail(defError)
            return
        }
        if (IKBaseApplication.instance?.applicationContext == null) {
            callback?.onAdShowFail(defError)
            return
        }
        val unitsDto = this.fetchAdUnits()
        if (unitsDto == null || unitsDto.adapters.isNullOrEmpty()) {
            callback?.onAdShowFail(defError)
            return
        }
        // This only acts as a gate: with no enabled adapter the show fails here, yet the network
        // choice below looks at all adapters, enabled or not.
        val nativePriData = unitsDto.adapters
            ?.filter { it.enable }
            ?.sortedWith(ShowPriorityComparator())
            ?.firstOrNull()
        if (nativePriData == null) {
            callback?.onAdShowFail(defError)
            return
        }
        // This matches by substring, so a mapping named "home_top" also matches a request for
        // "home"; the first match in list order wins.
        val nameScreen = unitsDto.mapScreen?.firstOrNull {
            (it.screenName?.contains(screenName) == true) && it.adFormat == "banner_inline"
        }
        val nativeAdData = unitsDto.adapters?.maxByOrNull { it.showPriority ?: 0 }
        // A screen mapping wins. Otherwise the adapter with the highest showPriority (null counts
        // as 0) decides, but only if it has ad data. With priorities 2 and 5 the adapter with 5 is
        // chosen; if its adData is empty, no network is chosen and the show ends with
        // AD_NETWORK_NULL.
        val adNetworkScreen = when {
            nameScreen != null -> nameScreen.adNetwork
            nativeAdData != null -> if (nativeAdData.adData.isNullOrEmpty()) null else nativeAdData.adNetwork
            else -> null
        }
        // This value only labels the event report below; any value other than the Ad Manager one,
        // null included, is reported as AdMob.
        val adNetwork =
            if (adNetworkScreen == AdNetwork.AD_MANAGER.value) AdNetwork.AD_MANAGER else AdNetwork.AD_MOB
        // Any network string other than these two leaves adLoader null.
        val adLoader: AdLoadManager? = when (adNetworkScreen) {
            AdNetwork.AD_MOB.value -> adMobLoader
            AdNetwork.AD_MANAGER.value -> adManagerLoader
            else -> null
        }
        if (adLoader == null) {
            val errorAdsNetworkNull = IKSdkErrorCode.AD_NETWORK_NULL
            IKAdError(code = errorAdsNetworkNull.code, message = errorAdsNetworkNull.message).also {
                adsListener.onAdShowFail(
                    adNetwork.value,
                    screenName,
                    "unknown",
                    it
                )
                callback?.onAdShowFail(it)
            }
            return
        }
        // A failed show falls back to the backup flow when the item allows it
        val showAdListener = object : AdShowListener {
            override fun onAdShowFail(error: IKAdError) {
                handleShowFailure(screenName, iconAdDto, adView, error, callback, adsListener)
            }

            override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
                callback?.onAdShowed(adData)
            }

            override fun onAdClick() {
                callback?.onAdClick()
            }
        }
        // This suspend function returns before the ad is shown. nameScreen can still be null here
        // when the network came from the adapter list.
        scope.launch(Dispatchers.Main) {
            adLoader.showWidgetAd(
                nameScreen,
                scope,
                "",
                screenName,
                adView,
                adsListener,
                showAdListener
            )
        }
    }


    /**
     * Both loaders are created on first access and then reused by every show and by
     * collectLoadedAds.
     */
    internal val adMobLoader by lazy {
        BannerInlineSizeLoader()
    }

    internal val adManagerLoader by lazy {
        InlineBannerSizeLoader()
    }


    override fun getAdMobLoader(): AdLoader2 = adMobLoader

    override fun getAdManagerLoader(): AdLoader2 = adManagerLoader

    /**
     * Only AdMob and Ad Manager have loaders here; these three return null.
     */
    override fun getFairBidLoader(): AdLoader2? = null

    override fun getIkLoader(): AdLoader2? = null

    override fun getMaxLoader(): AdLoader2? = null


    override suspend fun fetchAdUnitList(): Any? {
        return withContext(Dispatchers.Default) {
            // Invokes a BannerInlineLoader instance as a function on the default dispatcher.
            BannerInlineLoader()()
        }
    }

    // Adds the ready banner views of the given network, stopping at the first entry without one
    internal suspend fun collectLoadedAds(
        preload: Boolean,
        allAds: ArrayList<IkmDisplayWidgetAdView>,
        adNetwork: AdNetwork,
        count: Int
    ) {
        // Other networks add nothing to allAds.
        val loadedAds: List<IKSdkBaseLoadedAd> = when (adNetwork) {
            AdNetwork.AD_MOB -> adMobLoader.getLoadedAds(count, preload)
            AdNetwork.AD_MANAGER -> adManagerLoader.getLoadedAds(count, preload)
            else -> emptyList()
        }
        val iterator = loadedAds.iterator()
        while (iterator.hasNext()) {
            // If next() throws, the exception becomes null and ends the loop, the same as a
            // missing entry; views added before the break stay in allAds.
            val ad = runCatching { iterator.next() }.getOrNull()
            val view = ad?.loadedAd as BaseAdView?
            if (ad == null || view == null) break
            allAds.add(
                IkmDisplayWidgetAdView(
                    ad,
                    SDKAdPriorityDto(adNetwork.value, ad.adPriority, ad.showPriority),
                    "banner_inline"
                )
            )
        }
    }

    /**
     * Backup runs only when enableBackup is exactly true and adView is present. A null iconAdDto
     * or a null flag counts as disabled, and then defError is passed to callback unchanged.
     */
    fun handleShowFailure(
        screenName: String,
        iconAdDto: IKSdkProdWidgetDetailDto?,
        adView: IKWidgetAdViewCore?,
        defError: IKAdError,
        callback: AdShowListener?,
        adsListener: AdEventListener2
    ) {
        if (iconAdDto?.enableBackup != true || adView == null) {
            callback?.onAdShowFail(defError)
            return
        }

        val context: Context? = IKBaseApplication.instance?.applicationContext

        if (context == null) {
            // A missing context replaces defError with CONTEXT_NOT_VALID.
            callback?.onAdShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }

        scope.launch {
            // The backup coroutine is built and invoked inside the launch, so handleShowFailure
            // returns at once and its result reaches callback later.
            FetchAndShowAdCoroutine(context, defError, iconAdDto, adsListener, callback, adView, screenName)()
        }
    }


    /**
     * When valid is false nothing is loaded and callback receives NOT_VALID_ADS_TO_SHOW.
     */
    internal suspend fun showAdIfValid(
        valid: Boolean,
        callback: AdShowListener?,
        screenName: String,
        adView: IKWidgetAdViewCore,
        adsListener: AdListenerAdapter,
        iconAdDto: IKSdkProdWidgetDetailDto,
        enableReTry: Boolean
    ) {
        if (!valid) {
            callback?.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
            return
        }

        // This allows exactly one retry. The first failure lowers the count to 0 and calls
        // requestInlineAd with the caller's own callback, so the retry's result bypasses this
        // wrapper and the first error is never reported.
        var reTryNum = 1

        val defError = IKAdError(
            IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW
        )

        showInlineAd(
            screenName = screenName,
            adView = adView,
            adsListener = adsListener,
            callback = object : AdShowListener {
                override fun onAdShowFail(error: IKAdError) {
                    if (enableReTry && reTryNum > 0) {
                        reTryNum--
                        requestInlineAd(screenName, adView, iconAdDto, callback, CHECK_TO_RELOAD = false)
                        return
                    }
                    // This line is reached when retry is disabled or already used; the error is
                    // passed on as is.
                    callback?.onAdShowFail(error)
                }

                override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
                    callback?.onAdShowed(adData)
                }

                override fun onAdClick() {
                    callback?.onAdClick()
                }

            },
            iconAdDto = iconAdDto,
            defError = defError
        )
    }


    // Reads the banner inline config, retrying twice one second apart while it is not ready yet
    override suspend fun fetchAdUnits(): IKSdkBaseDto? {
        // baseDto persists across calls, so a null from the repository does not clear an earlier
        // value, and once it is set the waits below are skipped. With nothing available this means
        // three reads and about two seconds of waiting before it returns null.
        AdDataRepository.getInstance()?.getBannerInlineDto()?.let {
            baseDto = it
        }
        if (baseDto == null) {
            delay(1000)
            AdDataRepository.getInstance()?.getBannerInlineDto()?.let {
                baseDto = it
            }
        }
        if (baseDto == null) {
            delay(1000)
            AdDataRepository.getInstance()?.getBannerInlineDto()?.let {
                baseDto = it
            }
        }
        return baseDto
    }

    fun requestInlineAd(
        screen: String,
        adView: IKWidgetAdViewCore,
        itemAds: IKSdkProdWidgetDetailDto,
        adsListener: AdShowListener?,
        useOption: Boolean = false,
        CHECK_TO_RELOAD: Boolean = true,
    ) {
        AdOptions().useOption = useOption
        // Wraps the caller's listener; the raw listener also goes to PriorityAdLoader.
        val myListenerAdapter = AdListenerAdapter(adsListener)
        val allAds = ArrayList<IkmDisplayWidgetAdView>()
        // The load runs on the default dispatcher, so requestInlineAd returns before any ad loads.
        scope.launch(Dispatchers.Default) {
            PriorityAdLoader(
                allAds, screen, adView, myListenerAdapter, adsListener, itemAds,
                true,
                CHECK_TO_RELOAD
            ).load(this)
        }
    }
}
