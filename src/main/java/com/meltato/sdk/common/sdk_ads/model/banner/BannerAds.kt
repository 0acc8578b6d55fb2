/*
 * Places one banner ad into a caller-supplied container, choosing among AdMob, Ad Manager,
 * Facebook Audience Network, IronSource and AppLovin MAX by the network name in an AdsDetail.
 * showBanner builds that network's view and requests an ad. When the load succeeds, the container
 * is emptied and the new view is added. When a primary load fails, the code falls back once,
 * through loadBackUpAds, to the backup network read from ConfigAds.instance.otherBannerAds.
 * Lifecycle events are logged through TrackingManager and passed to the optional
 * bannerEventListener, and paid events go to Adjust and TrackingManager. ConfigAds.instance also
 * keeps the last IronSource banner, which each IronSource load destroys before creating the next
 * one.
 */
package com.meltato.sdk.common.sdk_ads.model.banner

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.listener.BannerEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.facebook.ads.Ad as FannAd
import com.facebook.ads.AdError as FannAdError
import com.facebook.ads.AdSize as FannAdSize
import com.facebook.ads.AdView as FannAdView
import com.facebook.ads.NativeAdListener as FannNativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener

/**
 * Holds no state apart from the listener. Every callback reads bannerEventListener through a safe
 * call when the event fires, not when the load starts. So the listener can be null or replaced at
 * any time, and with no listener the events still reach TrackingManager.
 */
class BannerAds(var bannerEventListener: BannerEventListener? = null) {

    /**
     * Anchored adaptive banner size for the width of the given view (or the screen width),
     * or null if it can't be computed.
     */
    private fun getAdmobAdSize(context: Context, view: View): AdSize? {
        // Any exception while reading the display, such as a context with no associated display on
        // API 30+, lands in the catch and yields null. Every caller in this class then uses
        // AdSize.BANNER instead.
        return try {
            // From API 30 the display comes from the context itself. Below that, only an Activity
            // can supply one through its window manager, and any other context leaves the display
            // null.
            val display: Display? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> context.display
                context is Activity -> context.windowManager?.defaultDisplay
                else -> null
            }
            // Starts as an all-zero DisplayMetrics. If nothing fills it, density stays 0 and the
            // check below returns null.
            var displayMetrics = DisplayMetrics()

            // On API 30+ the system resources' metrics are used first, and the display is asked
            // only when they report a density of 0. Below 30 the metrics come from the display
            // alone and stay zero when there is no display.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                displayMetrics = Resources.getSystem().displayMetrics
                if (displayMetrics.density == 0f) display?.getMetrics(displayMetrics)
            } else {
                display?.getMetrics(displayMetrics)
            }
            val density = displayMetrics.density
            // The ad width follows the container's laid-out width. A container that hasn't been
            // measured yet reports 0, so the full screen width is used instead.
            var adWidthPixels = view.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = displayMetrics.widthPixels.toFloat()
            }
            // Both values must be nonzero, because a zero width gives no usable size and a zero
            // density would divide by zero in the conversion below.
            if ((adWidthPixels == 0f) || (density == 0f)) return null

            // Converts pixels to dp and truncates, e.g. 1080 px at density 2.75 gives 392 dp. The
            // SDK then picks a banner height suited to that width in the current orientation.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context, (adWidthPixels / density).toInt()
            )
        } catch (ex: java.lang.Exception) {
            null
        }
    }

    /**
     * Runs after a primary banner fails and tries the single backup network configured in
     * ConfigAds.instance.otherBannerAds. Each backup loader gets a callback that reports
     * onAdBannerFailed with that network's name, and a failed backup goes no further, so each
     * primary failure leads to at most one fallback. For IronSource and MAX nothing is loaded and
     * failure is reported at once. A backup name that matches none of the five branches produces
     * no callback at all.
     */
    fun loadBackUpAds(activity: Activity, viewContain: ViewGroup, screen: String) {
        // Read at call time, so a backup config changed between failures is used by the next
        // fallback.
        val otherAds = ConfigAds.instance.otherBannerAds
        // The backup's adsName picks the loader and its idAds becomes the unit id. The Audience
        // Network loader takes screen before the id, unlike the other two.
        if (otherAds.adsName == AdsName.AD_MANAGER.value) {
            loadBackUpBannerAdManager(activity, viewContain, otherAds.idAds, screen) {
                bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_MANAGER.value)
            }
        } else if (otherAds.adsName == AdsName.AD_MOB.value) {
            loadBackUpBannerAdmob(activity, viewContain, otherAds.idAds, screen) {
                bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_MOB.value)
            }
        } else if (otherAds.adsName == AdsName.AD_FAN.value) {
            loadBackUpBannerFan(activity, viewContain, screen, otherAds.idAds) {
                bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_FAN.value)
            }
        } else if (otherAds.adsName == AdsName.AD_IRON.value) {
            bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_IRON.value)
        } else if (otherAds.adsName == AdsName.AD_MAX.value) {
            bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_MAX.value)
        }
    }

    /**
     * Entry point for a screen's banner: it branches on adsDetail.adsName, creates that network's
     * view and requests an ad. The view goes into viewContain only after it loads, following
     * removeAllViews, so an earlier banner stays until its replacement is ready and the container
     * never holds two. A load failure on the AdMob, Ad Manager, Audience Network,
     * IronSource-listener and MAX paths calls loadBackUpAds with the same container and screen. An
     * unrecognised name reports onAdBannerFailed with that name and loads nothing.
     */
    fun showBanner(
        activity: Activity,
        viewContain: ViewGroup,
        screen: String,
        adsDetail: AdsDetail
    ) {
        if (adsDetail.adsName == AdsName.AD_MOB.value) {

            val adView = AdView(activity)
            // A new AdView is created on every call. Its size comes from viewContain before the
            // view is attached, and the standard 320x50 BANNER is used when no adaptive size can
            // be computed.
            val adSize = getAdmobAdSize(activity, viewContain) ?: AdSize.BANNER
            adView.adSize = adSize
            adView.adUnitId = adsDetail.idAds
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            // Paid amounts arrive in micros and are divided by 1,000,000, e.g. 2,500 micros
            // becomes 0.0025 in adValue.currencyCode. The amount goes to TrackingManager and then
            // to Adjust as AdMob revenue. The mediation adapter class name names the source, or
            // "unknown" when there is no response info.
            adView.onPaidEventListener = OnPaidEventListener { adValue ->
                val adjustAdRevenue =
                    AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
                adjustAdRevenue.setRevenue(
                    adValue.valueMicros.toDouble() / 1000000f,
                    adValue.currencyCode
                )
                TrackingManager.trackingCustomPaidAd(
                    activity,
                    adsPlatformName = AdsPlatformName.AD_MOB,
                    revenue = adValue.valueMicros.toDouble() / 1000000f,
                    currency = adValue.currencyCode,
                    adUnitName = adsDetail.idAds,
                    adSource = adView.responseInfo?.mediationAdapterClassName ?: "unknown",
                    adsPlatformFormatName = AdsPlatformFormatName.BANNER
                )
                Adjust.trackAdRevenue(adjustAdRevenue)
            }
            // Tracking on this branch uses the fixed screen name "ads_banner". The caller's screen
            // reaches only bannerEventListener.
            adView.adListener = object : AdListener() {
                // The listener receives adsDetail.adsType here, whereas the other callbacks on
                // this branch pass the network name.
                override fun onAdClosed() {
                    bannerEventListener?.onAdBannerClose(screen, adsDetail.adsType)
                    TrackingManager.logEventAds(
                        context = activity,
                        actionName = ActionAdsName.BANNER,
                        statusResult = StatusAdsResult.CLOSE,
                        type = AdsName.AD_MOB.value,
                        screen = "ads_banner"
                    )
                }

                // The backup load starts before the failure is logged. This AdView is added to the
                // container only in onAdLoaded, so after a failure it is the backup's load that
                // fills the container.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    loadBackUpAds(activity, viewContain, screen)
                    val err =
                        "Banner: ${StatusAdsResult.LOAD_FAIL}"
                    TrackingManager.logEventAds(
                        context = activity,
                        actionName = ActionAdsName.BANNER,
                        statusResult = StatusAdsResult.LOAD_FAIL,
                        type = AdsName.AD_MOB.value,
                        screen = "ads_banner"
                    )
                }

                // Logged as SHOWED. On this branch the listener is not called, while the Ad
                // Manager branch also calls onAdBannerOpened.
                override fun onAdOpened() {
                    TrackingManager.logEventAds(
                        context = activity,
                        actionName = ActionAdsName.BANNER,
                        statusResult = StatusAdsResult.SHOWED,
                        type = AdsName.AD_MOB.value,
                        screen = "ads_banner"
                    )
                }

                // Order is: log LOADED, clear the container, add the AdView, then notify. A
                // listener that inspects viewContain therefore already sees the new banner.
                override fun onAdLoaded() {
                    val err =
                        "Banner: ${StatusAdsResult.LOADED}"
                    TrackingManager.logEventAds(
                        context = activity,
                        actionName = ActionAdsName.BANNER,
                        statusResult = StatusAdsResult.LOADED,
                        type = AdsName.AD_MOB.value,
                        screen = "ads_banner"
                    )
                    viewContain.removeAllViews()
                    viewContain.addView(adView)
                    bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_MOB.value)
                }

                // Clicks, like impressions below, are logged first and then passed to the listener
                // with the AdMob name.
                override fun onAdClicked() {
                    TrackingManager.logEventAds(
                        context = activity,
                        actionName = ActionAdsName.BANNER,
                        statusResult = StatusAdsResult.CLICKED,
                        type = AdsName.AD_MOB.value,
                        screen = "ads_banner"
                    )
                    bannerEventListener?.onAdBannerClicked(screen, AdsName.AD_MOB.value)
                }

                override fun onAdImpression() {
                    TrackingManager.logEventAds(
                        context = activity,
                        actionName = ActionAdsName.BANNER,
                        statusResult = StatusAdsResult.IMPRESSION,
                        type = AdsName.AD_MOB.value,
                        screen = "ads_banner"
                    )
                    bannerEventListener?.onAdImpression(screen, AdsName.AD_MOB.value)
                }

            }

        } else if (adsDetail.adsName == AdsName.AD_MANAGER.value) {
            // Follows the AdMob flow with an AdManagerAdView and AdManagerAdRequest, sized by the
            // same adaptive helper with the BANNER fallback.
            val adViewCollapse = AdManagerAdView(activity)
            val adSize = getAdmobAdSize(activity, viewContain) ?: AdSize.BANNER
            adViewCollapse.adSize = adSize
            adViewCollapse.adUnitId = adsDetail.idAds
            val adRequestCollapse = AdManagerAdRequest.Builder().build()
            adViewCollapse.loadAd(adRequestCollapse)
            // Micros are converted the same way, so 1,200,000 micros is reported as 1.2. Adjust
            // gets it under the AdMob revenue source, while TrackingManager receives AD_MANAGER as
            // the platform.
            adViewCollapse.onPaidEventListener = OnPaidEventListener { adValue ->
                val adjustAdRevenue =
                    AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
                adjustAdRevenue.setRevenue(
                    adValue.valueMicros.toDouble() / 1000000f,
                    adValue.currencyCode
                )
                TrackingManager.trackingCustomPaidAd(
                    activity,
                    adsPlatformName = AdsPlatformName.AD_MANAGER,
                    revenue = adValue.valueMicros.toDouble() / 1000000f,
                    currency = adValue.currencyCode,
                    adUnitName = adsDetail.idAds,
                    adSource = adViewCollapse.responseInfo?.mediationAdapterClassName
                        ?: "unknown",
                    adsPlatformFormatName = AdsPlatformFormatName.BANNER
                )

                Adjust.trackAdRevenue(adjustAdRevenue)
            }
            adViewCollapse.adListener = object : AdListener() {
                override fun onAdClosed() {
                    bannerEventListener?.onAdBannerClose(screen, adsDetail.adsType)
                    TrackingManager.logEventAds(
                        context = activity,
                        actionName = ActionAdsName.BANNER,
                        statusResult = StatusAdsResult.CLOSE,
                        type = AdsName.AD_MANAGER.value,
                        screen = "ads_banner"
                    )
                }

                // Falls back through loadBackUpAds exactly as the AdMob branch does.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    loadBackUpAds(activity, viewContain, screen)
                    val err =
                        "Banner: ${StatusAdsResult.LOAD_FAIL}"
                    TrackingManager.logEventAds(
                        context = activity,
                        actionName = ActionAdsName.BANNER,
                        statusResult = StatusAdsResult.LOAD_FAIL,
                        type = AdsName.AD_MANAGER.value,
                        screen = "ads_banner"
                    )
                }

                override fun onAdOpened() {
                    TrackingManager.logEventAds(
                        context = activity,
                        actionName = ActionAdsName.BANNER,
                        statusResult = StatusAdsResult.SHOWED,
                        type = AdsName.AD_MANAGER.value,
                        screen = "ads_banner"
                    )
                    bannerEventListener?.onAdBannerOpened(screen, AdsName.AD_MANAGER.value)
                }

                // Same order as AdMob: log, replace the container's contents, then notify the
                // listener.
                override fun onAdLoaded() {
                    val err =
                        "Banner: ${StatusAdsResult.LOADED}"
                    TrackingManager.logEventAds(
                        context = activity,
                        actionName = ActionAdsName.BANNER,
                        statusResult = StatusAdsResult.LOADED,
                        type = AdsName.AD_MANAGER.value,
                        screen = "ads_banner"
                    )
                    viewContain.removeAllViews()
                    viewContain.addView(adViewCollapse)
                    bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_MANAGER.value)
                }

                override fun onAdClicked() {
                    TrackingManager.logEventAds(
                        context = activity,
                        actionName = ActionAdsName.BANNER,
                        statusResult = StatusAdsResult.CLICKED,
                        type = AdsName.AD_MANAGER.value,
                        screen = "ads_banner"
                    )
                    bannerEventListener?.onAdBannerClicked(screen, AdsName.AD_MANAGER.value)
                }

                override fun onAdImpression() {
                    TrackingManager.logEventAds(
                        context = activity,
                        actionName = ActionAdsName.BANNER,
                        statusResult = StatusAdsResult.IMPRESSION,
                        type = AdsName.AD_MANAGER.value,
                        screen = "ads_banner"
                    )
                    bannerEventListener?.onAdImpression(screen, AdsName.AD_MANAGER.value)
                }
            }
        } else if (adsDetail.adsName == AdsName.AD_FAN.value) {
            // Audience Network uses the fixed BANNER_HEIGHT_50 size, so getAdmobAdSize plays no
            // part on this branch.
            val bannerView = FannAdView(
                activity,
                adsDetail.idAds,
                FannAdSize.BANNER_HEIGHT_50
            )
            // Callbacks arrive through a NativeAdListener set on the load config built from this
            // same view. Media download events are received but do nothing here.
            bannerView.loadAd(
                bannerView
                    .buildLoadAdConfig()
                    .withAdListener(object : FannNativeAdListener {
                        override fun onMediaDownloaded(ad: FannAd?) {

                        }

                        // An error triggers the backup path. The tracking call records the
                        // LOAD_FAIL status but not the error message.
                        override fun onError(ad: FannAd, adError: FannAdError) {
                            loadBackUpAds(activity, viewContain, screen)
                            val err = "Banner: onError ${adError.errorMessage}"
                            TrackingManager.logEventAds(
                                context = activity,
                                actionName = ActionAdsName.BANNER,
                                statusResult = StatusAdsResult.LOAD_FAIL,
                                type = AdsName.AD_FAN.value,
                                screen = "ads_banner"
                            )
                        }

                        // The view fills the container first, and the load is logged as SHOWED
                        // rather than LOADED before the listener is told.
                        override fun onAdLoaded(ad: FannAd?) {
                            viewContain.removeAllViews()
                            viewContain.addView(bannerView)
                            TrackingManager.logEventAds(
                                context = activity,
                                actionName = ActionAdsName.BANNER,
                                statusResult = StatusAdsResult.SHOWED,
                                type = AdsName.AD_FAN.value,
                                screen = "ads_banner"
                            )
                            bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_FAN.value)
                            val err: String = "Banner: ${StatusAdsResult.LOADED}"
                        }

                        override fun onAdClicked(ad: FannAd?) {
                            TrackingManager.logEventAds(
                                context = activity,
                                actionName = ActionAdsName.BANNER,
                                statusResult = StatusAdsResult.CLICKED,
                                type = AdsName.AD_FAN.value,
                                screen = "ads_banner"
                            )
                            bannerEventListener?.onAdBannerClicked(screen, AdsName.AD_FAN.value)
                        }

                        // On this network the impression comes from onLoggingImpression. It is
                        // logged and then passed on.
                        override fun onLoggingImpression(ad: FannAd?) {
                            TrackingManager.logEventAds(
                                context = activity,
                                actionName = ActionAdsName.BANNER,
                                statusResult = StatusAdsResult.IMPRESSION,
                                type = AdsName.AD_FAN.value,
                                screen = "ads_banner"
                            )
                            bannerEventListener?.onAdImpression(screen, AdsName.AD_FAN.value)
                        }
                    })
                    .build()
            )
        } else if (adsDetail.adsName == AdsName.AD_IRON.value) {
            // IronSource and MAX build their views and listeners in separate methods, following
            // the same load, replace and fallback pattern.
            loadBannerIron(
                activity = activity,
                viewContain = viewContain,
                screen = screen,
                adsDetail = adsDetail
            )
        } else if (adsDetail.adsName == AdsName.AD_MAX.value) {
            loadBannerMAX(
                activity = activity,
                viewContain = viewContain,
                screen = screen,
                adsDetail = adsDetail
            )
        } else {
            bannerEventListener?.onAdBannerFailed(screen, adsDetail.adsName)
        }
    }

    /**
     * Starts IronSource for banners, destroys the banner left by the previous call, then creates,
     * wires and loads a new layout and stores it in ConfigAds.instance.mCurrentIronBanner. That
     * shared field links successive calls: wherever the last banner was placed, the next call
     * destroys it before building another.
     */
    private fun loadBannerIron(
        activity: Activity,
        viewContain: ViewGroup,
        screen: String,
        adsDetail: AdsDetail
    ) {
        // The configured id is passed to init on every request, limited to the banner ad unit.
        IronSource.init(activity, adsDetail.idAds, IronSource.AD_UNIT.BANNER);
        // Any exception from destroying the stored banner is logged with its stack trace and does
        // not stop the new load.
        try {
            IronSource.destroyBanner(ConfigAds.instance.mCurrentIronBanner)
        } catch (ex: java.lang.Exception) {
            LoggerAds.e("loadBannerIron,cancel banner:${ex.stackTraceToString()}")
        }
        // Uses the fixed standard size; the adaptive width computed for the Google branches
        // doesn't apply here.
        val adSize = ISBannerSize.BANNER
        val bannerLayout = IronSource.createBanner(activity, adSize)
        bannerLayout.setBannerListener(object : BannerListener {
            // On load the layout replaces the container's contents, then LOADED is logged and the
            // listener notified.
            override fun onBannerAdLoaded() {
                viewContain.removeAllViews()
                viewContain.addView(bannerLayout)
                TrackingManager.logEventAds(
                    context = activity,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.LOADED,
                    type = AdsName.AD_IRON.value,
                    screen = "ads_banner"
                )
                bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_IRON.value)
            }

            // Load failures fall back through loadBackUpAds. The error can be null, hence the safe
            // call on its message.
            override fun onBannerAdLoadFailed(error: IronSourceError?) {
                loadBackUpAds(activity, viewContain, screen)
                val err = "Banner: onError ${error?.errorMessage}"
                TrackingManager.logEventAds(
                    context = activity,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.LOAD_FAIL,
                    type = AdsName.AD_IRON.value,
                    screen = "ads_banner"
                )
            }

            override fun onBannerAdClicked() {
                TrackingManager.logEventAds(
                    context = activity,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.CLICKED,
                    type = AdsName.AD_IRON.value,
                    screen = "ads_banner"
                )
                bannerEventListener?.onAdBannerClicked(screen, AdsName.AD_IRON.value)
            }

            // Screen-presented and left-application events are received but neither logged nor
            // forwarded.
            override fun onBannerAdScreenPresented() {

            }

            // The dismissed event is logged as CLOSE and reported to the listener as a close.
            override fun onBannerAdScreenDismissed() {
                TrackingManager.logEventAds(
                    context = activity,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.CLOSE,
                    type = AdsName.AD_IRON.value,
                    screen = "ads_banner"
                )
                bannerEventListener?.onAdBannerClose(screen, AdsName.AD_IRON.value)
            }

            override fun onBannerAdLeftApplication() {

            }
        })
        // If loadBanner itself throws, the listener gets onAdBannerFailed directly, without the
        // backup path that the listener's load-failure callback takes.
        try {
            IronSource.loadBanner(bannerLayout);
        } catch (ex: java.lang.Exception) {
            bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_IRON.value)
        }
        // Stored after the load attempt whether or not it threw, so the next loadBannerIron call
        // destroys this layout.
        ConfigAds.instance.mCurrentIronBanner = bannerLayout
    }

    /**
     * Backup AdMob loader. Size, revenue and container handling match the primary AdMob branch,
     * but failure runs callbackFail instead of loadBackUpAds, so the fallback ends here. Tracking
     * carries the caller's screen instead of "ads_banner". The listener is called before each log,
     * except on load, where the container is filled and LOADED logged first.
     */
    private fun loadBackUpBannerAdmob(
        context: Context,
        viewContain: ViewGroup,
        idAds: String,
        screen: String,
        callbackFail: () -> Unit
    ) {

        val adView = AdView(context)
        // Below API 30 a non-Activity context finds no display, density stays 0, and the standard
        // BANNER size is used.
        val adSize = getAdmobAdSize(context, viewContain) ?: AdSize.BANNER
        adView.adSize = adSize
        adView.adUnitId = idAds
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // Revenue reporting mirrors the primary branch, with the backup's idAds as the unit name
        // and AD_MOB as the platform.
        adView.onPaidEventListener = OnPaidEventListener { adValue ->
            val adjustAdRevenue =
                AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
            adjustAdRevenue.setRevenue(
                adValue.valueMicros.toDouble() / 1000000f,
                adValue.currencyCode
            )
            TrackingManager.trackingCustomPaidAd(
                context,
                adsPlatformName = AdsPlatformName.AD_MOB,
                revenue = adValue.valueMicros.toDouble() / 1000000f,
                currency = adValue.currencyCode,
                adUnitName = idAds,
                adSource = adView.responseInfo?.mediationAdapterClassName ?: "unknown",
                adsPlatformFormatName = AdsPlatformFormatName.BANNER
            )

            Adjust.trackAdRevenue(adjustAdRevenue)
        }
        adView.adListener = object : AdListener() {
            override fun onAdClosed() {
                bannerEventListener?.onAdBannerClose(screen, AdsName.AD_MOB.value)
                TrackingManager.logEventAds(
                    context = context,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.CLOSE,
                    type = AdsName.AD_MOB.value,
                    screen = screen
                )
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                // This is the callback supplied by loadBackUpAds, which reports onAdBannerFailed
                // for AdMob.
                callbackFail()
                val err =
                    "Banner: ${StatusAdsResult.LOAD_FAIL}"
                TrackingManager.logEventAds(
                    context = context,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.LOAD_FAIL,
                    type = AdsName.AD_MOB.value,
                    screen = screen
                )
            }

            override fun onAdOpened() {
                bannerEventListener?.onAdBannerOpened(screen, AdsName.AD_MOB.value)
                TrackingManager.logEventAds(
                    context = context,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.SHOWED,
                    type = AdsName.AD_MOB.value,
                    screen = screen
                )
            }

            // Replaces the container before logging, the reverse of the primary AdMob branch's
            // order.
            override fun onAdLoaded() {
                viewContain.removeAllViews()
                viewContain.addView(adView)
                val err =
                    "Banner: ${StatusAdsResult.LOADED}"
                TrackingManager.logEventAds(
                    context = context,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.LOADED,
                    type = AdsName.AD_MOB.value,
                    screen = screen
                )
                bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_MOB.value)
            }

            override fun onAdClicked() {
                bannerEventListener?.onAdBannerClicked(screen, AdsName.AD_MOB.value)
                TrackingManager.logEventAds(
                    context = context,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.CLICKED,
                    type = AdsName.AD_MOB.value,
                    screen = screen
                )
            }

            override fun onAdImpression() {
                bannerEventListener?.onAdImpression(screen, AdsName.AD_MOB.value)
                TrackingManager.logEventAds(
                    context = context,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.IMPRESSION,
                    type = AdsName.AD_MOB.value,
                    screen = screen
                )
            }

        }
    }

    /**
     * Backup Ad Manager loader: an AdManagerAdView with the adaptive size and the same paid-event
     * reporting, and failure ends in callbackFail. Its listener calls and tracking logs carry the
     * AdMob network name, while the paid event uses AD_MANAGER as the platform.
     */
    private fun loadBackUpBannerAdManager(
        context: Context,
        viewContain: ViewGroup,
        idAds: String,
        screen: String,
        callbackFail: () -> Unit
    ) {
        val adViewCollapse = AdManagerAdView(context)
        val adSize = getAdmobAdSize(context, viewContain) ?: AdSize.BANNER
        adViewCollapse.adSize = adSize
        adViewCollapse.adUnitId = idAds
        val adRequestCollapse = AdManagerAdRequest.Builder().build()
        adViewCollapse.loadAd(adRequestCollapse)
        // Same micros conversion: 750,000 micros is reported as 0.75 in the ad's currency.
        adViewCollapse.onPaidEventListener = OnPaidEventListener { adValue ->
            val adjustAdRevenue =
                AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
            adjustAdRevenue.setRevenue(
                adValue.valueMicros.toDouble() / 1000000f,
                adValue.currencyCode
            )
            TrackingManager.trackingCustomPaidAd(
                context, adsPlatformName = AdsPlatformName.AD_MANAGER,
                revenue = adValue.valueMicros.toDouble() / 1000000f,
                currency = adValue.currencyCode,
                adUnitName = idAds,
                adSource = adViewCollapse.responseInfo?.mediationAdapterClassName ?: "unknown",
                adsPlatformFormatName = AdsPlatformFormatName.BANNER
            )


            Adjust.trackAdRevenue(adjustAdRevenue)
        }
        adViewCollapse.adListener = object : AdListener() {
            override fun onAdClosed() {
                bannerEventListener?.onAdBannerClose(screen, AdsName.AD_MOB.value);
                TrackingManager.logEventAds(
                    context = context,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.CLOSE,
                    type = AdsName.AD_MOB.value,
                    screen = screen
                )
            }

            // The callback from loadBackUpAds reports onAdBannerFailed with the Ad Manager name.
            override fun onAdFailedToLoad(p0: LoadAdError) {
                callbackFail()
                val err =
                    "Banner: ${StatusAdsResult.LOAD_FAIL}"
                TrackingManager.logEventAds(
                    context = context,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.LOAD_FAIL,
                    type = AdsName.AD_MOB.value,
                    screen = screen
                )
            }

            override fun onAdOpened() {
                bannerEventListener?.onAdBannerOpened(screen, AdsName.AD_MOB.value)
                TrackingManager.logEventAds(
                    context = context,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.SHOWED,
                    type = AdsName.AD_MOB.value,
                    screen = screen
                )
            }

            // Fills the container, logs LOADED with the caller's screen, then notifies.
            override fun onAdLoaded() {
                viewContain.removeAllViews()
                viewContain.addView(adViewCollapse)
                val err =
                    "Banner: ${StatusAdsResult.LOADED}"
                TrackingManager.logEventAds(
                    context = context,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.LOADED,
                    type = AdsName.AD_MOB.value,
                    screen = screen
                )
                bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_MOB.value)
            }

            override fun onAdClicked() {
                bannerEventListener?.onAdBannerClicked(screen, AdsName.AD_MOB.value);
                TrackingManager.logEventAds(
                    context = context,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.CLICKED,
                    type = AdsName.AD_MOB.value,
                    screen = screen
                )
            }

            override fun onAdImpression() {
                bannerEventListener?.onAdImpression(screen, AdsName.AD_MOB.value);
                TrackingManager.logEventAds(
                    context = context,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.IMPRESSION,
                    type = AdsName.AD_MOB.value,
                    screen = screen
                )
            }
        }
    }

    /**
     * Backup Audience Network loader with the fixed 50-height size, and failure goes to
     * callbackFail. Here both onMediaDownloaded and onLoggingImpression call the listener's
     * onAdImpression, while only the latter is logged.
     */
    private fun loadBackUpBannerFan(
        context: Context,
        viewContain: ViewGroup,
        screen: String,
        idAds: String,
        callbackFail: () -> Unit
    ) {
        val bannerView = FannAdView(
            context,
            idAds,
            FannAdSize.BANNER_HEIGHT_50
        )
        bannerView.loadAd(
            bannerView
                .buildLoadAdConfig()
                .withAdListener(object : FannNativeAdListener {
                    override fun onMediaDownloaded(ad: FannAd?) {
                        bannerEventListener?.onAdImpression(screen, AdsName.AD_FAN.value)
                    }

                    override fun onError(ad: FannAd, adError: FannAdError) {
                        callbackFail()
                        val err = "Banner: onError ${adError.errorMessage}"
                        TrackingManager.logEventAds(
                            context = context,
                            actionName = ActionAdsName.BANNER,
                            statusResult = StatusAdsResult.LOAD_FAIL,
                            type = AdsName.AD_FAN.value,
                            screen = screen
                        )
                    }

                    // Fills the container, logs SHOWED, then reports the load to the listener.
                    override fun onAdLoaded(ad: FannAd?) {
                        viewContain.removeAllViews()
                        viewContain.addView(bannerView)
                        TrackingManager.logEventAds(
                            context = context,
                            actionName = ActionAdsName.BANNER,
                            statusResult = StatusAdsResult.SHOWED,
                            type = AdsName.AD_FAN.value,
                            screen = screen
                        )
                        bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_FAN.value)
                        val err: String = "Banner: ${StatusAdsResult.LOADED}"
                    }

                    override fun onAdClicked(ad: FannAd?) {
                        bannerEventListener?.onAdBannerClicked(screen, AdsName.AD_FAN.value)
                        TrackingManager.logEventAds(
                            context = context,
                            actionName = ActionAdsName.BANNER,
                            statusResult = StatusAdsResult.CLICKED,
                            type = AdsName.AD_FAN.value,
                            screen = screen
                        )
                    }

                    override fun onLoggingImpression(ad: FannAd?) {
                        bannerEventListener?.onAdImpression(screen, AdsName.AD_FAN.value)
                        TrackingManager.logEventAds(
                            context = context,
                            actionName = ActionAdsName.BANNER,
                            statusResult = StatusAdsResult.IMPRESSION,
                            type = AdsName.AD_FAN.value,
                            screen = screen
                        )
                    }
                })
                .build()
        )
    }

    /**
     * Builds an AppLovin MAX banner for the configured unit id, sized to the parent's full width
     * and a fixed height. Revenue and lifecycle listeners are attached before the load is started
     * at the end.
     */
    private fun loadBannerMAX(
        activity: Activity,
        viewContain: ViewGroup,
        screen: String,
        adsDetail: AdsDetail
    ) {
        val adView = MaxAdView(
            adsDetail.idAds,
            activity
        )

        // Height is 90 dp on tablets and 50 dp otherwise, converted to pixels for the layout
        // params. At density 3.0 a phone gets 150 px.
        val heightDp = if (AppLovinSdkUtils.isTablet(activity)) 90 else 50
        val heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp)

        // MATCH_PARENT width in FrameLayout params, so the banner spans the container's width.
        val size = ViewGroup.MarginLayoutParams.MATCH_PARENT
        adView.layoutParams = FrameLayout.LayoutParams(size, heightPx)

        // MAX revenue is taken as USD and reported three ways. Adjust gets it with network, unit
        // and placement. TrackingManager.measureAdRevenue gets it under the "appLovin" label with
        // the ad's format label. trackingCustomPaidAd gets it with a null network name replaced by
        // "unknown".
        adView.setRevenueListener { ad ->
            val paidUSD = ad.revenue

            val adjustAdRevenue =
                AdjustAdRevenue(AdjustConfig.AD_REVENUE_APPLOVIN_MAX)
            adjustAdRevenue.setRevenue(paidUSD, "USD")
            adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
            adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
            adjustAdRevenue.setAdRevenuePlacement(ad.placement)
            Adjust.trackAdRevenue(adjustAdRevenue)
            TrackingManager.measureAdRevenue(activity, "appLovin", ad.adUnitId, ad.format.label, ad.networkName, ad.revenue)
            TrackingManager.trackingCustomPaidAd(
                activity, adsPlatformName = AdsPlatformName.AD_MAX,
                revenue = ad.revenue,
                currency = "USD",
                adUnitName = adsDetail.idAds,
                adSource = ad.networkName ?: "unknown",
                adsPlatformFormatName = AdsPlatformFormatName.BANNER
            )
        }

        adView.setListener(object : MaxAdViewAdListener {
            // On load the view replaces the container's contents, then LOADED is logged with the
            // caller's screen and the listener told.
            override fun onAdLoaded(p0: MaxAd) {
                viewContain.removeAllViews()
                viewContain.addView(adView)
                TrackingManager.logEventAds(
                    context = activity,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.LOADED,
                    type = AdsName.AD_MAX.value,
                    screen = screen
                )
                bannerEventListener?.onAdBannerLoaded(screen, AdsName.AD_MAX.value)
            }

            // Display counts as the impression. This and the later callbacks log under
            // "ads_banner" instead of screen.
            override fun onAdDisplayed(p0: MaxAd) {
                bannerEventListener?.onAdImpression(screen, AdsName.AD_MAX.value)
                TrackingManager.logEventAds(
                    context = activity,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.IMPRESSION,
                    type = AdsName.AD_MAX.value,
                    screen = "ads_banner"
                )
            }

            override fun onAdHidden(p0: MaxAd) {
                TrackingManager.logEventAds(
                    context = activity,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.CLOSE,
                    type = AdsName.AD_MAX.value,
                    screen = "ads_banner"
                )
                bannerEventListener?.onAdBannerClose(screen, AdsName.AD_MAX.value)
            }

            override fun onAdClicked(p0: MaxAd) {
                bannerEventListener?.onAdBannerClicked(screen, AdsName.AD_MAX.value)
                TrackingManager.logEventAds(
                    context = activity,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.CLICKED,
                    type = AdsName.AD_MAX.value,
                    screen = "ads_banner"
                )
            }

            // Load failures take the backup path. A display failure, handled below, only reports
            // onAdBannerFailed and tries no backup.
            override fun onAdLoadFailed(p0: String, error: MaxError) {
                loadBackUpAds(activity, viewContain, screen)
                val err = "Banner: onError ${error?.message}"
                TrackingManager.logEventAds(
                    context = activity,
                    actionName = ActionAdsName.BANNER,
                    statusResult = StatusAdsResult.LOAD_FAIL,
                    type = AdsName.AD_MAX.value,
                    screen = "ads_banner"
                )
            }


            override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
                bannerEventListener?.onAdBannerFailed(screen, AdsName.AD_MAX.value)
            }

            // Expand and collapse events are received and ignored.
            override fun onAdExpanded(p0: MaxAd) {

            }

            override fun onAdCollapsed(p0: MaxAd) {

            }

        })

        // Loading starts only after both listeners are attached, so they are in place for this
        // request's callbacks.
        adView.loadAd()
    }
}
