/*
 * Shared banner pipeline for one network. loadCoreAd fills in defaults and calls the subclass's
 * loadAd. A show can take three routes: picking a ready ad (loadWidgetAd), running ShowAdLambda
 * over the screen map (showWidgetAd), or loading a unit and showing it on the main thread (the
 * widget loadAd). Adapter lookup, format name and ad key derive from getName and adNetwork. The
 * size helpers turn a slot or screen width into an adaptive AdSize.
 */
package com.google.ik_sdk.ads2

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadListener
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKMapScreenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One network's banner loader (AdMob, Ad Manager, MAX or the maker's network): a subclass makes
 * the network's banner view in [loadAd] and puts a loaded one into a widget slot in [showAd]; this
 * class runs a screen's units and hands the loaded ad on to the show.
 */
abstract class AdLoadManager(adNetwork: AdNetwork) : AdLoader2(adNetwork) {

    /** Loads one banner unit for [screen]; the loaded view (or the error) goes to [listener]. */
    abstract suspend fun loadAd(
        scope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        scriptName: String,
        screen: String,
        size: IKSdkViewSize,
        listener: AdLoadListener
    )

    /** Puts the loaded [adReady] into [adView] and reports the show. */
    abstract fun showAd(
        adReady: IKSdkBaseLoadedAd,
        adsListener: AdEventListener2,
        scriptName: String,
        screen: String,
        adView: IKWidgetAdViewCore,
        showListener: AdShowListener
    )

    /**
     * A null scriptName becomes an empty string and a null size becomes 0 by 0, so subclasses
     * never see nulls.
     */
    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        screen: String,
        scriptName: String?,
        size: IKSdkViewSize?,
        listener: AdLoadListener
    ) = loadAd(scope, context, adUnit, scriptName ?: "", screen, size ?: IKSdkViewSize(0, 0), listener)

    /** The format's name, "banner" unless a subclass names another. */
    open fun getName(): String = "banner"

    override fun getAdType(): String = getName()

    /**
     * Built from getName, so a subclass named banner_collapse gets keys of the form
     * banner_collapse_ followed by the network value.
     */
    override fun getAdKey(): String = "${getAdType()}_${adNetwork.value}"

    fun getScriptSuffix(): String = adNetwork.value

    override suspend fun getAdapter(): IKAdapterDto? = findAdapter()

    /** This network's enabled adapter in the format's config. */
    open suspend fun findAdapter(): IKAdapterDto? = findEnabledAdapter()

    /**
     * Null when the repository, the banner config or an enabled adapter of this network is
     * missing; only the first match is used.
     */
    open suspend fun findEnabledAdapter(): IKAdapterDto? =
        AdDataRepository.getInstance()?.getBannerDto()?.adapters?.firstOrNull { it.adNetwork == adNetwork.value && it.enable }

    /**
     * Shows the ready ad of this network in [adView]: the slot gets one second to become visible;
     * with no ready ad the show fails with NOT_VALID_ADS_TO_SHOW.
     */
    open fun loadWidgetAd(
        scope: CoroutineScope,
        screen: String,
        adView: IKWidgetAdViewCore,
        adsListener: AdEventListener2,
        showListener: AdShowListener
    ) {
        // Runs on the main thread, since it reads isShown and then attaches the view.
        scope.launch(Dispatchers.Main) {
            // The delay is skipped when the slot is already shown; otherwise isShown is checked
            // exactly once more.
            if (!adView.isShown) delay(1000)
            if (!adView.isShown) {
                showListener.onAdShowFail(IKAdError(IKSdkErrorCode.AD_LAYOUT_NOT_SHOWN))
                return@launch
            }
            // 8 is passed to getReadyAd unchanged; a ready ad whose loadedAd is null counts as no
            // ad.
            val adReady = getReadyAd(8)
            if (adReady?.loadedAd != null) {
                log("showAd cache1")
                showAd(adReady, adsListener, "", screen, adView, showListener)
            } else {
                showListener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
            }
        }
    }

    /** Loads the unit that [mapScreen] names for [screen] (else the adapter's units) and shows it. */
    open fun showWidgetAd(
        mapScreen: IKMapScreenDto?,
        scope: CoroutineScope,
        scriptName: String,
        screen: String,
        adView: IKWidgetAdViewCore,
        adsListener: AdEventListener2,
        showListener: AdShowListener
    ) {
        // The lambda gets this loader and the same scope, and runs in a new coroutine of that
        // scope.
        scope.launch { ShowAdLambda(this@AdLoadManager, mapScreen, scope, screen, scriptName, adView, adsListener, showListener).run() }
    }

    /** Loads [dto] for [screen] and shows it in [core] once loaded (a collapsible banner loads for each show). */
    open suspend fun loadAd(
        context: Context,
        dto: IKAdUnitDto,
        widget: IKSdkProdWidgetDetailDto,
        core: IKWidgetAdViewCore,
        screen: String,
        adsListener: AdEventListener2,
        showListener: AdShowListener?
    ): Unit = coroutineScope {
        // The slot's current width and height become the request size, and getName serves as both
        // format name and script name. loadUnit's Result decides whether the ad is shown or the
        // error is reported.
        loadUnit(this, context, dto, screen, getName(), IKSdkViewSize(core.width, core.height))
            .onSuccess { handleLoadedAd(it, networkKey(), adsListener, showListener, core, screen, getName()) }
            .onFailure { handleLoadFailure(networkKey(), (it as AdLoadException).error, adsListener, showListener, core, screen, getName()) }
    }

    /** A unit of the screen loaded: it leaves the pool and shows in [adView] on the main thread. */
    suspend fun handleLoadedAd(
        ad: IKSdkBaseLoadedAd?,
        adNetwork: String,
        listener: AdEventListener2?,
        callback: AdShowListener?,
        adView: IKWidgetAdViewCore,
        screen: String,
        scriptName: String
    ) {
        // A success without an ad object is treated as a failed show with NOT_VALID_ADS_TO_SHOW.
        if (ad?.loadedAd == null) {
            handleLoadFailure(adNetwork, IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), listener, callback, adView, screen, scriptName)
            return
        }
        // removeAd runs before the main-thread show, so the ad leaves the pool even if the show
        // then fails.
        removeAd(ad)
        withContext(Dispatchers.Main) {
            // Missing listeners are replaced by empty ones, since showAd takes non-null listeners.
            showAd(ad, listener ?: object : AdEventListener2() {}, scriptName, screen, adView, callback ?: NoOpShowListener)
        }
    }

    /**
     * Sends the same error to both listeners and skips any that is null; adView is not touched.
     */
    fun handleLoadFailure(
        adNetwork: String,
        error: IKAdError,
        listener: AdEventListener2?,
        callback: AdShowListener?,
        adView: IKWidgetAdViewCore,
        screen: String,
        scriptName: String
    ) {
        listener?.onAdShowFail(adNetwork, screen, scriptName, error)
        callback?.onAdShowFail(error)
    }

    /** The banner size for a slot of [viewSize]; the anchored adaptive banner of the screen's width. */
    open suspend fun loadAdSize(context: Context, viewSize: IKSdkViewSize?, adId: String?): AdSize? =
        normalizeAdSize(context, 0)

    /** The screen's width in pixels and its density. */
    fun getScreenWidthAndDensity(context: Context): Pair<Int, Float> =
        context.resources.displayMetrics.let { it.widthPixels to it.density }

    /** An anchored adaptive banner [maxWidth] pixels wide (0: the screen's width). */
    suspend fun normalizeAdSize(context: Context, maxWidth: Int): AdSize {
        // A zero or negative width leaves the sizing to BannerSizeCalculator.
        if (maxWidth <= 0) return BannerSizeCalculator(this, context).calculate()
        val density = getScreenWidthAndDensity(context).second
        // A zero density would turn the division below into an unbounded width, so the fixed
        // BANNER size is used instead.
        if (density == 0f) return AdSize.BANNER
        // Pixels become dp: 1080 px at density 3.0 gives an anchored adaptive banner 360 dp wide.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (maxWidth / density).toInt())
    }

    /** An anchored adaptive banner within [maxWidthDp] (default: the screen's width); [maxHeightDp] caps an inline one. */
    suspend fun getAdSize(context: Context, maxWidthDp: Int?, maxHeightDp: Int?): AdSize {
        val density = getScreenWidthAndDensity(context).second
        // Converts dp to pixels for normalizeAdSize, which divides by density again. For example,
        // 360 dp at density 3.0 becomes 1080 px, then 360 dp. A missing or non-positive width
        // becomes 0.
        val width = maxWidthDp?.takeIf { it > 0 }?.let { (it * density).toInt() } ?: 0
        // An inline adaptive size is used only when both limits are positive, and it takes the dp
        // values as given.
        if (maxHeightDp != null && maxHeightDp > 0 && maxWidthDp != null && maxWidthDp > 0) {
            return AdSize.getInlineAdaptiveBannerAdSize(maxWidthDp, maxHeightDp)
        }
        return normalizeAdSize(context, width)
    }

    /**
     * A show listener that ignores every event, used when handleLoadedAd receives none.
     */
    private object NoOpShowListener : AdShowListener {
        override fun onAdShowed(adData: IKSdkBaseLoadedAd) {}
        override fun onAdShowFail(error: IKAdError) {}
        override fun onAdClick() {}
    }
}
