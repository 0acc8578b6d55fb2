/*
 * A FrameLayout that shows one widget ad per screen. loadAdCore stores the screen and listener,
 * marks a load under way, and on uiScope runs the top-level loadAdCore. That function checks
 * visibility and the screen's stored config, then hands the slot to the banner, MREC, inline,
 * collapsible or native show path. The shown ad's view goes through ccAdView into adViewLayout,
 * beneath loadingAdContainer's loading layout. Many properties are aliases over one stored value.
 * autoReload schedules reloads through a shared job holder, and destroyAd ends that and the scope.
 */
package com.dortalor.android.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.google.ik_sdk.ads2.BannerCollapseLoader
import com.google.ik_sdk.ads2.InlineBannerLoader
import com.google.ik_sdk.ads2.RewardedAdManager
import com.google.ik_sdk.ads3.AdLoadManager
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.mrec.MrecAdManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The widget ad slot (banner, MREC or native) behind IkmWidgetAdView: holds the screen, the
 * app's listener and layouts, asks the engine for the screen's ad and puts the shown ad in place.
 */
open class IKWidgetAdViewCore(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Main dispatcher with SupervisorJob, so one failing launch doesn't cancel the others. Once
     * destroyAd cancels it, later launches in this class don't run unless the scope is replaced.
     */
    var uiScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    var parentDestroy = false
    var mEnableFullView = false

    /**
     * Set by each loadAdCore call. The aliases read and write this same field through property
     * delegation, so placementName, adScreenId and adUnitId always equal it.
     */
    var screenId: String = ""
    var screenName: String by ::screenId
    val placementName: String get() = screenId
    val adScreenId: String get() = screenId
    val adUnitId: String get() = screenId

    var showListener: IKShowWidgetAdListener? = null
    var showAdListener: IKShowWidgetAdListener? by ::showListener
    var showWidgetAdListener: IKShowWidgetAdListener? by ::showListener
    var fallbackShowListener: IKShowWidgetAdListener? = null

    /** A load or show is under way. */
    var isShowingAd = false
    /**
     * Both aliases share isShowingAd's storage; loadAdCore sets it true before launching the load.
     */
    var isLoading: Boolean by ::isShowingAd
    var isAdLoading: Boolean by ::isShowingAd

    /** An ad has been shown in this slot. */
    var hasShown = false
    var adShown: Boolean by ::hasShown
    var isAdShowing: Boolean by ::hasShown
    val isAdLoaded: Boolean get() = hasShown

    /**
     * Cleared by the first loadAdCore overload and set by reloadAfter, so isRecall tells a timed
     * reload from the app's own load.
     */
    var reloadPending = false
    var adLoadRequested = false
    fun isRecall(): Boolean = reloadPending

    /**
     * adLayout aliases mAdLayout; tempAdLayout is the fallback showNativeNormal uses when
     * mAdLayout is null.
     */
    var mAdLayout: IkmWidgetAdLayout? = null
    var adLayout: IkmWidgetAdLayout? by ::mAdLayout
    var tempAdLayout: IkmWidgetAdLayout? = null
    /**
     * Layout resource of the loading view; -1 means none is inflated.
     */
    var mLoadingAdLayout: Int = -1
    /**
     * Switched to BANNER_LAYOUT when the screen's format is native banner.
     */
    var nativeTemplate: IKNativeTemplate = IKNativeTemplate.NORMAL_LAYOUT
    var mCurrentAdFormat: String = ""
    var adFormat: IKAdFormat? = null
        private set

    /** Holds the loading layout while an ad is requested; the shown ad goes into adViewLayout. */
    var loadingAdContainer: ViewGroup? = FrameLayout(context)
    var loadingContainer: ViewGroup? by ::loadingAdContainer
    /**
     * Throws if loadingAdContainer has been set to null.
     */
    val adContainerView: View get() = loadingAdContainer!!
    /**
     * Receives the shown ad's view; it is cleared at each new load and by destroyOldAd.
     */
    var adViewLayout: ViewGroup? = FrameLayout(context)

    /**
     * One holder is handed to the auto-reload launch, attach, detach and cancel actions, so all of
     * them work on the same job slot.
     */
    private val reloadJob = Ref.ObjectRef<Job?>()

    /** The ad on show; its view replaces what the slot held. */
    var ccAdView: IKSdkBaseLoadedAd? = null
        set(value) {
            field = value
            // A null ad, or one whose loadedAd isn't a View, is stored but leaves the layout as it
            // was.
            val view = (value?.loadedAd as? View) ?: return
            (view.parent as? ViewGroup)?.removeView(view)
            // The view was just taken from any earlier parent, because Android refuses to add a
            // view that already has one; it then replaces everything in the layout.
            adViewLayout?.removeAllViews()
            adViewLayout?.addView(view)
        }

    init {
        // adViewLayout goes in first, so the loading container added after it draws on top while
        // an ad loads.
        addView(adViewLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loadingAdContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setAdFormat(format: IKAdFormat) {
        adFormat = format
    }

    /** Whether the loading (shimmer) layout shows while the slot's ad is requested. */
    var shimmerEnabled = true

    /**
     * Read only at the start of a load, so changing it mid-load doesn't remove a loading view
     * already shown.
     */
    fun setEnableShimmer(enable: Boolean) {
        shimmerEnabled = enable
    }

    fun hideShimmer() {
        loadingAdContainer?.removeAllViews()
    }

    fun loadAdCore(screen: String, listener: IKShowWidgetAdListener?) {
        screenId = screen
        showListener = listener
        // A call from the app counts as a fresh load, not a timed reload.
        reloadPending = false
        // Marked before the coroutine starts, because a launch on the main dispatcher runs later.
        isShowingAd = true
        uiScope.launch { loadAdCore(this@IKWidgetAdViewCore) }
    }

    fun loadAdCore(screen: String, displayWidgetAdView: IkmDisplayWidgetAdView, listener: IKShowWidgetAdListener?) {
        screenId = screen
        showListener = listener
        isShowingAd = true
        // Shows an ad loaded ahead of time instead of loading one; reloadPending is left as it is.
        uiScope.launch { showWithDisplayAdViewCore(this@IKWidgetAdViewCore, screen, displayWidgetAdView) }
    }

    /** Shows the screen's backup ad of [format] when the configured one fails. */
    fun handleShowFail(screen: String, format: IKAdFormat, listener: IKShowWidgetAdListener?) {
        uiScope.launch { showBannerAdCoroutine(listener, format, screen, this@IKWidgetAdViewCore) }
    }

    fun showNativeNormal(key: String, listener: IKShowWidgetAdListener, iKSdkProdWidgetDetail: IKSdkProdWidgetDetailDto) {
        setAdFormat(IKAdFormat.NATIVE)
        mCurrentAdFormat = "native"
        AdEvents.logAdAction("native", "pre_show", key)
        // Falls back to tempAdLayout when no layout is set; with neither, the show fails with
        // VIEW_GROUP_NULL.
        val layout = mAdLayout ?: tempAdLayout
        if (layout == null) {
            listener.onAdShowFail(IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL))
            return
        }
        mAdLayout = layout
        AdLoadManager.showWidgetAd(key, this, layout, iKSdkProdWidgetDetail,
            ShowNativeNormalListener(this, key, listener, iKSdkProdWidgetDetail))
    }

    /** Loads the slot again some time after an ad showed, while the slot is on screen. */
    fun autoReload(dto: IKSdkProdWidgetDetailDto) {
        // If the slot is attached, the reload is scheduled at once. Otherwise an attach listener
        // schedules it when the slot reaches a window, with the same 60 000 ms interval.
        if (isAttachedToWindow) AutoReloadLaunchAction(reloadJob, this, AUTO_RELOAD_TIME)()
        else addOnAttachStateChangeListener(AutoReloadAttachListener(this, reloadJob, this, AUTO_RELOAD_TIME))
        // Added on every call, whichever path ran above, so detaching can act on the shared job.
        addOnAttachStateChangeListener(AutoReloadDetachListener(this, reloadJob))
    }

    suspend fun reloadAfter(time: Long) {
        // Suspends for the given number of ms; if the coroutine is cancelled meanwhile, nothing
        // below runs.
        delay(time)
        reloadPending = true
        reCallLoadAdCore(this)
    }

    fun destroyOldAd() {
        // Views are removed first, because setting ccAdView to null leaves the layout untouched.
        adViewLayout?.removeAllViews()
        ccAdView = null
    }

    fun destroyAd() {
        // The shared reload job goes to the cancel action first. Cancelling uiScope last stops any
        // launch still running, and later launches won't start.
        AutoReloadCancelAction(reloadJob)()
        destroyOldAd()
        runCatching { uiScope.cancel() }
    }

    private companion object {
        /**
         * Interval in ms used by autoReload: 60 000 ms, one minute.
         */
        const val AUTO_RELOAD_TIME = 60_000L
    }
}

/** The first load of a slot: checks, then the engine's show for the screen's configured format. */
private suspend fun loadAdCore(core: IKWidgetAdViewCore) {
    val screen = core.screenId
    if (!PremiumChecker.isPremium()) {
        TraceLog.d("IkmWidgetAdView", "can not show")
        core.isShowingAd = false
        core.showListener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
        return
    }
    AdEvents.logAdAction("widget", "pre_show", screen)
    // From here on, every failure goes through this wrapper of the app's listener rather than the
    // listener itself.
    val listener = WidgetAdListener(core, core.showListener, screen)
    // Only GONE stops the load; an INVISIBLE slot still loads.
    if (core.visibility == View.GONE) {
        listener.onAdShowFail(IKAdError(IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE))
        return
    }
    // A missing repository and a screen with no row both end in NO_SCREEN_ID_AD.
    val dto = AdDataRepository.getInstance()?.getProdWidgetDetail(screen)
    if (dto == null) {
        listener.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
        return
    }
    // An enable of null counts as off, the same as false.
    if (dto.enable != true) {
        listener.onAdShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
        return
    }
    core.adViewLayout?.removeAllViews()
    // Inflated only when a layout resource is set (not -1) and shimmer is on. The inflated view,
    // attached to loadingAdContainer, replaces any earlier loading view.
    if (core.mLoadingAdLayout != -1 && core.shimmerEnabled) {
        core.loadingAdContainer?.removeAllViews()
        LayoutInflater.from(core.context).inflate(core.mLoadingAdLayout, core.loadingAdContainer, true)
    }
    // Matches the config's format string against each IKAdFormat value. Each branch records the
    // format, logs pre_show under its tag, and hands the slot, config and a listener wrapper to
    // that format's loader. For example, a config whose adFormat equals IKAdFormat.MREC.value goes
    // to MrecAdManager.showAd. Any other format, or null, fails with DISABLE_SHOW.
    when (dto.adFormat) {
        IKAdFormat.BANNER.value -> {
            core.setAdFormat(IKAdFormat.BANNER)
            core.mCurrentAdFormat = "banner"
            AdEvents.logAdAction("banner", "pre_show", screen)
            RewardedAdManager.showBannerAd(screen, core, dto, LoadAdCoreAdShowListener(core, dto, listener, screen))
        }
        IKAdFormat.MREC.value -> {
            core.setAdFormat(IKAdFormat.MREC)
            core.mCurrentAdFormat = "mrec"
            AdEvents.logAdAction("mrec", "pre_show", screen)
            MrecAdManager.showAd(screen, core, dto, IKWidgetAdViewCoreLoadAdCoreMrecListener(core, dto, listener, screen))
        }
        IKAdFormat.BANNER_INLINE.value -> {
            core.setAdFormat(IKAdFormat.BANNER_INLINE)
            core.mCurrentAdFormat = "banner_inline"
            AdEvents.logAdAction("banner_inline", "pre_show", screen)
            InlineBannerLoader.requestInlineAd(screen, core, dto, IKWidgetAdViewCoreLoadAdCoreBannerInlineListener(core, dto, listener, screen))
        }
        IKAdFormat.BANNER_COLLAPSE.value -> {
            core.setAdFormat(IKAdFormat.BANNER_COLLAPSE)
            core.mCurrentAdFormat = "banner_collapse"
            AdEvents.logAdAction("banner_collapse", "pre_show", screen)
            BannerCollapseLoader.launchWidgetAd(screen, core, dto, IKWidgetAdViewCoreLoadAdCoreBannerCollapseListener(core, dto, listener, screen))
        }
        IKAdFormat.NATIVE.value -> core.showNativeNormal(screen, listener, dto)
        IKAdFormat.NATIVE_BANNER.value -> {
            // Native banner differs only by this template, set before the same native path runs.
            core.nativeTemplate = IKNativeTemplate.BANNER_LAYOUT
            core.showNativeNormal(screen, listener, dto)
        }
        else -> listener.onAdShowFail(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
    }
}
