/*
 * Shows a server-configured ad inside a FrameLayout. loadAd asks SDKBaseController for the
 * screen's BannerAdsDto and picks the first enabled detail for the dto's bannerAdsType. It then
 * inflates a matching container, keeps it in adGroup and passes it to a private helper that calls
 * the native or banner controller. The five-argument loadAd, reCallLoadAd and loadAdFS each wrap
 * the caller's listener so that adLoaded, loading and recall follow the outcome. reCallLoadAd
 * reuses the screen, layoutType, layoutAd and adGroup kept by the last load, so it relies on a
 * load having run first.
 */
package com.meltato.android.sdk.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bmik.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.bmik.android.sdk.tracking.SDKTrackingController
import kotlin.Pair
import com.meltato.android.sdk.R
import com.meltato.android.sdk.SDKBaseApplication
import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.core.SDKDataHolder
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.AdsName
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.sdk_bmik.AdsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Shows a native, native banner or banner ad in this frame, picked by the server configuration for
 * the screen. Both constructors need an AttributeSet.
 */
open class IkmWidgetAdView : FrameLayout {
    /**
     * Becomes true only inside a wrapper's onAdsLoaded, after the caller has been told. Every load
     * entry clears it at the start, and loadAd's failure wrapper clears it again unless a recall
     * is under way.
     */
    private var adLoaded = false
    /**
     * Set by reCallLoadAd and cleared only by loadAd; loadAdFS leaves it as it is. loadAd's
     * failure wrapper reads it to decide whether to clear adLoaded.
     */
    private var recall = false
    /**
     * Set to true when a load entry starts and back to false when that entry's wrapper receives
     * either outcome.
     */
    private var loading = false
    /**
     * Read when a container is prepared: loadBannerAds shows or hides bannerAds_loading, and
     * loadNativeAdsCustom and loadAdFS show or hide nativeAdShimmer_container. The plain native
     * and native banner helpers do not read it.
     */
    open var enableShimmer: Boolean = true
    /**
     * Written only by setCcAdView and read only by destroyAd, which destroys its loadedAd when
     * that is a NativeAd.
     */
    private var loadedAdsDto: BaseLoadedAdsDto<*>? = null
    /**
     * Set by the controllers' show callbacks. destroyAd destroys it when it is a NativeAd.
     */
    var currentAdViewItem: Any? = null
    /**
     * Container layout inflated for NATIVE_AD in loadAd. enableFullView, the IkmWidgetAdLayout
     * overload and loadAdFS each overwrite it, and the new value stays for later loadAd calls.
     * loadAdFS inflates the full layout directly instead of reading this field.
     */
    private var adLayoutRes = R.layout.layout_native_ad_contain
    /**
     * When non-null, NATIVE_AD loads and recalls go through the custom helpers with this layout.
     * Nothing in this class clears it.
     */
    private var layoutAd: IkmWidgetAdLayout? = null
    /**
     * A value of 0 means no shimmer layout is inflated and its container is hidden.
     */
    private var shimmerLayoutRes = R.layout.shimmer_loading_native
    /**
     * Container for NATIVE_BANNER_AD in loadAd. Unlike adLayoutRes, it cannot change.
     */
    private val customLayoutRes = R.layout.layout_custom_native_control
    /**
     * screen selects the ad configuration; trackingScreen is only sent with tracking events.
     */
    private var screen = ""
    private var trackingScreen = ""
    /**
     * Kept for reCallLoadAd's NATIVE_AD path when no layoutAd is set. The native banner recall
     * ignores it and passes NORMAL_LAYOUT.
     */
    private var layoutType: AdsLayoutType = AdsLayoutType.NORMAL_LAYOUT
    /**
     * Only loadAd assigns it in this class, and always to OLD.
     */
    private var loadMode = LoadMode.OLD
    /**
     * Container most recently added by loadAd or loadAdFS. reCallLoadAd hands it to the reload
     * helpers, so a recall shows its ad in that container. It stays null until one of those loads
     * has inflated a container.
     */
    private var adGroup: ViewGroup? = null
    /**
     * Once set by enableFullView it stays true. It only changes which layout the IkmWidgetAdLayout
     * overload of loadAd picks.
     */
    private var fullView = false

    /**
     * Passes defStyleAttr 0 to the three-argument constructor, whose body runs before this one.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        applyStyledAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyStyledAttributes(context, attrs)
    }

    /**
     * The preview layout comes from ikwad_preview_layout. If that attribute is present but not a
     * resource, the banner control layout is used instead. The first non-null dto from loadAd
     * removes the preview.
     */
    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        // With null attrs nothing is inflated, and the view stays empty until a load adds a
        // container.
        if (attrs != null) {
            val array: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.IkmWidgetAdView)
            // Without the attribute, no preview is added.
            if (array.hasValue(R.styleable.IkmWidgetAdView_ikwad_preview_layout)) {
                val layoutRes = array.getResourceId(
                    R.styleable.IkmWidgetAdView_ikwad_preview_layout, -1
                )
                // getResourceId returns the -1 default when the attribute's value is not a
                // resource reference.
                if (layoutRes != -1) {
                    // attachToRoot is true, so the preview's root becomes a direct child, with its
                    // layout_* attributes applied against this FrameLayout.
                    LayoutInflater.from(context).inflate(layoutRes, this, true)
                } else {
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_banner_control, this, true
                    )
                }
            }
            // TypedArray instances come from a shared pool and must be recycled once read; nothing
            // reads the array after this.
            array.recycle()
        }
    }

    fun isAdLoaded(): Boolean = adLoaded

    /**
     * True from the start of reCallLoadAd until the next loadAd.
     */
    fun isRecall(): Boolean = recall

    /**
     * Used with the plain loadAd, this leaves NATIVE_AD containers on
     * layout_native_ad_contain_custom until another overload changes adLayoutRes. The
     * IkmWidgetAdLayout overload reads fullView and overwrites adLayoutRes itself.
     */
    fun enableFullView() {
        fullView = true
        adLayoutRes = R.layout.layout_native_ad_contain_custom
    }

    /**
     * The result is reported only through adsListener. Example: a dto with bannerAdsType NATIVE_AD
     * and details [BANNER_AD enabled, NATIVE_AD disabled] fails, because only an enabled detail of
     * the dto's own type is accepted. With [NATIVE_AD disabled, NATIVE_AD enabled], the second
     * entry is used.
     */
    fun loadAd(
        context: Context?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        adsListener: CustomSDKAdsListenerAdapter?
    ) {
        // The context argument is never read; every load in this path inflates and shows with
        // SDKBaseApplication.context(), which may be null, hence the check below.
        val context = SDKBaseApplication.context()
        // Stored before any gate, so a later reCallLoadAd targets this screen even when this load
        // fails early.
        this.screen = screen
        this.trackingScreen = trackingScreen
        // Lets a later reCallLoadAd go ahead.
        loadMode = LoadMode.OLD
        this.layoutType = layoutType
        // The flags are reset before the gates below, which may report failure synchronously
        // through the wrapper; that sets loading back to false.
        adLoaded = false
        loading = true
        recall = false
        // The wrapper updates this view's flags and forwards each event to adsListener. It is the
        // listener every helper below receives.
        val adListener: CustomSDKAdsListenerAdapter = object : CustomSDKAdsListenerAdapter() {
            // Clicks change no state here; they are only forwarded.
            override fun onAdClick() {
                super.onAdClick()
                adsListener?.onAdClick()
            }

            override fun onAdsLoadFail() {
                super.onAdsLoadFail()
                // isRecall() is read when this callback fires, not when loadAd started. A late
                // failure from this load that arrives after reCallLoadAd has begun leaves adLoaded
                // as it is.
                if (!isRecall()) adLoaded = false
                loading = false
                adsListener?.onAdsLoadFail()
            }

            override fun onAdsLoaded() {
                super.onAdsLoaded()
                // The caller is notified before adLoaded becomes true, so isAdLoaded() called from
                // inside the caller's onAdsLoaded still returns false.
                adsListener?.onAdsLoaded()
                adLoaded = true
                loading = false
            }
        }
        // These early exits run the wrapper synchronously, so adsListener.onAdsLoadFail fires
        // before loadAd returns and nothing is removed from the view.
        if (context == null) {
            AdsLogger.log("IkmWidgetAdView handleShowBannerAdsType viewGroup not active")
            adListener.onAdsLoadFail()
            return
        }
        // Only GONE stops the load; an INVISIBLE view still requests and shows an ad.
        if (this.visibility == GONE) {
            AdsLogger.log("IkmWidgetAdView handleShowBannerAdsType viewGroup not active")
            adListener.onAdsLoadFail()
            return
        }
        // When checkHasLoadAds() is false, loading still goes ahead if a native ad is already
        // ready. Only when both are false does the call fail at once.
        if (!IkmSdkUtils.checkHasLoadAds()) {
            AdsLogger.log("IkmWidgetAdView can not show")
            if (!SDKBaseController.instance.isNativeAdReady()) {
                adListener.onAdsLoadFail()
                return
            }
        }
        // Every view change happens in this callback, which receives the screen's dto or null. The
        // flags set above stay as they are until it reports an outcome.
        SDKBaseController.instance.getBannerAdsDto(screen) {
            if (it == null) {
                AdsLogger.log("IkmWidgetAdView handleShowBannerAdsType no itemAd")
                adListener.onAdsLoadFail()
                return@getBannerAdsDto
            }
            // Runs only after a non-null dto arrives. A null dto keeps the preview layout or the
            // previous ad on screen.
            this.removeAllViews()
            // An exception while inflating or adding a container, or one escaping a helper,
            // becomes a failure. The views removed above are not restored.
            try {
                // bannerAdsType is compared with each AdsType's value, and the chosen detail must
                // carry the same type value.
                if (it.bannerAdsType == AdsType.NATIVE_BANNER_AD.value) {
                    // Takes the first detail of the matching type that has enableAds set. Disabled
                    // entries are skipped, and none left means failure.
                    val itemNative = it.adsDetails.find { ads ->
                        ads.adsType == AdsType.NATIVE_BANNER_AD.value && ads.enableAds
                    }
                    // Also reached when the screen's detail list is empty.
                    if (itemNative == null) {
                        AdsLogger.log("IkmWidgetAdView NATIVE_BANNER_AD screen disable")
                        adListener.onAdsLoadFail()
                        return@getBannerAdsDto
                    }
                    // Inflated with no parent, so the layout_* attributes on the file's root are
                    // not applied. The view is then added with this FrameLayout's default params.
                    val view = LayoutInflater.from(context).inflate(
                        customLayoutRes,
                        null,
                        false
                    )
                    // A root that is not a ViewGroup fails the load. The views were already
                    // removed, so the frame is left empty.
                    val viewGroup = view as? ViewGroup
                    if (viewGroup == null) {
                        AdsLogger.log("IkmWidgetAdView NATIVE_BANNER_AD viewGroup null")
                        adListener.onAdsLoadFail()
                        return@getBannerAdsDto
                    }
                    // adGroup is kept so reCallLoadAd can show a new ad into the same container
                    // without inflating again.
                    this.adGroup = viewGroup
                    this.addView(viewGroup)
                    // Passes the caller's layoutType and enable true. Failures from the controller
                    // reach adListener through mapCallBackup.
                    loadNativeBannerAds(
                        context,
                        viewGroup,
                        screen,
                        trackingScreen,
                        layoutType,
                        true,
                        itemNative,
                        it,
                        adListener
                    )
                } else if (it.bannerAdsType == AdsType.NATIVE_AD.value) {
                    // Same selection rule as the native banner branch, applied to NATIVE_AD
                    // details.
                    val itemNative = it.adsDetails.find { ads ->
                        ads.adsType == AdsType.NATIVE_AD.value && ads.enableAds
                    }
                    if (itemNative == null) {
                        AdsLogger.log("IkmWidgetAdView NATIVE_AD screen disable")
                        adListener.onAdsLoadFail()
                        return@getBannerAdsDto
                    }
                    // adLayoutRes decides the container: layout_native_ad_contain by default, or
                    // the custom or full variant after enableFullView, the IkmWidgetAdLayout
                    // overload or loadAdFS.
                    val view = LayoutInflater.from(context).inflate(
                        adLayoutRes,
                        null,
                        false
                    )
                    val viewGroup = view as? ViewGroup
                    if (viewGroup == null) {
                        AdsLogger.log("IkmWidgetAdView NATIVE_AD viewGroup null")
                        adListener.onAdsLoadFail()
                        return@getBannerAdsDto
                    }
                    this.addView(viewGroup)
                    this.adGroup = viewGroup
                    // layoutAd is set only by the overload that takes an IkmWidgetAdLayout or by
                    // loadAdFS. Once set, it stays for every later loadAd call on this view.
                    if (layoutAd != null) {
                        // The custom helper also fills nativeAdShimmer_container from
                        // shimmerLayoutRes and always passes NORMAL_LAYOUT, so the caller's
                        // layoutType is not used on this path.
                        loadNativeAdsCustom(
                            context,
                            viewGroup,
                            screen,
                            trackingScreen,
                            true,
                            itemNative,
                            it,
                            layoutAd!!,
                            adListener
                        )
                    } else {
                        // Without a custom layout, the caller's layoutType goes to showNativeAd.
                        loadNativeAds(
                            context,
                            viewGroup,
                            screen,
                            trackingScreen,
                            layoutType,
                            true,
                            itemNative,
                            it,
                            adListener
                        )
                    }

                } else {
                    // Every bannerAdsType other than the two native types is treated as a banner
                    // here. reCallLoadAd instead fails on unknown types.
                    val itemBanner = it.adsDetails.find { ads ->
                        ads.adsType == AdsType.BANNER_AD.value && ads.enableAds
                    }
                    if (itemBanner == null) {
                        AdsLogger.log("IkmWidgetAdView BANNER_AD screen disable")
                        adListener.onAdsLoadFail()
                        return@getBannerAdsDto
                    }
                    // The banner container is fixed; loadBannerAds looks inside it for
                    // bannerAds_loading and bannerAds_container.
                    val view = LayoutInflater.from(context).inflate(
                        R.layout.layout_banner_control,
                        null,
                        false
                    )
                    val viewGroup = view as? ViewGroup
                    if (viewGroup == null) {
                        AdsLogger.log("IkmWidgetAdView BANNER viewGroup null")
                        adListener.onAdsLoadFail()
                        return@getBannerAdsDto
                    }
                    this.addView(viewGroup)
                    this.adGroup = viewGroup
                    // isCollapseBanner is taken from the dto, not from the chosen detail.
                    loadBannerAds(
                        context,
                        viewGroup,
                        screen,
                        trackingScreen,
                        true,
                        itemBanner,
                        it,
                        it.isCollapseBanner,
                        adListener
                    )
                }
            } catch (e: Exception) {
                // A null message is logged as the text null.
                AdsLogger.log(e.message.toString())
                adListener.onAdsLoadFail()
            }
        }
    }

    /**
     * Reuses screen, trackingScreen, layoutType and adGroup from the last load and does not clear
     * the view. With a null adGroup the native and banner show calls are skipped inside the reload
     * helpers.
     */
    fun reCallLoadAd(
        adsListener: CustomSDKAdsListenerAdapter?
    ) {
        // Set before anything else, so a late failure callback from an earlier loadAd no longer
        // clears adLoaded.
        recall = true
        adLoaded = false
        loading = true
        // Unlike loadAd's wrapper, onAdClick here does not call super before forwarding.
        val adListener: CustomSDKAdsListenerAdapter = object : CustomSDKAdsListenerAdapter() {
            override fun onAdClick() {
                adsListener?.onAdClick()
            }

            // adLoaded is already false from the start of the recall, so a failure leaves it
            // false.
            override fun onAdsLoadFail() {
                super.onAdsLoadFail()
                loading = false
                adsListener?.onAdsLoadFail()
            }

            override fun onAdsLoaded() {
                super.onAdsLoaded()
                // Listener first, then adLoaded, as in loadAd.
                adsListener?.onAdsLoaded()
                adLoaded = true
                loading = false
            }
        }
        // Uses the view's own context, not the application context, and every reload helper below
        // receives it.
        if (this.context == null) {
            AdsLogger.log("IkmWidgetAdView reCallLoadAd viewGroup not active")
            adListener.onAdsLoadFail()
            return
        }
        if (this.visibility == GONE) {
            AdsLogger.log("IkmWidgetAdView reCallLoadAd viewGroup not active")
            adListener.onAdsLoadFail()
            return
        }
        // Same availability gate as loadAd.
        if (!IkmSdkUtils.checkHasLoadAds()) {
            AdsLogger.log("IkmWidgetAdView reCallLoadAd can not show")
            if (!SDKBaseController.instance.isNativeAdReady()) {
                adListener.onAdsLoadFail()
                return
            }
        }
        // With any loadMode other than OLD, no load starts and the listener receives no callback.
        if (loadMode == LoadMode.OLD) {
            // The dto is fetched again, so a configuration change since loadAd can switch the
            // format. The stored adGroup is still the container that loadAd inflated.
            SDKBaseController.instance.getBannerAdsDto(screen) {
                if (it == null) {
                    AdsLogger.log("IkmWidgetAdView reCallLoadAd no itemAd")
                    adListener.onAdsLoadFail()
                    return@getBannerAdsDto
                }
                try {
                    // Checks NATIVE_AD first; the detail selection rule is the same as in loadAd.
                    if (it.bannerAdsType == AdsType.NATIVE_AD.value) {
                        val itemNative = it.adsDetails.find { ads ->
                            ads.adsType == AdsType.NATIVE_AD.value && ads.enableAds
                        }
                        if (itemNative == null) {
                            AdsLogger.log("IkmWidgetAdView reCallLoadAd NATIVE_AD screen disable")
                            adListener.onAdsLoadFail()
                            return@getBannerAdsDto
                        }
                        AdsLogger.log("IkmWidgetAdView reCallLoadAd NATIVE_AD start load 2")
                        // No readiness check for a native ad is made here, unlike the native
                        // banner and banner recalls.
                        if (layoutAd != null) {
                            reLoadNativeAdsCustom(
                                context,
                                adGroup,
                                screen,
                                trackingScreen,
                                true,
                                itemNative,
                                layoutAd!!,
                                adListener
                            )
                        } else {
                            // Uses the layoutType stored by the last loadAd.
                            reLoadNativeAds(
                                context,
                                adGroup,
                                screen,
                                trackingScreen,
                                layoutType,
                                true,
                                itemNative,
                                adListener
                            )
                        }

                    } else if (it.bannerAdsType == AdsType.NATIVE_BANNER_AD.value) {
                        val itemNative = it.adsDetails.find { ads ->
                            ads.adsType == AdsType.NATIVE_BANNER_AD.value && ads.enableAds
                        }
                        if (itemNative == null) {
                            AdsLogger.log("IkmWidgetAdView reCallLoadAd NATIVE_BANNER_AD screen disable")
                            adListener.onAdsLoadFail()
                            return@getBannerAdsDto
                        }
                        // A null controller is treated like one with no native banner ready.
                        val nativeController = SDKBaseController.instance.nativeAdsController
                        // A native banner recall only goes ahead when the controller already holds
                        // one. It always uses NORMAL_LAYOUT and enable false, whatever layoutType
                        // the first load used.
                        if (nativeController != null && nativeController.isNativeBannerReady()) {
                            reloadNativeBannerAds(
                                context,
                                adGroup,
                                screen,
                                trackingScreen,
                                AdsLayoutType.NORMAL_LAYOUT,
                                false,
                                itemNative,
                                it,
                                adListener
                            )
                        } else {
                            AdsLogger.log("IkmWidgetAdView reCallLoadAd NATIVE_AD no Ad to show")
                            adListener.onAdsLoadFail()
                            return@getBannerAdsDto
                        }
                    } else if (it.bannerAdsType == AdsType.BANNER_AD.value) {
                        val itemBanner = it.adsDetails.find { ads ->
                            ads.adsType == AdsType.BANNER_AD.value && ads.enableAds
                        }
                        if (itemBanner == null) {
                            AdsLogger.log("IkmWidgetAdView reCallLoadAd BANNER_AD screen disable")
                            adListener.onAdsLoadFail()
                            return@getBannerAdsDto
                        }
                        // A banner recall needs a banner already ready in the controller;
                        // otherwise it fails without requesting one.
                        if (SDKBaseController.instance.bannerAdsController?.isBannerReady() != true) {
                            AdsLogger.log("IkmWidgetAdView reCallLoadAd start load 1")
                            adListener.onAdsLoadFail()
                            return@getBannerAdsDto
                        }
                        AdsLogger.log("IkmWidgetAdView reCallLoadAd start load 2")
                        // The companion helper passes the stored adGroup to showBannerAd with an
                        // extra true argument and reports failures directly.
                        reLoadBannerAds(
                            context,
                            adGroup,
                            screen,
                            trackingScreen,
                            true,
                            itemBanner,
                            it.isCollapseBanner,
                            adListener
                        )
                    } else {
                        AdsLogger.log("IkmWidgetAdView reCallLoadAd no format ad found")
                        adListener.onAdsLoadFail()
                        return@getBannerAdsDto
                    }
                } catch (e: Exception) {
                    AdsLogger.log("IkmWidgetAdView reCallLoadAd " + e.message)
                    adListener.onAdsLoadFail()
                }
            }
        }
    }

    /**
     * Destroys both the cached loaded ad and the last shown item. Neither field is cleared
     * afterwards.
     */
    fun destroyAd() {
        // Each object goes to destroyNativeAd, which ignores anything that is not a NativeAd and
        // also destroys a NativeAdView found in the current container.
        if (loadedAdsDto?.loadedAd != null) {
            destroyNativeAd(loadedAdsDto?.loadedAd)
        }
        if (currentAdViewItem != null) {
            destroyNativeAd(currentAdViewItem)
        }
    }

    /**
     * A null dto, or one without a loaded ad, keeps the previously stored value.
     */
    fun setCcAdView(loadedAdsDto: BaseLoadedAdsDto<*>?) {
        if (loadedAdsDto?.loadedAd == null) return
        this.loadedAdsDto = loadedAdsDto
    }

    /**
     * The context argument is ignored: the application context is used and layoutType is
     * NORMAL_LAYOUT. layoutAd, adLayoutRes and shimmerLayoutRes keep whatever earlier calls set.
     */
    fun loadAd(context: Context?, screen: String, trackingScreen: String,
               adsListener: CustomSDKAdsListenerAdapter?) {
        loadAd(SDKBaseApplication.context(), screen, trackingScreen, AdsLayoutType.NORMAL_LAYOUT, adsListener)
    }

    /**
     * enableFullView must be called before this overload for the full layout to be picked;
     * otherwise the custom container is used. A layoutLoading of 0 hides the shimmer.
     */
    fun loadAd(context: Context?, layoutLoading: Int, layoutAd: IkmWidgetAdLayout, screen: String,
               trackingScreen: String, adsListener: CustomSDKAdsListenerAdapter?) {
        // The choice stays for later loadAd calls made through the other overloads.
        this.adLayoutRes = if (fullView) {
            R.layout.layout_native_ad_contain_full
        } else {
            R.layout.layout_native_ad_contain_custom
        }
        // From here on, every NATIVE_AD load and recall of this view uses the custom helpers.
        this.layoutAd = layoutAd
        // Read only by loadNativeAdsCustom and loadAdFS, and only when enableShimmer is true.
        this.shimmerLayoutRes = layoutLoading
        loadAd(SDKBaseApplication.context(), screen, trackingScreen, AdsLayoutType.NORMAL_LAYOUT,
            adsListener)
    }

    /**
     * Always shows a native ad full screen through showNativeAdFullScreen. It skips the visibility
     * check and leaves recall, loadMode and layoutType as they were.
     */
    fun loadAdFS(
        context: Context?,
        layoutAd: IkmWidgetAdLayout,
        screen: String,
        trackingScreen: String, adsListener: CustomSDKAdsListenerAdapter?
    ) {
        // Stored for later loadAd calls; this method's own container is inflated from the same
        // layout directly.
        this.adLayoutRes = R.layout.layout_native_ad_contain_full
        this.layoutAd = layoutAd
        this.shimmerLayoutRes = 0
        this.screen = screen
        this.trackingScreen = trackingScreen
        adLoaded = false
        loading = true
        // onAdClick is not overridden, so clicks are not forwarded to adsListener on this path.
        val adListener: CustomSDKAdsListenerAdapter = object : CustomSDKAdsListenerAdapter() {
            override fun onAdsLoadFail() {
                super.onAdsLoadFail()
                adLoaded = false
                loading = false
                AdsLogger.log("IkmWidgetAdView loadAdFS onAdsLoadFail")
                adsListener?.onAdsLoadFail()
            }

            override fun onAdsLoaded() {
                super.onAdsLoaded()
                adsListener?.onAdsLoaded()
                adLoaded = true
                AdsLogger.log("IkmWidgetAdView loadAdFS onAdsLoaded")
                loading = false
            }
        }
        // Here the passed context is checked and later used for the shimmer and the show call; the
        // container itself is inflated with the view's context.
        if (context == null) {
            AdsLogger.log("IkmWidgetAdView loadAdFS viewGroup not active")
            adListener.onAdsLoadFail()
            return
        }
        if (!IkmSdkUtils.checkHasLoadAds()) {
            AdsLogger.log("IkmWidgetAdView loadAdFS can not show")
            if (!SDKBaseController.instance.isNativeAdReady()) {
                adListener.onAdsLoadFail()
                return
            }
        }
        // Fallback ad detail, used when the screen has no usable native configuration
        val defaultKey = "V2bNaARhAU61pZy3sb/WJ+uViv+5nI6LAtw80u3DsC11XeMT616nFCMDZNZ6jKZo"
        // Stays empty if the lookup throws or returns null. In that case only a configured detail
        // with a unit id can be shown.
        var defaultAdUnitId = ""
        if (defaultKey.isNotBlank()) {
            runCatching {
                defaultAdUnitId = SDKDataHolder.getDefaultString(defaultKey) ?: ""
            }
        }
        // Replaced by the configured detail only when that detail has a non-blank unit id for its
        // own network.
        var itemNative: AdsDetail =
            AdsDetail(
                AdsName.AD_MOB.value,
                defaultAdUnitId,
                AdsType.NATIVE_AD.value,
                true
            )
        // Asks for the screen's native AdsDetail rather than a BannerAdsDto, so bannerAdsType
        // plays no part here.
        SDKBaseController.instance.getNativeAdsDetailDto(this.screen) {
            // Unlike loadAd, views are cleared before the unit id check. A blank id leaves this
            // view empty.
            removeAllViews()
            // Example: a configured detail whose id for its own network is blank, together with a
            // non-blank fallback, leaves the AD_MOB fallback detail in place.
            if (it != null && it.adUnitId(it.adsNetwork).isNotBlank()) {
                itemNative = it
            }
            // Fails when neither the configured detail nor the fallback yields a unit id.
            if (itemNative.adUnitId(itemNative.adsNetwork).isBlank()) {
                AdsLogger.log("IkmWidgetAdView loadAdFS default id null")
                adListener.onAdsLoadFail()
                return@getNativeAdsDetailDto
            }
            try {
                val view = LayoutInflater.from(this@IkmWidgetAdView.context)
                    .inflate(R.layout.layout_native_ad_contain_full, null, false)
                val viewGroup = view as? ViewGroup
                if (viewGroup == null) {
                    AdsLogger.log("IkmWidgetAdView loadAdFS viewGroup null")
                    adListener.onAdsLoadFail()
                    return@getNativeAdsDetailDto
                }
                // The container is added and kept as adGroup before the shimmer and show steps, so
                // a later reCallLoadAd reuses it.
                addView(viewGroup)
                adGroup = viewGroup
                // This is the loadAdFS argument, not the application context used by loadAd. The
                // container above is inflated with the view's own context.
                val weakReference = WeakReference(context)
                val context = weakReference.get()
                if (context == null) {
                    AdsLogger.debug("IkmWidgetAdView loadNativeAdsCustom , context null")
                    adListener.onAdsLoadFail()
                }
                val shimmerContainer: ViewGroup? =
                    viewGroup.findViewById(R.id.nativeAdShimmer_container)
                // loadAdFS sets shimmerLayoutRes to 0, so unless another load changes it before
                // this callback runs, the container is hidden even with enableShimmer on.
                if (this.enableShimmer) {
                    shimmerContainer?.visibility = VISIBLE
                    if (shimmerLayoutRes == 0) {
                        shimmerContainer?.visibility = GONE
                    } else {
                        shimmerContainer?.let { container ->
                            container.removeAllViews()
                            container.addView(
                                LayoutInflater.from(context!!).inflate(
                                    shimmerLayoutRes,
                                    null,
                                    false
                                )
                            )
                        }
                    }
                } else {
                    shimmerContainer?.visibility = GONE
                }
                val fail: () -> Unit = {
                    adListener.onAdsLoadFail()
                }
                try {
                    // PRE_SHOW is recorded before the show request, whatever the outcome.
                    SDKTrackingController.trackingAllAds(
                        ActionAdsName.NATIVE,
                        StatusAdsResult.PRE_SHOW,
                        trackingScreen,
                        ActionWithAds.SHOW_ADS,
                        "unknown",
                        "",
                        null
                    )
                    // Both outcomes go straight to adListener, not through mapCallBackup, so
                    // failures are not moved to the main thread.
                    val loadedCallback = object : CustomSDKAdsListenerAdapter() {
                        override fun onAdsLoadFail() {
                            adListener.onAdsLoadFail()
                        }

                        override fun onAdsLoaded() {
                            adListener.onAdsLoaded()
                        }
                    }
                    AdsLogger.debug("IkmWidgetAdView loadNativeAdsCustom ,start show")
                    // With a null nativeAdsController nothing is shown and adListener never hears
                    // back.
                    SDKBaseController.instance.nativeAdsController?.showNativeAdFullScreen(
                        context!!,
                        viewGroup,
                        shimmerContainer,
                        screen,
                        itemNative,
                        trackingScreen,
                        loadedCallback,
                        AdsLayoutType.NORMAL_LAYOUT,
                        layoutAd,
                        this@IkmWidgetAdView
                    )
                } catch (e: Exception) {
                    // An exception in tracking or in the show call reports failure. The container
                    // added above stays attached.
                    fail()
                    AdsLogger.debug("IkmWidgetAdView loadNativeAdsCustom ," + e.stackTraceToString())
                }
            } catch (e: Exception) {
                AdsLogger.log(e.message.toString())
                adListener.onAdsLoadFail()
            }
        }
    }

    // Handles a failed load on the main thread
    private fun mapCallBackup(
        bannerAdsDto: BannerAdsDto,
        callback: CustomSDKAdsListenerAdapter?,
        context: Context,
        screen: String,
        trackingScreen: String
    ) {
        // The scope is created per call and is not tied to the view, so the failure is still
        // delivered after the view is detached. Delivery always happens on a later main-thread
        // pass, even when the show call failed synchronously.
        CoroutineScope(Dispatchers.Main).launch {
            callback?.onAdsLoadFail()
        }
    }

    /**
     * Records PRE_SHOW, sets the loading view from enableShimmer, empties bannerAds_container and
     * asks bannerAdsController to fill viewGroup. Both outcomes hide the loading view before
     * reaching callback.
     */
    private fun loadBannerAds(
        context: Context?,
        viewGroup: ViewGroup?,
        screen: String,
        trackingScreen: String,
        enable: Boolean,
        itemAd: AdsDetail,
        bannerAdsDto: BannerAdsDto,
        isCollapsible: Boolean,
        callback: CustomSDKAdsListenerAdapter?
    ) {
        // The parameter still holds a strong reference, so get() returns the same object. The null
        // check only catches a null argument.
        val weakReference = WeakReference(context)
        val context = weakReference.get()
        if (context == null) {
            AdsLogger.debug("IkmWidgetAdView loadBannerAds , context null")
            callback?.onAdsLoadFail()
            return
        }
        val fail: () -> Unit = {
            callback?.onAdsLoadFail()
        }
        try {
            // PRE_SHOW for BANNER is recorded before any view work.
            SDKTrackingController.trackingAllAds(
                ActionAdsName.BANNER,
                StatusAdsResult.PRE_SHOW,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                "unknown",
                "",
                null
            )
            // apply makes the container the block's receiver; the code inside still names
            // viewGroup explicitly.
            viewGroup?.apply {
                try {
                    // The loading view is shown before the request and hidden on either outcome.
                    val shimmerContainer = viewGroup.findViewById<View>(R.id.bannerAds_loading)
                    if (enableShimmer) {
                        shimmerContainer?.visibility = View.VISIBLE
                    } else {
                        shimmerContainer?.visibility = View.GONE
                    }
                    val bannerAdsContainer = viewGroup.findViewById<FrameLayout>(R.id.bannerAds_container)
                    // Clears a previous banner so two are never stacked in the container.
                    bannerAdsContainer?.removeAllViews()
                    // enable is true when this is called from loadAd, and isCollapsible is passed
                    // through unchanged.
                    SDKBaseController.instance.bannerAdsController?.showBannerAd(
                        context,
                        viewGroup,
                        screen,
                        itemAd,
                        isCollapsible,
                        trackingScreen,
                        enable,
                        object : CustomSDKAdsListenerAdapter() {
                            // Hides the loading view before telling callback, which, when called
                            // from loadAd, sets adLoaded.
                            override fun onAdsLoaded() {
                                shimmerContainer?.visibility = View.GONE
                                callback?.onAdsLoaded()
                            }

                            override fun onAdsLoadFail() {
                                shimmerContainer?.visibility = View.GONE
                                // A load failure goes through mapCallBackup and so reaches the
                                // caller on the main thread. Exceptions in this method call fail()
                                // directly.
                                mapCallBackup(bannerAdsDto, callback, context, screen, trackingScreen)
                            }
                        }
                    )
                } catch (e: Exception) {
                    // Only logged: an exception inside this block does not reach fail(), which
                    // handles exceptions from the tracking call above.
                    AdsLogger.debug("IkmWidgetAdView loadBannerAds,reinflate shimmer: " + e.stackTraceToString())

                }
            }
        } catch (ex: java.lang.Exception) {
            fail()
            AdsLogger.debug("IkmWidgetAdView loadBannerAds ," + ex.stackTraceToString())
        }
    }

    /**
     * Native banner counterpart of loadNativeAds: it also rejects a null viewGroup, records
     * PRE_SHOW under NATIVE_BANNER and sends failures through mapCallBackup.
     */
    private fun loadNativeBannerAds(
        context: Context?,
        viewGroup: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        enable: Boolean,
        itemAd: AdsDetail,
        bannerAdsDto: BannerAdsDto,
        callback: CustomSDKAdsListenerAdapter?
    ) {
        val weakReference = WeakReference(context)
        val context = weakReference.get()
        if (context == null) {
            AdsLogger.debug("IkmWidgetAdView loadNativeBannerAds , context null")
            callback?.onAdsLoadFail()
            return
        }
        // Unlike loadBannerAds, a null container fails at once.
        if (viewGroup == null) {
            AdsLogger.debug("IkmWidgetAdView loadNativeBannerAds , viewGroup null")
            callback?.onAdsLoadFail()
            return
        }
        val fail: () -> Unit = {
            callback?.onAdsLoadFail()
        }
        try {
            SDKTrackingController.trackingAllAds(
                ActionAdsName.NATIVE_BANNER,
                StatusAdsResult.PRE_SHOW,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                "unknown",
                "",
                null
            )
            // Successes reach callback directly, while failures are delayed to the main thread
            // through mapCallBackup.
            val loadedCallback = object : CustomSDKAdsListenerAdapter() {
                override fun onAdsLoaded() {
                    callback?.onAdsLoaded()
                }

                override fun onAdsLoadFail() {
                    mapCallBackup(bannerAdsDto, callback, context, screen, trackingScreen)
                }
            }
            AdsLogger.debug("IkmWidgetAdView loadNativeBannerAds ,start show")
            // The trailing lambda stores the shown item in currentAdViewItem, which destroyAd
            // later releases.
            SDKBaseController.instance.nativeAdsController?.showNativeBannerAd(
                context,
                viewGroup,
                screen,
                itemAd,
                trackingScreen,
                loadedCallback,
                layoutType,
                enable
            ) { currentAdViewItem = it }
        } catch (e: Exception) {
            fail()
            AdsLogger.debug("IkmWidgetAdView loadNativeBannerAds ," + e.stackTraceToString())
        }
    }

    private fun reloadNativeBannerAds(
        context: Context?,
        viewGroup: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        enable: Boolean,
        itemAd: AdsDetail,
        bannerAdsDto: BannerAdsDto,
        callback: CustomSDKAdsListenerAdapter?
    ) {
        val weakReference = WeakReference(context)
        val context = weakReference.get()
        if (context == null) {
            AdsLogger.debug("IkmWidgetAdView reloadNativeBannerAds , context null")
            callback?.onAdsLoadFail()
            return
        }
        if (viewGroup == null) {
            AdsLogger.debug("IkmWidgetAdView reloadNativeBannerAds , viewGroup null")
            callback?.onAdsLoadFail()
            return
        }
        val fail: () -> Unit = {
            callback?.onAdsLoadFail()
        }
        try {
            // Same as loadNativeBannerAds apart from the reload=yes pair on tracking and the extra
            // true argument to showNativeBannerAd.
            SDKTrackingController.trackingAllAds(
                ActionAdsName.NATIVE_BANNER,
                StatusAdsResult.PRE_SHOW,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                "unknown",
                "",
                null,
                Pair("reload", "yes")
            )
            val loadedCallback = object : CustomSDKAdsListenerAdapter() {
                override fun onAdsLoaded() {
                    callback?.onAdsLoaded()
                }

                override fun onAdsLoadFail() {
                    mapCallBackup(bannerAdsDto, callback, context, screen, trackingScreen)
                }
            }
            AdsLogger.debug("IkmWidgetAdView reloadNativeBannerAds ,start show")
            SDKBaseController.instance.nativeAdsController?.showNativeBannerAd(
                context,
                viewGroup,
                screen,
                itemAd,
                trackingScreen,
                loadedCallback,
                layoutType,
                enable,
                true
            ) { currentAdViewItem = it }
        } catch (e: Exception) {
            fail()
            AdsLogger.debug("IkmWidgetAdView reloadNativeBannerAds ," + e.stackTraceToString())
        }
    }

    /**
     * Plain native path, used by loadAd when no custom layout is set. The caller's layoutType and
     * enable go to showNativeAd, and a load failure reaches callback through mapCallBackup.
     */
    private fun loadNativeAds(
        context: Context?,
        viewGroup: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        enable: Boolean,
        itemAd: AdsDetail,
        bannerAdsDto: BannerAdsDto,
        callback: CustomSDKAdsListenerAdapter?
    ) {
        val weakReference = WeakReference(context)
        val context = weakReference.get()
        if (context == null) {
            AdsLogger.debug("IkmWidgetAdView loadNativeAds , context null")
            callback?.onAdsLoadFail()
            return
        }
        if (viewGroup == null) {
            AdsLogger.debug("IkmWidgetAdView loadNativeAds , viewGroup null")
            callback?.onAdsLoadFail()
            return
        }
        val fail: () -> Unit = {
            callback?.onAdsLoadFail()
        }
        try {
            SDKTrackingController.trackingAllAds(
                ActionAdsName.NATIVE,
                StatusAdsResult.PRE_SHOW,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                "unknown",
                "",
                null
            )
            val loadedCallback = object : CustomSDKAdsListenerAdapter() {
                override fun onAdsLoaded() {
                    callback?.onAdsLoaded()
                }

                override fun onAdsLoadFail() {
                    mapCallBackup(bannerAdsDto, callback, context, screen, trackingScreen)
                }
            }
            AdsLogger.debug("IkmWidgetAdView loadNativeAds ,start show")
            SDKBaseController.instance.nativeAdsController?.showNativeAd(
                context,
                viewGroup,
                screen,
                itemAd,
                trackingScreen,
                loadedCallback,
                layoutType,
                enable
            ) { currentAdViewItem = it }
        } catch (e: Exception) {
            fail()
            AdsLogger.debug("IkmWidgetAdView loadNativeAds ," + e.stackTraceToString())
        }
    }

    /**
     * Recall variant of loadNativeAds. It has no null check on viewGroup before tracking, adds a
     * reload=yes tracking tag and an extra true argument, and passes failures straight to callback
     * rather than through mapCallBackup.
     */
    private fun reLoadNativeAds(
        context: Context?,
        viewGroup: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        enable: Boolean,
        itemAd: AdsDetail,
        callback: CustomSDKAdsListenerAdapter?
    ) {
        val weakReference = WeakReference(context)
        val context = weakReference.get()
        if (context == null) {
            callback?.onAdsLoadFail()
            return
        }
        val fail: () -> Unit = {
            callback?.onAdsLoadFail()
        }
        // Tracking runs outside the try, so an exception here propagates to reCallLoadAd's catch,
        // which reports the failure.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.NATIVE,
            StatusAdsResult.PRE_SHOW,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            "unknown",
            "",
            null,
            Pair("reload", "yes")
        )
        try {
            val reLoadedCallback = object : CustomSDKAdsListenerAdapter() {
                override fun onAdsLoadFail() {
                    callback?.onAdsLoadFail()
                }

                override fun onAdsLoaded() {
                    callback?.onAdsLoaded()
                }
            }
            viewGroup?.apply {
                SDKBaseController.instance.nativeAdsController?.showNativeAd(
                    context,
                    viewGroup,
                    screen,
                    itemAd,
                    trackingScreen,
                    reLoadedCallback,
                    layoutType,
                    enable,
                    true
                ) { currentAdViewItem = it }
            }
        } catch (e: Exception) {
            fail()
            AdsLogger.debug("IkmWidgetAdView loadNativeAds ," + e.stackTraceToString())
        }
    }

    /**
     * viewGroup is non-null here, so the shimmer lookup below needs no guard on it.
     */
    private fun loadNativeAdsCustom(
        context: Context?,
        viewGroup: ViewGroup,
        screen: String,
        trackingScreen: String,
        enable: Boolean,
        itemAd: AdsDetail,
        bannerAdsDto: BannerAdsDto,
        adLayout: IkmWidgetAdLayout,
        callback: CustomSDKAdsListenerAdapter?
    ) {
        val weakReference = WeakReference(context)
        val context = weakReference.get()
        if (context == null) {
            AdsLogger.debug("IkmWidgetAdView loadNativeAdsCustom , context null")
            callback?.onAdsLoadFail()
            return
        }
        // May be null if the container has no view with this id. Every later use goes through a
        // safe call, and the value is also handed to showNativeAdCustom.
        val shimmerContainer: ViewGroup? =
            viewGroup.findViewById(R.id.nativeAdShimmer_container)
        // Example: with enableShimmer true and shimmerLayoutRes 0, the container is shown and at
        // once hidden. With a layout id, the container is emptied and refilled, so repeated loads
        // never stack two shimmer views.
        if (this.enableShimmer) {
            shimmerContainer?.visibility = VISIBLE
            if (shimmerLayoutRes == 0) {
                shimmerContainer?.visibility = GONE
            } else {
                shimmerContainer?.let { container ->
                    container.removeAllViews()
                    container.addView(
                        LayoutInflater.from(context).inflate(
                            shimmerLayoutRes,
                            null,
                            false
                        )
                    )
                }
            }
        } else {
            shimmerContainer?.visibility = GONE
        }
        val fail: () -> Unit = {
            callback?.onAdsLoadFail()
        }
        try {
            SDKTrackingController.trackingAllAds(
                ActionAdsName.NATIVE,
                StatusAdsResult.PRE_SHOW,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                "unknown",
                "",
                null
            )
            val loadedCallback = object : CustomSDKAdsListenerAdapter() {
                override fun onAdsLoaded() {
                    callback?.onAdsLoaded()
                }

                override fun onAdsLoadFail() {
                    mapCallBackup(bannerAdsDto, callback, context, screen, trackingScreen)
                }
            }
            AdsLogger.debug("IkmWidgetAdView loadNativeAdsCustom ,start show")
            // layoutType is fixed at NORMAL_LAYOUT here, and adLayout is passed alongside it.
            SDKBaseController.instance.nativeAdsController?.showNativeAdCustom(
                context,
                viewGroup,
                shimmerContainer,
                screen,
                itemAd,
                trackingScreen,
                loadedCallback,
                enable,
                AdsLayoutType.NORMAL_LAYOUT,
                adLayout
            ) { currentAdViewItem = it }
        } catch (e: Exception) {
            fail()
            AdsLogger.debug("IkmWidgetAdView loadNativeAdsCustom ," + e.stackTraceToString())
        }
    }

    /**
     * Recall variant of loadNativeAdsCustom. It does no shimmer handling, passes null as the
     * shimmer container, calls reloadNativeAdCustom instead of showNativeAdCustom, and sends
     * failures straight to callback.
     */
    private fun reLoadNativeAdsCustom(
        context: Context?,
        viewGroup: ViewGroup?,
        screen: String,
        trackingScreen: String,
        enable: Boolean,
        itemAd: AdsDetail,
        adLayout: IkmWidgetAdLayout,
        callback: CustomSDKAdsListenerAdapter?
    ) {
        val weakReference = WeakReference(context)
        val context = weakReference.get()
        if (context == null) {
            callback?.onAdsLoadFail()
            return
        }
        val fail: () -> Unit = {
            callback?.onAdsLoadFail()
        }
        SDKTrackingController.trackingAllAds(
            ActionAdsName.NATIVE,
            StatusAdsResult.PRE_SHOW,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            "unknown",
            "",
            null,
            Pair("reload", "yes")
        )
        try {
            val reLoadedCallback = object : CustomSDKAdsListenerAdapter() {
                override fun onAdsLoadFail() {
                    callback?.onAdsLoadFail()
                }

                override fun onAdsLoaded() {
                    callback?.onAdsLoaded()
                }
            }
            viewGroup?.apply {
                SDKBaseController.instance.nativeAdsController?.reloadNativeAdCustom(
                    context,
                    viewGroup,
                    null,
                    screen,
                    itemAd,
                    trackingScreen,
                    reLoadedCallback,
                    AdsLayoutType.NORMAL_LAYOUT,
                    adLayout,
                    true
                ) { currentAdViewItem = it }
            }
        } catch (e: Exception) {
            fail()
            AdsLogger.debug("IkmWidgetAdView loadNativeAds ," + e.stackTraceToString())
        }
    }

    /**
     * Only NativeAd instances are handled. The NativeAdView is looked for two and three levels
     * below this view, covering both container layouts. Every Throwable is swallowed.
     */
    private fun destroyNativeAd(loadedAd: Any?) {
        try {
            if (loadedAd is NativeAd) {
                val nativeAd = if (loadedAd is NativeAd) loadedAd else null
                nativeAd?.destroy()
                // getChildAt returns null when there is no child, and the safe casts turn a
                // mismatched type into null, so an empty frame or a different container shape just
                // skips the destroy.
                val nativeAdView = (this.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? NativeAdView
                nativeAdView?.destroy()

                val nativeAdView2 = ((this.getChildAt(0) as? ViewGroup)
                    ?.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? NativeAdView

                nativeAdView2?.destroy()
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Holds the load mode enum and the banner recall helper, which only reCallLoadAd calls.
     */
    companion object {

        /**
         * reCallLoadAd acts only when the mode is OLD.
         */
        enum class LoadMode {
            /**
             * The only value assigned in this class, set by every call to the five-argument
             * loadAd.
             */
            OLD,
            WITH_AD_VIEW
        }

        /**
         * Lives in the companion, so it touches no view state. There is no shimmer handling and no
         * clearing of the banner container, and a failure reaches the callback directly rather
         * than through the main thread.
         */
        private fun reLoadBannerAds(
            context: Context?,
            viewGroup: ViewGroup?,
            screen: String,
            trackingScreen: String,
            enable: Boolean,
            itemAd: AdsDetail,
            isCollapsible: Boolean,
            callback: CustomSDKAdsListenerAdapter?,
        ) {
            val weakReference = WeakReference(context)
            val context = weakReference.get()
            if (context == null) {
                callback?.onAdsLoadFail()
                return
            }
            val fail: () -> Unit = {
                callback?.onAdsLoadFail()
            }
            // Tracking sits outside the try, as in the native reload helpers, so its exceptions
            // reach reCallLoadAd's catch.
            SDKTrackingController.trackingAllAds(
                ActionAdsName.BANNER,
                StatusAdsResult.PRE_SHOW,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                "unknown",
                "",
                null,
                Pair("reload", "yes")
            )
            try {
                viewGroup?.apply {
                    try {
                        // The trailing true argument is what separates this call from the
                        // showBannerAd call in loadBannerAds.
                        SDKBaseController.instance.bannerAdsController?.showBannerAd(
                            context,
                            viewGroup,
                            screen,
                            itemAd,
                            isCollapsible,
                            trackingScreen,
                            enable,
                            object : CustomSDKAdsListenerAdapter() {
                                override fun onAdsLoaded() {
                                    callback?.onAdsLoaded()
                                }

                                override fun onAdsLoadFail() {
                                    fail()
                                }
                            },
                            true
                        )
                    } catch (e: Exception) {
                        // Only logged; callback is not told about exceptions thrown inside this
                        // block.
                        AdsLogger.debug("IkmWidgetAdView loadBannerAds,reinflate shimmer: " + e.stackTraceToString())
                    }

                }
            } catch (ex: Exception) {
                fail()
                AdsLogger.debug("IkmWidgetAdView loadBannerAds ," + ex.stackTraceToString())
            }
        }
    }
}
