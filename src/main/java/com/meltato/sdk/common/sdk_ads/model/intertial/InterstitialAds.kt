/*
 * Loads and shows full-screen interstitial ads from AdMob, Ad Manager, the Facebook ads SDK,
 * ironSource and AppLovin MAX, and reports its steps to TrackingManager and to a LoadAdsListener.
 * The public entry methods apply the same gates in order: nothing loads while isAdsShowing is set,
 * no new load starts within 60 seconds of one still flagged as loading, and an ad that is already
 * cached is reused. Only after those gates do they hand off to a per-network private loader,
 * chosen from the configured network name. Each loader keeps at most one ready ad per network,
 * either in a field or, for ironSource, inside that SDK. The matching show method consumes the ad
 * and sets isAdsShowing, which the close and error callbacks or a 60-second watchdog clear. Two
 * independent instances come from getInstance and getInstance2, and every flag, timestamp and
 * cached ad belongs to its instance.
 */
package com.meltato.sdk.common.sdk_ads.model.intertial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.ads.MaxInterstitialAd
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.listener.LoadAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds.IN_APP
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds.IN_APP_CUSTOM
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds.START
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import java.lang.ref.WeakReference

/**
 * iListener receives every outcome this class reports: onAdStartLoad, onAdLoaded, onAdFailed,
 * onAdDismiss and onAdShowFailed. The cached-ad fields and the loading flag are public vars. The
 * callback objects built with `this`, such as MaxInterstitialListener, FullAdmobLoadCallback and
 * FullAdsManagerShowCallback, receive the instance and can reach them.
 */
class InterstitialAds(iListener: LoadAdsListener) {
    /**
     * Holds two lazily created slots. Callers choose a slot by calling getInstance or
     * getInstance2, and the two never share state.
     */
    companion object {
        const val LOG_TAG = "InterstitialAds"
        private lateinit var instance: InterstitialAds

        @Synchronized
        fun getInstance(iListener: LoadAdsListener): InterstitialAds {
            if (!(::instance.isInitialized)) {
                instance = InterstitialAds(iListener)
            }
            return instance
        }

        private lateinit var instance2: InterstitialAds

        /**
         * This slot follows the same create-once rule as getInstance but keeps a separate
         * instance. A cached ad, loading flag or showing flag in one slot is invisible to the
         * other, so both can hold a loaded interstitial at the same time.
         */
        @Synchronized
        fun getInstance2(iListener: LoadAdsListener): InterstitialAds {
            if (!(::instance2.isInitialized)) {
                instance2 = InterstitialAds(iListener)
            }
            return instance2
        }
    }

    /**
     * Assigned in init from the constructor argument. It is a var, so code holding the instance
     * can swap the listener after the singleton already exists.
     */
    var iListener: LoadAdsListener
    /**
     * The entry methods set this to true just before they hand off to a loader. The loaders and
     * their callbacks clear it on success, on failure or when an ad is already cached. While it is
     * true and less than 60 000 ms have passed since mLastTimeLoadFullAds, every entry method
     * refuses to start another load.
     */
    var mIsFullADsLoading = false
    /**
     * This is the cached Ad Manager ad. loadFullAdsManager fills it in onAdLoaded and clears it in
     * onAdFailedToLoad. showAdManagerAds consumes it.
     */
    var mAdManagerInterstitialAd: AdManagerInterstitialAd? = null
    /**
     * This is the cached AdMob ad. loadFullAdmob and hasFullAdsExist treat any non-null value as
     * ready to show, and showAdmobAds clears it after showing.
     */
    var objectLoadAdmob: InterstitialAd? = null
    var retryAttempt = 0
    /**
     * Counts loads dispatched by the four entry methods, one increment per network branch taken.
     * It is private and is read only in the debug log lines.
     */
    private var fullAddLoadCount = 0
    /**
     * This field is assigned before the Facebook load finishes. It can therefore be non-null while
     * still loading, so readers also check isAdLoaded before treating it as ready.
     */
    var objectLoadFb: com.facebook.ads.InterstitialAd? = null
    private var fullAddShowCount = 0
    /**
     * This is the MAX ad object, created once per load cycle in loadMAXInterstitial. Readers check
     * isReady, because a non-null object may still be loading.
     */
    var maxInterstitialAd: MaxInterstitialAd? = null
    /**
     * This is the wall-clock time in milliseconds of the last load the entry methods started. They
     * subtract it from System.currentTimeMillis() to measure the 60-second load window.
     */
    private var mLastTimeLoadFullAds: Long = 0
    /**
     * The Handler is bound to the main looper, so the watchdog runnable posted from setAdsShowing
     * always runs on the main thread, whichever thread armed it.
     */
    private var mAdsLoadingHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * The private setter forces every change through setAdsShowing, so the flag and its watchdog
     * timer can never disagree.
     */
    var isAdsShowing: Boolean = false
        private set

    /**
     * This method is internal so the listener classes in this module can update the flag from
     * their callbacks. Example: a call with true at t=0 and another at t=30 s removes the first
     * timer and posts a new one, so the flag clears by itself at t=90 s unless a call with false
     * comes earlier.
     */
    internal fun setAdsShowing(showing: Boolean) {
        LoggerAds.d("InterstitialAds FullAds: set isAdsShowing=$showing")
        // showing=true re-arms a 60 000 ms timer on the main looper that clears the flag if no
        // close callback arrives; setAdsShowing(false) cancels it.
        if (showing) {
            mAdsLoadingHandler?.removeCallbacks(mAdsLoadingRunner)
            mAdsLoadingHandler?.postDelayed(mAdsLoadingRunner, 60000L)
        } else {
            mAdsLoadingHandler?.removeCallbacks(mAdsLoadingRunner)
        }
        isAdsShowing = showing
    }

    /**
     * Initialized at construction after mAdsLoadingHandler, and before any outside code can call
     * setAdsShowing. It is the watchdog body: when it fires it calls setAdsShowing(false), which
     * also removes any pending copy of itself.
     */
    private val mAdsLoadingRunner = Runnable {
        setAdsShowing(false)
    }

    /**
     * iListener is declared without an initializer, so this block must assign it before the
     * instance is used.
     */
    init {
        this.iListener = iListener
    }

    /**
     * This show is one-shot. The flag is set first so any load request that arrives during the
     * show is blocked. Clearing the field right after show means loadFullAdmob and hasFullAdsExist
     * no longer see a cached AdMob ad, so the next entry call starts a fresh request, while the
     * displayed ad continues through its own callbacks.
     */
    fun showAdmobAds(activity: Activity) {
        setAdsShowing(true)
        objectLoadAdmob?.show(activity)
        objectLoadAdmob = null
    }

    fun showAdManagerAds(activity: Activity) {
        setAdsShowing(true)
        // Same one-shot rule as showAdmobAds. If the field is null, nothing is shown but
        // isAdsShowing is still set until the watchdog clears it.
        mAdManagerInterstitialAd?.show(activity)
        mAdManagerInterstitialAd = null
    }

    /**
     * The Facebook ad reports display and dismissal through the listener attached in loadFullFan,
     * which sets and clears isAdsShowing again. Nulling the field right after show() lets the next
     * loadFullFan build a new InterstitialAd object.
     */
    fun showFanAds() {
        setAdsShowing(true)
        objectLoadFb?.show()
        objectLoadFb = null
    }

    /**
     * Nothing is cached in this class for ironSource. Readiness lives in the SDK and is read
     * through IronSource.isInterstitialReady, so there is no field to clear. The listener set in
     * loadFullIron later reports show success, failure or close.
     */
    fun showIronAds() {
        setAdsShowing(true)
        IronSource.showInterstitial()
    }

    /**
     * The MAX object is dropped after showAd. The next loadMAXInterstitial therefore sees null and
     * creates a new MaxInterstitialAd with fresh revenue and event listeners.
     */
    fun showMaxAds() {
        setAdsShowing(true)
        maxInterstitialAd?.showAd()
        maxInterstitialAd = null
    }

    /**
     * Has three outcomes once the activity and showing checks pass. With no MAX object it creates
     * one and starts a load. If the object exists and isReady, it reports onAdLoaded at once. If
     * the object exists but is not ready, it reports ADS_NOT_VALID and onAdFailed.
     */
    private fun loadMAXInterstitial(
        context: Activity,
        screen: String,
        adsId: String?,
        trackingScreen: String,
    ) {
        val activity = WeakReference(context).get()

        // BEFORE_LOAD is tracked before any check, so every call is counted even when it is later
        // rejected.
        TrackingManager.trackingAllAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            AdsName.AD_MAX.value
        )

        // This branch clears mIsFullADsLoading before failing, so the next entry call is not held
        // back by the 60-second window.
        if (activity == null) {
            mIsFullADsLoading = false
            TrackingManager.trackingAllAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.ACTIVITY_DESTROY,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                AdsName.AD_MAX.value
            )
            iListener.onAdFailed(screen, AdsName.AD_MAX.value, trackingScreen)
            return
        }

        try {
            // While an ad is on screen, the method returns without calling iListener and leaves
            // mIsFullADsLoading as the entry method set it. The 60-second window in the entry
            // methods is what lets a later call through.
            if (isAdsShowing) {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    AdsName.AD_MAX.value,
                    screen
                )
                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.ADS_SHOWING,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_MAX.value
                )
                LoggerAds.d("$LOG_TAG loadMAXIntertial: is exist ads,isAdsShowing=$isAdsShowing")
                return
            }
            // No MAX object exists, so a new load cycle starts. The object is assigned to the
            // field before loadAd, so a second call during the load takes the isReady or not-ready
            // branch instead of starting a parallel load.
            if (maxInterstitialAd == null) {
                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_MAX.value
                )
                maxInterstitialAd =
                    MaxInterstitialAd(adsId, activity).apply {
                        // The revenue listener fires once per paid impression. It sends the same
                        // ad.revenue amount, labelled USD, to three sinks: Adjust,
                        // TrackingManager.measureAdRevenue and
                        // TrackingManager.trackingCustomPaidAd. For the last sink a null
                        // networkName is replaced with "unknown".
                        setRevenueListener { ad ->
                            val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
                            adjustAdRevenue.setRevenue(ad.revenue, "USD")
                            adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
                            adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
                            adjustAdRevenue.setAdRevenuePlacement(ad.placement)
                            Adjust.trackAdRevenue(adjustAdRevenue)

                            TrackingManager.measureAdRevenue(
                                context,
                                "appLovin",
                                ad.adUnitId,
                                ad.format.label,
                                ad.networkName,
                                ad.revenue
                            )
                            TrackingManager.trackingCustomPaidAd(
                                context = context,
                                adsPlatformName = AdsPlatformName.AD_MAX,
                                revenue = ad.revenue,
                                currency = "USD",
                                adUnitName = adsId,
                                adSource = ad.networkName ?: "unknown",
                                adsPlatformFormatName = AdsPlatformFormatName.INTERSTITIAL,
                            )
                        }
                    }
                // The listener receives this instance and the activity, so it can update
                // maxInterstitialAd, mIsFullADsLoading and isAdsShowing and can call iListener
                // when load or show events arrive.
                maxInterstitialAd?.setListener(
                    MaxInterstitialListener(
                        context,
                        screen,
                        this,
                        trackingScreen,
                        activity
                    )
                )
                LoggerAds.d("$LOG_TAG loadMAXIntertial: start load full ads")
                // onAdStartLoad is called before loadAd so the listener records the start before
                // any load result can come back.
                iListener.onAdStartLoad(screen, AdsName.AD_MAX.value, trackingScreen)
                maxInterstitialAd?.loadAd()
            } else if (maxInterstitialAd!!.isReady) {
                mIsFullADsLoading = false
                iListener.onAdLoaded(screen, AdsName.AD_MAX.value, trackingScreen)
                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.SHOW_ADS,
                    AdsName.AD_MAX.value
                )
            } else {
                // The object exists but is not ready, for example while its first load is still
                // running. It is kept as it is, and only this request is reported as failed.
                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.ADS_NOT_VALID,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_MAX.value
                )
                iListener.onAdFailed(screen, AdsName.AD_MAX.value, trackingScreen)
            }
        } catch (e: Exception) {
            // Any exception from the MAX SDK or from tracking is reported as EXCEPTION, followed
            // by onAdFailed. The exception message is appended to the screen name in the logged
            // event.
            e.printStackTrace()
            TrackingManager.trackingAllAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                AdsName.AD_MAX.value
            )
            iListener.onAdFailed(screen, AdsName.AD_MAX.value, trackingScreen)
            TrackingManager.logEventAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                AdsName.AD_MAX.value,
                screen + ": " + e.message
            )
        }
    }

    /**
     * Any non-null objectLoadAdmob counts as a usable cached ad. Filling that field after a
     * successful load is left to FullAdmobLoadCallback, which receives this instance together with
     * both screen names.
     */
    private fun loadFullAdmob(
        context: Activity,
        screen: String,
        adsId: String?,
        trackingScreen: String,
    ) {
        val activity = WeakReference(context).get()
        TrackingManager.trackingAllAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            AdsName.AD_MOB.value
        )

        // As in the MAX loader, this branch clears the loading flag before onAdFailed so the entry
        // methods can retry at once.
        if (activity == null) {
            mIsFullADsLoading = false
            TrackingManager.trackingAllAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.ACTIVITY_DESTROY,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                AdsName.AD_MOB.value
            )
            iListener.onAdFailed(screen, AdsName.AD_MOB.value, trackingScreen)
            return
        }

        try {
            // Returns without any listener callback while an interstitial is displayed. Only
            // tracking and a log line record the attempt.
            if (isAdsShowing) {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    AdsName.AD_MOB.value,
                    screen
                )

                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.ADS_SHOWING,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_MOB.value
                )


                LoggerAds.d("$LOG_TAG loadFullAdmob: is exist ads,isAdsShowing=$isAdsShowing")
                return
            }
            if (objectLoadAdmob == null) {
                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_MOB.value
                )
                LoggerAds.d("$LOG_TAG LoadFullAdmob: start load full ads $screen")
                iListener.onAdStartLoad(trackingScreen, AdsName.AD_MOB.value, trackingScreen)

                // The ad unit id is trimmed of surrounding whitespace before the request. The
                // result arrives asynchronously in FullAdmobLoadCallback, not in this method.
                InterstitialAd.load(
                    activity, adsId?.trim(),
                    AdRequest.Builder().build(), FullAdmobLoadCallback(this, screen, activity, context, trackingScreen)
                )
            } else {
                // A cached AdMob ad already exists, so no request is made. The flag is cleared and
                // the listener is told the ad is loaded.
                mIsFullADsLoading = false
                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_MOB.value
                )
                iListener.onAdLoaded(screen, AdsName.AD_MOB.value, trackingScreen)
            }
        } catch (e: Exception) {
            TrackingManager.trackingAllAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                AdsName.AD_MOB.value
            )
            iListener.onAdFailed(
                screen,
                AdsName.AD_MOB.value,
                trackingScreen
            )
            // Unlike the tracking call above it, this logged event uses the activity obtained from
            // the weak reference, with the exception message appended to the screen.
            TrackingManager.logEventAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                AdsName.AD_MOB.value,
                screen + ": " + e.message
            )
            e.printStackTrace()
        }
    }

    /**
     * This public loader for the Facebook SDK is also reachable directly, without the entry-method
     * gates. When no object is cached it builds one and attaches a listener. That listener sets
     * and clears isAdsShowing, the loading flag and the cached field.
     */
    fun loadFullFan(
        activity: Activity,
        screen: String,
        adId: String?,
        trackingScreen: String,
    ) {
        val context = WeakReference(activity).get()

        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            AdsName.AD_FAN.value
        )
        // Unlike the other loaders, this branch leaves mIsFullADsLoading unchanged and only
        // reports ACTIVITY_DESTROY and onAdFailed.
        if (context == null) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.ACTIVITY_DESTROY,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                AdsName.AD_FAN.value
            )
            iListener.onAdFailed(screen, AdsName.AD_FAN.value, trackingScreen)
            return
        }

        try {
            if (isAdsShowing) {
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    AdsName.AD_FAN.value,
                    screen
                )
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.ADS_SHOWING,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_FAN.value
                )
                LoggerAds.d("$LOG_TAG loadFullFan: is exist ads,isAdsShowing=$isAdsShowing")
                return
            }
            // The field is null, so a new object is created and assigned before loadAd starts. A
            // call arriving while this load runs finds the field non-null, sees isAdLoaded false
            // and takes the ADS_NOT_VALID branch below.
            if (objectLoadFb == null) {
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_FAN.value
                )
                LoggerAds.d("$LOG_TAG loadFullFAN: start load full ads $screen")
                iListener.onAdStartLoad(trackingScreen, AdsName.AD_FAN.value, trackingScreen)
                objectLoadFb = com.facebook.ads.InterstitialAd(context, adId?.trim())
                objectLoadFb!!.loadAd(
                    objectLoadFb!!.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
                        // Calling setAdsShowing(true) here restarts the 60-second watchdog at the
                        // moment the ad actually appears, not when showFanAds was called.
                        override fun onInterstitialDisplayed(ad: Ad) {
                            LoggerAds.d("$LOG_TAG loadFullFan, onInterstitialDisplayed")
                            setAdsShowing(true)
                            TrackingManager.logEventAds(
                                context,
                                ActionAdsName.FULL,
                                StatusAdsResult.SHOWED,
                                AdsName.AD_FAN.value,
                                screen
                            )
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.SHOWED,
                                trackingScreen,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_FAN.value,
                            )
                        }

                        // The dismiss clears isAdsShowing, so the entry methods may load again,
                        // and then tells the listener which screen's ad was closed.
                        override fun onInterstitialDismissed(ad: Ad) {
                            setAdsShowing(false)
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.CLOSE,
                                trackingScreen,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_FAN.value
                            )
                            LoggerAds.d("$LOG_TAG loadFullFan, onInterstitialDismissed")
                            iListener.onAdDismiss(screen, AdsName.AD_FAN.value)
                            TrackingManager.logEventAds(
                                context,
                                ActionAdsName.FULL,
                                StatusAdsResult.CLOSE,
                                AdsName.AD_FAN.value,
                                screen
                            )
                        }

                        // The SDK reports both load and show errors here. setAdsShowing(false)
                        // covers the show case, and nulling the field makes the next loadFullFan
                        // create a new object instead of reusing a failed one. The order is: flags
                        // reset, loadBackupAds, then onAdFailed.
                        override fun onError(
                            ad: Ad,
                            adError: AdError
                        ) {
                            setAdsShowing(false)
                            LoggerAds.d("$LOG_TAG loadFullFan, onError :" + adError.errorMessage + " \n" + adError.toString())
                            TrackingManager.logEventAds(
                                context,
                                ActionAdsName.FULL,
                                StatusAdsResult.LOAD_FAIL,
                                AdsName.AD_FAN.value,
                                screen
                            )
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.LOAD_FAIL,
                                trackingScreen,
                                ActionWithAds.LOAD_ADS,
                                AdsName.AD_FAN.value
                            )
                            objectLoadFb = null
                            mIsFullADsLoading = false
                            loadBackupAds(context, screen)
                            iListener.onAdFailed(screen, AdsName.AD_FAN.value, trackingScreen)
                        }

                        // The field already holds this ad because it was assigned before loadAd,
                        // so only the loading flag and the listener need updating.
                        override fun onAdLoaded(ad: Ad) {
                            mIsFullADsLoading = false
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.LOADED,
                                trackingScreen,
                                ActionWithAds.LOAD_ADS,
                                AdsName.AD_FAN.value
                            )
                            iListener.onAdLoaded(screen, AdsName.AD_FAN.value, trackingScreen)
                            TrackingManager.logEventAds(
                                context,
                                ActionAdsName.FULL,
                                StatusAdsResult.LOADED,
                                AdsName.AD_FAN.value,
                                screen
                            )
                            LoggerAds.d("$LOG_TAG onAdLoaded FAN")
                        }

                        // Clicks only produce tracking events. They do not change any flag.
                        override fun onAdClicked(ad: Ad) {
                            TrackingManager.logEventAds(
                                context,
                                ActionAdsName.FULL,
                                StatusAdsResult.CLICKED,
                                AdsName.AD_FAN.value,
                                screen
                            )
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.CLICKED,
                                trackingScreen,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_FAN.value
                            )
                        }

                        override fun onLoggingImpression(ad: Ad) {
                            TrackingManager.logEventAds(activity, ActionAdsName.FULL, StatusAdsResult.IMPRESSION, AdsName.AD_FAN.value, screen)
                            TrackingManager.trackingAllAds(activity, ActionAdsName.FULL, StatusAdsResult.IMPRESSION, trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_FAN.value)
                        }
                    })
                        .build()
                )
            } else {
                // The object exists, so no new load is made. If it has loaded, the listener hears
                // onAdLoaded. Otherwise only ADS_NOT_VALID is tracked, with no listener callback
                // and the loading flag left set.
                if (objectLoadFb!!.isAdLoaded) {
                    mIsFullADsLoading = false
                    TrackingManager.trackingAllAds(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.EXIST,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        AdsName.AD_FAN.value
                    )
                    iListener.onAdLoaded(screen, AdsName.AD_FAN.value, trackingScreen)
                } else {
                    TrackingManager.trackingAllAds(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.ADS_NOT_VALID,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        AdsName.AD_FAN.value
                    )
                }
            }
        } catch (e: Exception) {
            // onAdFailed runs before the exception is tracked and logged, so the listener is told
            // even if a later tracking call throws.
            iListener.onAdFailed(screen, AdsName.AD_FAN.value, trackingScreen)
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                AdsName.AD_FAN.value
            )
            e.printStackTrace()
            TrackingManager.logEventAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                AdsName.AD_FAN.value,
                screen + ": " + e.message
            )
        }
    }

    /**
     * ironSource keeps the ad inside its SDK, so this loader checks IronSource.isInterstitialReady
     * instead of a field. When nothing is ready it initializes the SDK with the given key,
     * installs a listener and requests an interstitial.
     */
    private fun loadFullIron(
        context: Activity,
        screen: String,
        adsId: String?,
        trackingScreen: String,
    ) {
        val activity = WeakReference(context).get()
        TrackingManager.trackingAllAds(
            context,
            ActionAdsName.FULL,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            AdsName.AD_IRON.value
        )
        if (activity == null) {
            TrackingManager.trackingAllAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.ACTIVITY_DESTROY,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                AdsName.AD_IRON.value
            )
            iListener.onAdDismiss(screen, AdsName.AD_IRON.value)
            return
        }

        try {
            // Unlike the other loaders, this branch logs the event as ADS_SHOWING rather than
            // EXIST. Like them, it returns without a listener callback.
            if (isAdsShowing) {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.ADS_SHOWING,
                    AdsName.AD_IRON.value,
                    screen
                )
                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.ADS_SHOWING,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_IRON.value
                )
                LoggerAds.d("$LOG_TAG LoadFullIron: is exist ads,isAdsShowing=$isAdsShowing")
                return
            }
            // An interstitial is already ready in the SDK, so no request is made. The caller gets
            // onAdLoaded straight away.
            if (IronSource.isInterstitialReady()) {
                mIsFullADsLoading = false
                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_IRON.value
                )
                iListener.onAdLoaded(screen, AdsName.AD_IRON.value, trackingScreen)
            } else {
                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_IRON.value
                )
                LoggerAds.d("$LOG_TAG LoadFullIron: start load full ads $screen")
                iListener.onAdStartLoad(trackingScreen, AdsName.AD_IRON.value, trackingScreen)
                // init and setInterstitialListener run on every load that finds nothing ready.
                // Because the listener is set through a static setter, each call replaces the
                // previous listener, and later SDK events report the screen and trackingScreen of
                // the newest call.
                IronSource.init(activity, adsId?.trim(), IronSource.AD_UNIT.INTERSTITIAL)
                IronSource.setInterstitialListener(object : InterstitialListener {
                    // Clears the loading flag and reports LOADED. The ad stays in the SDK until
                    // showIronAds calls IronSource.showInterstitial.
                    override fun onInterstitialAdReady() {
                        LoggerAds.d("$LOG_TAG LoadFullIron onInterstitialAdReady iron")
                        mIsFullADsLoading = false
                        TrackingManager.logEventAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.LOADED,
                            AdsName.AD_IRON.value,
                            screen
                        )

                        TrackingManager.trackingAllAds(
                            context,
                            ActionAdsName.FULL,
                            StatusAdsResult.LOADED,
                            trackingScreen,
                            ActionWithAds.LOAD_ADS,
                            AdsName.AD_IRON.value
                        )
                        iListener.onAdLoaded(screen, AdsName.AD_IRON.value, trackingScreen)
                    }

                    // Clears the loading flag, calls loadBackupAds with this screen, and then
                    // reports onAdFailed to the listener.
                    override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError) {
                        TrackingManager.logEventAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.LOAD_FAIL,
                            AdsName.AD_IRON.value,
                            screen
                        )

                        TrackingManager.trackingAllAds(
                            context,
                            ActionAdsName.FULL,
                            StatusAdsResult.LOAD_FAIL,
                            trackingScreen,
                            ActionWithAds.LOAD_ADS,
                            AdsName.AD_IRON.value
                        )
                        LoggerAds.d("LoadFullIron onInterstitialAdLoadFailed iron: $ironSourceError")
                        mIsFullADsLoading = false
                        loadBackupAds(activity, screen)
                        iListener.onAdFailed(screen, AdsName.AD_IRON.value, trackingScreen)
                    }

                    // Closing the ad clears isAdsShowing and cancels the watchdog before
                    // onAdDismiss, so a load started from the dismiss callback is not blocked.
                    override fun onInterstitialAdClosed() {
                        TrackingManager.logEventAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.CLOSE,
                            AdsName.AD_IRON.value,
                            screen
                        )
                        TrackingManager.trackingAllAds(
                            context,
                            ActionAdsName.FULL,
                            StatusAdsResult.CLOSE,
                            trackingScreen,
                            ActionWithAds.SHOW_ADS,
                            AdsName.AD_IRON.value
                        )
                        setAdsShowing(false)
                        LoggerAds.d("LoadFullIron onInterstitialAdClosed, isAdsShowing=$isAdsShowing")
                        iListener.onAdDismiss(screen, AdsName.AD_IRON.value)
                    }

                    // setAdsShowing(true) is called again here, after showIronAds already set it,
                    // so the 60-second watchdog counts from the confirmed show.
                    override fun onInterstitialAdShowSucceeded() {
                        TrackingManager.logEventAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.SHOWED,
                            AdsName.AD_IRON.value,
                            screen
                        )

                        TrackingManager.trackingAllAds(
                            context,
                            ActionAdsName.FULL,
                            StatusAdsResult.SHOWED,
                            trackingScreen,
                            ActionWithAds.SHOW_ADS,
                            AdsName.AD_IRON.value
                        )

                        setAdsShowing(true)
                        LoggerAds.d("$LOG_TAG LoadFullIron onInterstitialAdShowSucceeded")
                    }

                    // A show failure clears isAdsShowing at once instead of waiting for the
                    // watchdog, then reports onAdShowFailed.
                    override fun onInterstitialAdShowFailed(e: IronSourceError) {
                        TrackingManager.logEventAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.SHOW_FAIL,
                            AdsName.AD_IRON.value,
                            screen
                        )

                        TrackingManager.trackingAllAds(
                            context,
                            ActionAdsName.FULL,
                            StatusAdsResult.SHOW_FAIL,
                            trackingScreen,
                            ActionWithAds.SHOW_ADS,
                            AdsName.AD_IRON.value
                        )
                        LoggerAds.d("$LOG_TAG LoadFullIron onInterstitialAdShowFailed," + e.errorMessage + " \n" + e.toString())
                        setAdsShowing(false)
                        iListener.onAdShowFailed(screen, AdsName.AD_IRON.value)
                    }

                    override fun onInterstitialAdClicked() {
                        TrackingManager.logEventAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.CLICKED,
                            AdsName.AD_IRON.value,
                            screen
                        )
                        TrackingManager.trackingAllAds(
                            context,
                            ActionAdsName.FULL,
                            StatusAdsResult.CLICKED,
                            trackingScreen,
                            ActionWithAds.SHOW_ADS,
                            AdsName.AD_IRON.value
                        )
                    }

                    override fun onInterstitialAdOpened() {
                    }
                })
                // loadInterstitial is called only after the listener is installed, so the ready or
                // failed callback for this request reaches it.
                IronSource.loadInterstitial()
            }
        } catch (e: Exception) {
            TrackingManager.trackingAllAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                AdsName.AD_IRON.value
            )
            iListener.onAdFailed(screen, AdsName.AD_IRON.value, trackingScreen)
            e.printStackTrace()
            TrackingManager.logEventAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                AdsName.AD_IRON.value,
                screen + ": " + e.message
            )
        }
    }

    /**
     * Loads a Facebook interstitial and shows it as soon as it loads. It bypasses the entry-method
     * gates, the cached field and all tracking calls. param is passed as both the screen and the
     * trackingScreen argument of the listener callbacks.
     */
    fun loadAndShowFullFAN(
        activity: Activity,
        param: String,
        idAds: String,
    ) {
        try {
            LoggerAds.d("$LOG_TAG LASFullFAN: $param")
            // The ad object is local and never stored in objectLoadFb, so hasFullAdsExist and
            // loadFullFan cannot see or reuse it.
            val interstitialAdFB = com.facebook.ads.InterstitialAd(activity, idAds)
            interstitialAdFB.loadAd(
                interstitialAdFB.buildLoadAdConfig()
                    .withAdListener(object : InterstitialAdListener {
                        override fun onInterstitialDisplayed(ad: Ad) {
                            setAdsShowing(true)
                        }

                        override fun onInterstitialDismissed(ad: Ad) {
                            setAdsShowing(false)
                            iListener.onAdDismiss(param, AdsName.AD_FAN.value)
                        }

                        override fun onError(ad: Ad, adError: AdError) {
                            LoggerAds.d(
                                "$LOG_TAG onError FAN: " + adError.errorMessage
                            )
                            setAdsShowing(false)
                            mIsFullADsLoading = false
                            iListener.onAdFailed(param, AdsName.AD_FAN.value, param)
                        }

                        // The listener hears onAdLoaded before show() is called. The
                        // onInterstitialDisplayed callback above then sets isAdsShowing once the
                        // ad is actually on screen.
                        override fun onAdLoaded(ad: Ad) {
                            mIsFullADsLoading = false
                            iListener.onAdLoaded(param, AdsName.AD_FAN.value, param)
                            interstitialAdFB.show()
                            LoggerAds.d("$LOG_TAG onAdLoaded FAN")
                        }

                        override fun onAdClicked(ad: Ad) {
                        }

                        override fun onLoggingImpression(ad: Ad) {
                        }
                    }).build()
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes a plain Context rather than an Activity and has no weak-reference check. The whole
     * body, including the BEFORE_LOAD tracking, sits inside the try, so any exception from
     * tracking also ends in onAdFailed.
     */
    private fun loadFullAdsManager(
        context: Context,
        screen: String,
        adsId: String?,
        trackingScreen: String,
    ) {
        try {
            TrackingManager.trackingAllAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.BEFORE_LOAD,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                AdsName.AD_MANAGER.value
            )

            if (isAdsShowing) {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.ADS_SHOWING,
                    AdsName.AD_MANAGER.value,
                    screen
                )
                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.ADS_SHOWING,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_MANAGER.value
                )
                LoggerAds.d("$LOG_TAG loadFullAdmob: is exist ads,isAdsShowing=$isAdsShowing")
                return
            }
            // A non-null field counts as a ready ad, just as for AdMob. Otherwise a new request is
            // built with an empty AdManagerAdRequest.
            if (mAdManagerInterstitialAd == null) {
                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.START_LOAD,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_MANAGER.value
                )
                val adRequest = AdManagerAdRequest.Builder().build()
                LoggerAds.d("$LOG_TAG loadFullAdsManager: start load full ads $screen")
                iListener.onAdStartLoad(trackingScreen, AdsName.AD_MANAGER.value, trackingScreen)

                // A null adsId becomes an empty string; a non-null id is trimmed of surrounding
                // whitespace.
                AdManagerInterstitialAd.load(
                    context,
                    adsId?.trim() ?: "",
                    adRequest,
                    object : AdManagerInterstitialAdLoadCallback() {
                        // The field is reset to null so the next call starts a new request. The
                        // flag is cleared before onAdFailed so a retry from the listener is not
                        // blocked by the 60-second window.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            mAdManagerInterstitialAd = null
                            TrackingManager.logEventAds(
                                context,
                                ActionAdsName.FULL,
                                StatusAdsResult.LOAD_FAIL,
                                AdsName.AD_MANAGER.value,
                                screen
                            )
                            TrackingManager.trackingAllAds(
                                context,
                                ActionAdsName.FULL,
                                StatusAdsResult.LOAD_FAIL,
                                trackingScreen,
                                ActionWithAds.LOAD_ADS,
                                AdsName.AD_MANAGER.value
                            )

                            mIsFullADsLoading = false
                            iListener.onAdFailed(screen, AdsName.AD_MANAGER.value, trackingScreen)
                            LoggerAds.d(LOG_TAG + " onAdFailed " + AdsName.AD_MANAGER.value + " error:" + adError + " ")
                        }

                        // The ad is stored before onAdLoaded, so a listener that calls
                        // showAdManagerAds from inside the callback finds it.
                        override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                            mAdManagerInterstitialAd = interstitialAd
                            TrackingManager.logEventAds(
                                context,
                                ActionAdsName.FULL,
                                StatusAdsResult.LOADED,
                                AdsName.AD_MANAGER.value,
                                screen
                            )
                            TrackingManager.trackingAllAds(
                                context,
                                ActionAdsName.FULL,
                                StatusAdsResult.LOADED,
                                trackingScreen,
                                ActionWithAds.LOAD_ADS,
                                AdsName.AD_MANAGER.value
                            )
                            mIsFullADsLoading = false
                            iListener.onAdLoaded(screen, AdsName.AD_MANAGER.value, trackingScreen)
                            // Attached through the loaded object: a show from inside the listener
                            // has already cleared the field.
                            interstitialAd.onPaidEventListener = object : OnPaidEventListener {
                                // valueMicros is divided by 1 000 000 to get the revenue in
                                // currencyCode units. For example, 1 500 000 micros becomes 1.5. A
                                // null mediationAdapterClassName is reported as "unknown".
                                override fun onPaidEvent(adValue: AdValue) {
                                    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
                                    adjustAdRevenue.setRevenue(
                                        adValue.valueMicros.toDouble() / 1000000,
                                        adValue.currencyCode
                                    )
                                    TrackingManager.trackingCustomPaidAd(
                                        context = context,
                                        adsPlatformName = AdsPlatformName.AD_MANAGER,
                                        revenue = adValue.valueMicros.toDouble() / 1000000,
                                        currency = adValue.currencyCode,
                                        adUnitName = interstitialAd.adUnitId,
                                        adSource = interstitialAd.responseInfo.mediationAdapterClassName
                                            ?: "unknown",
                                        adsPlatformFormatName = AdsPlatformFormatName.INTERSTITIAL,
                                    )
                                    Adjust.trackAdRevenue(adjustAdRevenue)
                                }
                            }
                            // FullAdsManagerShowCallback receives this instance, so it can update
                            // the showing flag and fields when the shown ad is dismissed or fails.
                            interstitialAd.fullScreenContentCallback =
                                FullAdsManagerShowCallback(this@InterstitialAds, screen, context, trackingScreen)
                        }
                    })
            } else {
                // A cached Ad Manager ad already exists, so the listener is told it is loaded and
                // no request is made.
                mIsFullADsLoading = false
                iListener.onAdLoaded(screen, AdsName.AD_MANAGER.value, trackingScreen)
                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    AdsName.AD_MANAGER.value
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TrackingManager.trackingAllAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                AdsName.AD_MANAGER.value
            )
            iListener.onAdFailed(screen, AdsName.AD_MANAGER.value, trackingScreen)
            TrackingManager.logEventAds(
                context,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                AdsName.AD_MANAGER.value,
                screen + ": " + e.message
            )
        }
    }

    /**
     * Checks the sources in a fixed order: ironSource readiness, then any non-null AdMob ad, then
     * a loaded Facebook ad, then a ready MAX ad. The first match invokes callbackOnExist and
     * returns true. If nothing matches, callbackOnSkip is invoked and false is returned, so at
     * most one callback runs. Example: ironSource is not ready and objectLoadAdmob is set; the
     * result is true without looking at the Facebook or MAX objects. mAdManagerInterstitialAd is
     * not among the checked fields.
     */
    private fun hasFullAdsExist(callbackOnExist: (() -> Unit)? = null, callbackOnSkip: (() -> Unit)? = null): Boolean {
        return if (IronSource.isInterstitialReady()) {
            callbackOnExist?.invoke()
            true
        } else {
            if (objectLoadAdmob != null) {
                callbackOnExist?.invoke()
                true
            } else {
                if (objectLoadFb != null && objectLoadFb!!.isAdLoaded) {
                    callbackOnExist?.invoke()
                    true
                } else {
                    if (maxInterstitialAd != null && maxInterstitialAd!!.isReady) {
                        callbackOnExist?.invoke()
                        true
                    } else {
                        callbackOnSkip?.invoke()
                        false
                    }
                }
            }
        }
    }

    /**
     * Entry point driven by a ScreenAds value, with the network and id taken from dto.startAdsName
     * and dto.startId. callbackOnSkip runs whenever no load starts and callbackOnExist runs when
     * an ad is already cached. When a new load is dispatched neither callback runs, and the result
     * reaches the caller only through iListener.
     */
    fun loadFullFirstAds(activity: Activity, screen: ScreenAds, dto: FullAdsDto?, callbackOnExist: (() -> Unit)?, callbackOnSkip: (() -> Unit)?, trackingScreen: String) {
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "before_load_first_ads_name"
        )
        // While an ad is on screen the caller is told to skip, and nothing else changes.
        if (isAdsShowing) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.ADS_SHOWING,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_first_ads_name"
            )
            LoggerAds.d("$LOG_TAG loadFullFirstAds block is ads showing")
            callbackOnSkip?.invoke()
            return
        }
        LoggerAds.d("$LOG_TAG loadFullFirstAds, before Load")
        // Example: with mLastTimeLoadFullAds at 1 000 000 and now at 1 045 000, curTime is 45 000,
        // which is at most 60 000, so the call is skipped. At 1 070 000, curTime is 70 000, so the
        // flag is dropped and loading continues.
        if (mIsFullADsLoading) {
            val curTime = System.currentTimeMillis() - mLastTimeLoadFullAds
            if (curTime <= 60 * 1000L) {
                LoggerAds.d("$LOG_TAG loadFullFirstAds, Load block, time=$curTime")
                callbackOnSkip?.invoke()
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.ADS_LOAD_FAST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_first_ads_name"
                )
                return
            } else {
                // The earlier load has been flagged for more than a minute, so it is treated as
                // stale and the flag is reset.
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullFirstAds,Load smart, time=$curTime")
            }
        }
        // Without a config, any cached ad from any network satisfies the request. Otherwise
        // loadBackupAds runs with START.value.
        if (dto == null) {
            if (hasFullAdsExist()) {
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_first_ads_name"
                )
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullFirstAds but hasExistFullAds,screen:$screen")
                callbackOnExist?.invoke()
                return
            }
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.OBJECT_ADS_EMPTY,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_first_ads_name"
            )
            LoggerAds.d("$LOG_TAG loadFullFirstAds, load pre ads,id=${ConfigAds.instance.otherFullAds.idAds}")
            loadBackupAds(activity, START.value)
            // The flag and timestamp are set after loadBackupAds, so further calls in the next 60
            // seconds are skipped even though no network loader ran.
            mIsFullADsLoading = true
            mLastTimeLoadFullAds = System.currentTimeMillis()
            callbackOnSkip?.invoke()
            return
        }
        LoggerAds.d("$LOG_TAG loadFullFirstAds,start Load")
        LoggerAds.d("$LOG_TAG tracking load loadFullAds,fullAddLoadCount=$fullAddLoadCount,fullAddshowCount=$fullAddShowCount")
        // The timestamp and flag are set before the config checks. Every branch below that does
        // not dispatch a loader resets the flag to false.
        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            // When UtilsAds.checkHasLoadAds returns false, the branch at the bottom reports
            // NO_INTERNET_OR_PURCHASED.
            if (UtilsAds.checkHasLoadAds(activity)) {
                // The first detail whose screenName equals screen.value wins. If several entries
                // share a name, the later ones are ignored.
                val startFull = dto.fullAdsDetails.firstOrNull { it.screenName == screen.value }
                if (startFull != null) {
                    if (hasFullAdsExist()) {
                        mIsFullADsLoading = false
                        TrackingManager.trackingAllAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.EXIST,
                            trackingScreen,
                            ActionWithAds.LOAD_ADS,
                            "before_load_first_ads_name"
                        )
                        LoggerAds.d("$LOG_TAG loadFullFirstAds but hasExistFullAds,screen:$screen")
                        callbackOnExist?.invoke()
                        return
                    }
                    TrackingManager.trackingAllAds(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.START_LOAD,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        "before_load_first_ads_name"
                    )
                    if (startFull.enableAds) {
                        // Dispatches on the configured name string. The else branch takes every
                        // other value, including null and the AdMob name: it first tracks
                        // OBJECT_ADS_EMPTY and then loads from AdMob.
                        when (dto.startAdsName) {
                            AdsName.AD_MAX.value -> {
                                fullAddLoadCount++
                                loadMAXInterstitial(activity, screen.value, dto.startId, trackingScreen)
                                LoggerAds.d("$LOG_TAG loadFullFirstAds Load MAX Ad,screen:$screen")
                                return
                            }

                            AdsName.AD_FAN.value -> {
                                fullAddLoadCount++
                                loadFullFan(activity, screen.value, dto.startId, trackingScreen)
                                LoggerAds.d("$LOG_TAG loadFullFirstAds Load AD_FAN,screen:$screen")
                                return
                            }

                            AdsName.AD_IRON.value -> {
                                fullAddLoadCount++
                                loadFullIron(activity, screen.value, dto.startId, trackingScreen)
                                LoggerAds.d("$LOG_TAG loadFullFirstAds Load AD_IRON,screen:$screen")
                                return
                            }

                            AdsName.AD_MANAGER.value -> {
                                fullAddLoadCount++
                                loadFullAdsManager(activity, screen.value, dto.startId, trackingScreen)
                                LoggerAds.d(LOG_TAG + " loadFullFirstAds Load AD_MANAGER,screen:" + screen)
                                return
                            }

                            else -> {
                                fullAddLoadCount++
                                TrackingManager.trackingAllAds(
                                    activity,
                                    ActionAdsName.FULL,
                                    StatusAdsResult.OBJECT_ADS_EMPTY,
                                    trackingScreen,
                                    ActionWithAds.LOAD_ADS,
                                    "before_load_first_ads_name"
                                )
                                loadFullAdmob(activity, screen.value, dto.startId, trackingScreen)
                                LoggerAds.d("$LOG_TAG loadFullFirstAds Load admod,screen:$screen")
                                return
                            }
                        }
                    } else {
                        // The screen entry exists but is disabled, so the caller is told to skip
                        // and the loading flag is released.
                        TrackingManager.trackingAllAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.OBJECT_ADS_DISABLE,
                            trackingScreen,
                            ActionWithAds.LOAD_ADS,
                            "before_load_first_ads_name"
                        )
                        callbackOnSkip?.invoke()
                        mIsFullADsLoading = false
                        LoggerAds.d("$LOG_TAG loadFullFirstAds Load ad error: ads disable,screen:$screen")
                        return
                    }
                } else {
                    // dto has no entry for this screen, so the method skips the same way as for a
                    // disabled entry.
                    TrackingManager.trackingAllAds(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.OBJECT_ADS_EMPTY,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        "before_load_first_ads_name"
                    )
                    callbackOnSkip?.invoke()
                    mIsFullADsLoading = false
                    LoggerAds.d("$LOG_TAG loadFullFirstAds Load ad error: no item ads,screen:$screen")
                    return
                }
            } else {
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.NO_INTERNET_OR_PURCHASED,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_first_ads_name"
                )
                callbackOnSkip?.invoke()
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullFirstAds Load ad error: no internet or Purchase,screen:$screen")
            }
        } catch (e: Exception) {
            // callbackOnSkip runs first, so the caller continues even if tracking throws. The flag
            // is then cleared.
            callbackOnSkip?.invoke()
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_first_ads_name"
            )
            mIsFullADsLoading = false
            LoggerAds.d("$LOG_TAG loadFullFirstAds Load ad error,screen:$screen: ${e.message}")
            LoggerAds.d(e.message.toString())
        }
    }

    /**
     * Has the same gates as loadFullFirstAds but takes no callbacks. It matches the detail by the
     * screenAds string and loads with dto.inAppAdsName and dto.inAppId. Outcomes reach the caller
     * only through iListener and tracking.
     */
    fun loadFullAds(
        activity: Activity,
        screenAds: String,
        dto: FullAdsDto?,
        screenType: ScreenAds = IN_APP,
        trackingScreen: String
    ) {
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "before_load_ads_name"
        )
        if (isAdsShowing) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.ADS_SHOWING,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_ads_name"
            )
            LoggerAds.d("$LOG_TAG loadFullAds block is ads showing")
            return
        }
        LoggerAds.d("$LOG_TAG loadFullAds, before Load")
        if (mIsFullADsLoading) {
            val curTime = System.currentTimeMillis() - mLastTimeLoadFullAds
            if (curTime <= 60 * 1000L) {
                LoggerAds.d("$LOG_TAG loadFullAds, Load block, time=$curTime")
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.ADS_LOAD_FAST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_ads_name"
                )
                return
            } else {
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAds,Load smart, time=$curTime")
            }
        }
        // Without a config, any cached ad ends the call. Otherwise loadBackupAds runs with
        // IN_APP.value, and the flag and timestamp are set so calls in the next minute are
        // skipped.
        if (dto == null) {
            if (hasFullAdsExist()) {
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAds but hasExistFullAds,screen:$screenAds")
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_ads_name"
                )
                return
            }
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.OBJECT_ADS_EMPTY,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_ads_name"
            )
            LoggerAds.d("$LOG_TAG loadFullAds, load pre ads,id=${ConfigAds.instance.otherFullAds.idAds}")
            loadBackupAds(activity, IN_APP.value)
            mIsFullADsLoading = true
            mLastTimeLoadFullAds = System.currentTimeMillis()
            return
        }
        LoggerAds.d("$LOG_TAG loadFullAds,start Load")
        LoggerAds.d("$LOG_TAG tracking load loadFullAds,fullAddLoadCount=$fullAddLoadCount,fullAddshowCount=$fullAddShowCount")
        // START_LOAD is tracked here, before the config and cache checks. A call that later finds
        // a cached ad or a disabled entry therefore records both START_LOAD and that outcome.
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "before_load_ads_name"
        )
        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            if (UtilsAds.checkHasLoadAds(activity)) {
                // The first detail whose screenName equals screenAds is used. A missing entry ends
                // in OBJECT_ADS_EMPTY and releases the flag.
                val inAppFull = dto.fullAdsDetails.firstOrNull { it.screenName == screenAds }
                if (inAppFull != null) {
                    if (hasFullAdsExist()) {
                        mIsFullADsLoading = false
                        TrackingManager.trackingAllAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.EXIST,
                            trackingScreen,
                            ActionWithAds.LOAD_ADS,
                            "before_load_ads_name"
                        )
                        LoggerAds.d("$LOG_TAG loadFullAds but hasExistFullAds,screen:$screenAds")
                        return
                    }
                    if (inAppFull.enableAds) {
                        // Dispatches on the in-app network name. Every unmatched value, including
                        // null, goes to the AdMob loader.
                        when (dto.inAppAdsName) {
                            AdsName.AD_MAX.value -> {
                                fullAddLoadCount++
                                loadMAXInterstitial(activity, screenAds, dto.inAppId, trackingScreen)
                                LoggerAds.d("$LOG_TAG loadFullAds Load MAX Ad,screen:$screenAds")
                                return
                            }

                            AdsName.AD_FAN.value -> {
                                fullAddLoadCount++
                                loadFullFan(activity, screenAds, dto.inAppId, trackingScreen)
                                LoggerAds.d("$LOG_TAG loadFullAds Load AD_FAN,screen:$screenAds")
                                return
                            }

                            AdsName.AD_IRON.value -> {
                                fullAddLoadCount++
                                loadFullIron(activity, screenAds, dto.inAppId, trackingScreen)
                                LoggerAds.d("$LOG_TAG loadFullAds Load AD_IRON,screen:$screenAds")
                                return
                            }

                            AdsName.AD_MANAGER.value -> {
                                fullAddLoadCount++
                                loadFullAdsManager(activity, screenAds, dto.inAppId, trackingScreen)
                                LoggerAds.d("$LOG_TAG loadFullAds Load AD_MANAGER,screen:$screenAds")
                                return
                            }

                            else -> {
                                fullAddLoadCount++
                                loadFullAdmob(activity, screenAds, dto.inAppId, trackingScreen)
                                LoggerAds.d("$LOG_TAG loadFullAds Load admod,screen:$screenAds")
                                return
                            }
                        }
                    } else {
                        TrackingManager.trackingAllAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.OBJECT_ADS_DISABLE,
                            trackingScreen,
                            ActionWithAds.LOAD_ADS,
                            "before_load_ads_name"
                        )
                        mIsFullADsLoading = false
                        LoggerAds.d("$LOG_TAG loadFullAds Load ad error: ads disable,screen:$screenAds")
                        return
                    }
                } else {
                    TrackingManager.trackingAllAds(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.OBJECT_ADS_EMPTY,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        "before_load_ads_name"
                    )
                    mIsFullADsLoading = false
                    LoggerAds.d("$LOG_TAG loadFullAds Load ad error: no item ads,screen:$screenAds")
                    return
                }
            } else {
                // When checkHasLoadAds fails, the flag is released and NO_INTERNET_OR_PURCHASED is
                // tracked. No listener callback is made.
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.NO_INTERNET_OR_PURCHASED,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_ads_name"
                )
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAds Load ad error: no internet or Purchase,screen:$screenAds")
            }
        } catch (e: Exception) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_ads_name"
            )
            mIsFullADsLoading = false
            LoggerAds.d("$LOG_TAG loadFullAds Load ad error,screen:$screenAds: ${e.message}")
            LoggerAds.d(e.message.toString())
        }
    }

    /**
     * Loads from an explicit ad unit id and AdsName enum instead of a config object. It uses the
     * same showing and 60-second gates, and the showing check runs before the loading check.
     */
    fun loadFullAdsWithId(activity: Activity, screenAds: String, fullAdsId: String, inAppAdsName: AdsName, trackingScreen: String) {
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "before_load_with_id_ads_name"
        )
        if (isAdsShowing) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.ADS_SHOWING,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_with_id_ads_name"
            )
            LoggerAds.d("$LOG_TAG loadFullAdsWithId block is ads showing")
            return
        }
        if (mIsFullADsLoading) {
            val curTime = System.currentTimeMillis() - mLastTimeLoadFullAds
            if (curTime <= 60 * 1000L) {
                LoggerAds.d("$LOG_TAG loadFullAds, Load block, time=$curTime")
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.ADS_LOAD_FAST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_with_id_ads_name"
                )
                return
            } else {
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAds,Load smart, time=$curTime")
            }
        }
        LoggerAds.d("$LOG_TAG loadFullAdsWithId, before Load")
        // isBlank treats an empty or whitespace-only id as missing. That case takes the cached-ad
        // or loadBackupAds path with IN_APP.value.
        if (fullAdsId.isBlank()) {
            if (hasFullAdsExist()) {
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAdsWithId but hasExistFullAds,screen:$screenAds")
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_with_id_ads_name"
                )
                return
            }
            LoggerAds.d("$LOG_TAG loadFullAdsWithId, load pre ads,id=${ConfigAds.instance.otherFullAds.idAds}")
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.OBJECT_ADS_EMPTY,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_with_id_ads_name"
            )
            loadBackupAds(activity, IN_APP.value)
            mIsFullADsLoading = true
            mLastTimeLoadFullAds = System.currentTimeMillis()
            return
        }
        LoggerAds.d("$LOG_TAG loadFullAdsWithId,start Load")
        LoggerAds.d("$LOG_TAG tracking load loadFullAdsWithId,fullAddLoadCount=$fullAddLoadCount,fullAddshowCount=$fullAddShowCount")
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "before_load_with_id_ads_name"
        )
        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            if (UtilsAds.checkHasLoadAds(activity)) {
                // Any cached ad from any network ends the call, even one from a different network
                // than inAppAdsName.
                if (hasFullAdsExist()) {
                    mIsFullADsLoading = false
                    TrackingManager.trackingAllAds(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.EXIST,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        "before_load_with_id_ads_name"
                    )
                    LoggerAds.d("$LOG_TAG loadFullAdsWithId but hasExistFullAds,screen:$screenAds")
                    return
                }

                // Dispatches on the enum. The else branch takes every AdsName not listed here,
                // including AD_MOB: it tracks OBJECT_ADS_EMPTY and then loads from AdMob with
                // fullAdsId.
                when (inAppAdsName) {
                    AdsName.AD_MAX -> {
                        fullAddLoadCount++
                        loadMAXInterstitial(activity, screenAds, fullAdsId, trackingScreen)
                        LoggerAds.d("$LOG_TAG loadFullAdsWithId Load MAX Ad,screen:$screenAds")
                        return
                    }

                    AdsName.AD_FAN -> {
                        fullAddLoadCount++
                        loadFullFan(activity, screenAds, fullAdsId, trackingScreen)
                        LoggerAds.d("$LOG_TAG loadFullAdsWithId Load AD_FAN,screen:$screenAds")
                        return
                    }

                    AdsName.AD_IRON -> {
                        fullAddLoadCount++
                        loadFullIron(activity, screenAds, fullAdsId, trackingScreen)
                        LoggerAds.d("$LOG_TAG loadFullAdsWithId Load AD_IRON,screen:$screenAds")
                        return
                    }

                    AdsName.AD_MANAGER -> {
                        fullAddLoadCount++
                        loadFullAdsManager(activity, screenAds, fullAdsId, trackingScreen)
                        LoggerAds.d("$LOG_TAG loadFullAdsWithId Load AD_MANAGER,screen:$screenAds")
                        return
                    }

                    else -> {
                        fullAddLoadCount++
                        TrackingManager.trackingAllAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.OBJECT_ADS_EMPTY,
                            trackingScreen,
                            ActionWithAds.LOAD_ADS,
                            "before_load_with_id_ads_name"
                        )
                        loadFullAdmob(activity, screenAds, fullAdsId, trackingScreen)
                        LoggerAds.d("$LOG_TAG loadFullAdsWithId Load admod,screen:$screenAds")
                        return
                    }
                }
            } else {
                // The branch for a failed checkHasLoadAds is tracked here as OBJECT_ADS_DISABLE,
                // not as NO_INTERNET_OR_PURCHASED.
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.OBJECT_ADS_DISABLE,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_with_id_ads_name"
                )
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAdsWithId Load ad error: ads disable,screen:$screenAds")
            }
        } catch (e: Exception) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_with_id_ads_name"
            )
            mIsFullADsLoading = false
            LoggerAds.d("$LOG_TAG loadFullAdsWithId Load ad error,screen:$screenAds: ${e.message}")
            LoggerAds.d(e.message.toString())
        }
    }

    /**
     * Uses screenType to pick the network name and id from dto through the two extension helpers
     * below, which default to IN_APP_CUSTOM. Only a cached ad of that same network counts as
     * existing.
     */
    fun loadFullAdsCustom(
        activity: Activity,
        screenAds: String,
        dto: FullAdsDto?,
        screenType: ScreenAds = IN_APP_CUSTOM,
        trackingScreen: String
    ) {
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "before_load_custom_ads_name"
        )
        if (isAdsShowing) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.ADS_SHOWING,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_custom_ads_name"
            )
            LoggerAds.d("$LOG_TAG loadFullAdsCustom block is ads showing")
            return
        }
        LoggerAds.d("$LOG_TAG loadFullAdsCustom, before Load")
        if (mIsFullADsLoading) {
            val curTime = System.currentTimeMillis() - mLastTimeLoadFullAds
            if (curTime <= 60 * 1000L) {
                LoggerAds.d("$LOG_TAG loadFullAdsCustom, Load block, time=$curTime")
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.ADS_LOAD_FAST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_custom_ads_name"
                )
                return
            } else {
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAdsCustom,Load smart, time=$curTime")
            }
        }
        if (dto == null) {
            if (hasFullAdsExist()) {
                mIsFullADsLoading = false
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_custom_ads_name"
                )
                LoggerAds.d("$LOG_TAG loadFullAdsCustom but hasExistFullAds,screen:$screenAds")
                return
            }
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.OBJECT_ADS_EMPTY,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_custom_ads_name"
            )
            LoggerAds.d("$LOG_TAG loadFullAdsCustom, load pre ads,id=${ConfigAds.instance.otherFullAds.idAds}")
            loadBackupAds(activity, IN_APP.value)
            mIsFullADsLoading = true
            mLastTimeLoadFullAds = System.currentTimeMillis()
            return
        }
        LoggerAds.d("$LOG_TAG loadFullAdsCustom,start Load")
        LoggerAds.d("$LOG_TAG tracking load loadFullAdsCustom,fullAddLoadCount=$fullAddLoadCount,fullAddshowCount=$fullAddShowCount")
        mLastTimeLoadFullAds = System.currentTimeMillis()
        mIsFullADsLoading = true
        try {
            if (UtilsAds.checkHasLoadAds(activity)) {
                // The cache check is limited to the resolved network, so a ready ad from another
                // source does not stop this load. A resolved name of Ad Manager or null never
                // counts as cached.
                if (hasFullAdsExistWithAdsName(adsName = dto.getAdsNameWithScreenType(screenType))) {
                    mIsFullADsLoading = false
                    LoggerAds.d("$LOG_TAG loadFullAdsCustom but hasExistFullAds,screen:$screenAds")
                    TrackingManager.trackingAllAds(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.EXIST,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        "before_load_custom_ads_name"
                    )
                    return
                }

                // The name and id are resolved separately but from the same screenType, so they
                // stay paired. Any unmatched name goes to the AdMob loader.
                when (dto.getAdsNameWithScreenType(screenType)) {
                    AdsName.AD_MAX.value -> {
                        fullAddLoadCount++
                        loadMAXInterstitial(activity, screenAds, dto.getIdAdsWithScreenType(screenType), trackingScreen)
                        LoggerAds.d("$LOG_TAG loadFullAdsCustom Load MAX Ad,screen:$screenAds")
                        return
                    }

                    AdsName.AD_FAN.value -> {
                        fullAddLoadCount++
                        loadFullFan(activity, screenAds, dto.getIdAdsWithScreenType(screenType), trackingScreen)
                        LoggerAds.d("$LOG_TAG loadFullAdsCustom Load AD_FAN,screen:$screenAds")
                        return
                    }

                    AdsName.AD_IRON.value -> {
                        fullAddLoadCount++
                        loadFullIron(activity, screenAds, dto.getIdAdsWithScreenType(screenType), trackingScreen)
                        LoggerAds.d("$LOG_TAG loadFullAdsCustom Load AD_IRON,screen:$screenAds")
                        return
                    }

                    AdsName.AD_MANAGER.value -> {
                        fullAddLoadCount++
                        loadFullAdsManager(activity, screenAds, dto.getIdAdsWithScreenType(screenType), trackingScreen)
                        LoggerAds.d("$LOG_TAG loadFullAdsCustom Load AD_MANAGER,screen:$screenAds")
                        return
                    }

                    else -> {
                        fullAddLoadCount++
                        loadFullAdmob(activity, screenAds, dto.getIdAdsWithScreenType(screenType), trackingScreen)
                        LoggerAds.d("$LOG_TAG loadFullAdsCustom Load admod,screen:$screenAds")
                        return
                    }
                }
            } else {
                // When UtilsAds.checkHasLoadAds is false, the flag is released and no listener
                // callback is made.
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.NO_INTERNET_OR_PURCHASED,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_custom_ads_name"
                )
                mIsFullADsLoading = false
                LoggerAds.d("$LOG_TAG loadFullAdsCustom Load ad error: no internet or Purchase,screen:$screenAds")
            }
        } catch (e: Exception) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_custom_ads_name"
            )
            mIsFullADsLoading = false
            LoggerAds.d("$LOG_TAG loadFullAdsCustom Load ad error,screen:$screenAds: ${e.message}")
            LoggerAds.d(e.message.toString())
        }
    }

    /**
     * Picks the ad unit id for a screen type. For IN_APP_CUSTOM, a null or blank customAppId falls
     * back to inAppId; for example, customAppId "  " yields inAppId. IN_APP and every type not
     * listed yield inAppId, and START yields startId.
     */
    private fun FullAdsDto.getIdAdsWithScreenType(
        type: ScreenAds = IN_APP_CUSTOM,
    ): String? {
        return when (type) {
            IN_APP_CUSTOM -> {
                if (customAppId.isNullOrBlank()) {
                    inAppId
                } else {
                    customAppId ?: inAppId
                }
            }

            IN_APP -> inAppId
            START -> startId
            else -> {
                inAppId
            }
        }
    }

    /**
     * Picks the network name to match the id helper above. For IN_APP_CUSTOM the choice depends on
     * whether customAppId is blank, not on the name itself. With a non-blank customAppId and a
     * null customAppAdsName, the result is inAppAdsName, while the id helper returns customAppId.
     */
    private fun FullAdsDto.getAdsNameWithScreenType(
        type: ScreenAds = IN_APP_CUSTOM,
    ): String? {
        return when (type) {
            IN_APP_CUSTOM -> {
                if (customAppId.isNullOrBlank()) {
                    inAppAdsName
                } else {
                    customAppAdsName ?: inAppAdsName
                }
            }

            IN_APP -> inAppAdsName
            START -> startAdsName
            else -> {
                inAppAdsName
            }
        }
    }

    /**
     * Like hasFullAdsExist, but a source counts only when adsName equals its name. Example:
     * adsName is the Facebook name, objectLoadFb is loaded and a MAX ad is also ready; the result
     * is true. With the same state and adsName set to the ironSource name while ironSource is not
     * ready, the result is false and callbackOnSkip runs.
     */
    private fun hasFullAdsExistWithAdsName(
        callbackOnExist: (() -> Unit)? = null,
        callbackOnSkip: (() -> Unit)? = null,
        adsName: String?,
    ): Boolean {
        return if (adsName == AdsName.AD_IRON.value && IronSource.isInterstitialReady()) {
            callbackOnExist?.invoke()
            true
        } else {
            if (adsName == AdsName.AD_MOB.value && objectLoadAdmob != null) {
                callbackOnExist?.invoke()
                true
            } else {
                if (adsName == AdsName.AD_FAN.value && objectLoadFb != null && objectLoadFb!!.isAdLoaded) {
                    callbackOnExist?.invoke()
                    true
                } else {
                    if (adsName == AdsName.AD_MAX.value && maxInterstitialAd != null && maxInterstitialAd!!.isReady) {
                        callbackOnExist?.invoke()
                        true
                    } else {
                        callbackOnSkip?.invoke()
                        false
                    }
                }
            }
        }
    }

    /**
     * Called after Facebook and ironSource load failures, and by the entry methods when no config
     * or id is given. It receives the START or IN_APP screen value, or the failing screen.
     */
    fun loadBackupAds(activity: Activity, screenAds: String) {
    }
}
