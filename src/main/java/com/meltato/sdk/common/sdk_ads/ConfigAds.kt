/*
 * Runs the app's advertising from one shared object. It loads ad configuration from Firebase
 * Remote Config, falls back to Flurry Config and to values stored in CommonAdsDataRepository, and
 * uses the result to load and show the first launch ad, in-app interstitials, banners, natives,
 * open ads and rewarded ads. initConfig must run first because it creates mRepository and
 * mRemoteConfig; initAdsConfig then builds the loaders, starts two 12-second timers and fetches
 * remote values, while a cached config lets the first ad load at once. The one-shot callbacks
 * onSplashAdsDismiss and onFullAdsDismiss are shared by the timers, the load listeners and the
 * show paths, and every path that runs them also clears them. Full ads are shown through a fixed
 * order of primary then backup loaders, gated by mIsFullAdsShowingAds, a minimum gap and
 * per-screen rate counters, and each non-null IronSource impression is forwarded as revenue to
 * Adjust and TrackingManager.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListener
import com.meltato.sdk.common.sdk_ads.model.db.CommonAdsDataRepository
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OtherAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.model.intertial.InterstitialAds
import com.meltato.sdk.common.sdk_ads.model.open_ads.AppOpenManager
import com.meltato.sdk.common.sdk_ads.model.rewarded.RewardedAdsControl
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.facebook.ads.NativeAd
import com.facebook.shimmer.ShimmerFrameLayout
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryConfig
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.meltato.sdk.common.sdk_ads.listener.LoadAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.utils.PreferUtils
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.flurry.android.FlurryConfigListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.meltato.sdk.common.sdk_ads.listener.LoadOpenAdsListener
import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.CacheDto
import com.google.gson.Gson
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.google.gson.reflect.TypeToken
import android.os.Looper
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDetails
import java.lang.ref.WeakReference
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meltato.sdk.common.sdk_ads.model.banner.BannerAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.native_ads.NBannerAM
import com.meltato.sdk.common.sdk_ads.model.native_ads.NBannerAdsManager
import com.meltato.sdk.common.sdk_ads.model.native_ads.NBannerFan
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeAM
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeAdsModManager
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeFan
import com.applovin.mediation.MaxReward
import com.google.android.gms.ads.rewarded.RewardItem
import com.ironsource.mediationsdk.model.Placement
import com.meltato.sdk.common.sdk_ads.model.dto.UserBillingDetail
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails

/**
 * Callers reach the single object through instance. The loaders and listeners built by initAds are
 * created only once, because each init method returns early when its field is already set, so they
 * keep the activity passed on the first initAdsConfig call even when later calls pass another one.
 */
class ConfigAds {
    var mCurrentIronBanner: IronSourceBannerLayout? = null
    // get the backup keys
    private var mOtherBannerAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_BANNER_AD_UNIT_ID")
    /**
     * Built-in fallback ad units, each a network name plus an id. getDefaultXml replaces each one
     * whose counterpart in the bundled defaults has a non-blank id, and the matching other…
     * getters prefer the entry in mOtherAdsDto whenever that entry's id is not blank.
     */
    private var mOtherNativeAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_NATIVE_AD_UNIT_ID")
    private var mOtherNativeBannerAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_NATIVE_AD_UNIT_ID")
    private var mOtherFullAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_FULL_AD_UNIT_ID")
    /**
     * Last step of every open-ad id chain in getAllRemoteConfig, loadOpenAds and
     * getAllFlurryConfig, used when neither the stored open config nor mOtherAdsDto supplies an
     * id.
     */
    internal var mOtherOpenAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_OPEN_AD_UNIT_ID")
    private var mOtherRewardedAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_REWARDED_AD_UNIT_ID")
    /**
     * Network and id loaded by the backup interstitial loader in loadFullAdsWithId.
     * getAllRemoteConfig replaces it only when the remote backup_full_ads_config parses and both
     * its idAds and adsName are non-blank.
     */
    internal var mBackupFullAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_FULL_AD_UNIT_ID")
    /**
     * Set by loadBannerAds to the screen whose banner request has just started, together with
     * mCurrentBannerAdsName.
     */
    var mCurrentBannerScreen: String = ""
    private var mCurrentBannerScreenPath: String = ""
    var mCurrentBannerAdsName: AdsName = AdsName.AD_IRON
    /**
     * While true, the dismiss cleanup of either interstitial listener starts a new full-ad load
     * for the screen just shown. showExistFullAds sets it false, and only initConfig or
     * initAdsConfig set it back to true.
     */
    private var mNeedToReloadAds: Boolean = true
    /**
     * Minimum gap in milliseconds between two full ads on non-start screens, checked in
     * showFullAdsWithDelay against mLastTimeShowFullAds. Example: with 500, an ad dismissed at
     * 10000 ms blocks a request at 10300 ms (300 < 500) and allows one at 10600 ms. Remote and
     * Flurry config overwrite the value.
     */
    internal var mBlockTimeShowAds: Long = 500
    var mExitScreenGetNativeAds: String = "fm_home"
        private set

    /**
     * Counts full ads started by either show path; it is only written to the log.
     */
    private var fullAddShowCount = 0

    /**
     * Time of the last full-ad dismiss or show failure, stamped in the interstitial listeners'
     * shared cleanup and read by the gap check.
     */
    private var mLastTimeShowFullAds: Long = 0
    /**
     * Stamped when an open ad is dismissed and also when a full ad is dismissed, so both kinds of
     * ad share this timestamp.
     */
    var mLastTimeShowOpenAds: Long = 0

    /**
     * Clears the full-ad showing flag. The flag's setter posts it 60 seconds after the flag turns
     * true, which keeps the flag from staying stuck if no dismiss callback ever arrives.
     */
    private var mAdsLoadingRunner = object : Runnable {
        override fun run() {
            mIsFullAdsShowingAds = false
        }
    }

    /**
     * The setter of mIsFullAdsShowingAds reaches this handler only through safe calls, so while it
     * is null the 60-second release is neither scheduled nor cancelled.
     */
    private var mAdsLoadingHandler: Handler? = null
    private var mOpenAdsManager: AppOpenManager? = null
    /**
     * Second-stage wait timer of 12 seconds. When it finishes, it releases the splash callbacks
     * unless a first ad has already been marked ready. Ad load callbacks cancel it for the start
     * screen.
     */
    internal var mTimerLoadAds: CountDownTimer? = null
    /**
     * First-stage wait timer of 12 seconds for the configuration fetch. It is cancelled as soon as
     * cached data or any fetch result arrives, and it starts mTimerLoadAds when it finishes.
     */
    private var mFlurryLoadTimer: CountDownTimer? = null
    /**
     * Primary interstitial loader. Every show path checks its loaded objects before those of
     * mBackUpInterstitialAds.
     */
    private var mInterstitialAds: InterstitialAds? = null
    private var mBackUpInterstitialAds: InterstitialAds? = null
    private var mRewardedAds: RewardedAdsControl? = null

    /**
     * Set by showRewardedAds and run by the rewarded listener built in initRewardedAds. They are
     * not cleared after running, so they keep firing for later rewarded shows until
     * showRewardedAds replaces them.
     */
    private var onRewardedAdsDismiss: CommonAdsAction? = null
    private var onRewardedAdsShowFail: CommonAdsAction? = null

    /**
     * Notified of show success or failure only by showFullAdsWithDelay; every call goes through a
     * safe call, so nothing happens while it is null.
     */
    private var mFullAdsListener: CommonAdsListener? = null
    var mKeyFromScreen = "launcher"

    /**
     * When true, each rewarded-ad dismiss starts a new rewarded load with the screen name "home".
     */
    var mEnableReloadRewardedAds = false
    /**
     * mFullAdsLoaded and mIsFullADsLoading are written by the primary interstitial listener on
     * load success, failure and show failure; the show paths look at the loader's own objects
     * instead.
     */
    var mFullAdsLoaded = false
    var mIsFullADsLoading = false
    var mAdFanViewExitAppLoaded = false
    var mFanNativeAdExit: NativeAd? = null
    var mAdMobViewExitApp: NativeAdView? = null

    internal var mNativeAdsMobExit: com.google.android.gms.ads.nativead.NativeAd? = null
    var mAdViewExitAppLoaded = false

    /**
     * One-shot action built by initActionFirstAds that loads the first ad. It sets itself to null
     * when it runs, so a second invoke through this field does nothing. In this class it is
     * invoked only when cached config was found.
     */
    var firstLoadAds: (() -> Unit)? = null

    /**
     * Set to false when the first full ad reports a skip, or when the first open ad fails in the
     * background with nothing available, so the first-ad handling knows not to keep waiting.
     */
    internal var continueHandleShowFirstAds = true

    /**
     * Run exactly once and then cleared by whichever comes first: either timer, an ad dismiss, a
     * show failure or handleShowFullAdsFail. checkShowFullAds uses it to continue the app after
     * the start-screen ad.
     */
    var onSplashAdsDismiss: CommonAdsAction? = null

    /**
     * onFullAdsDismiss follows the same run-then-null rule as onSplashAdsDismiss. clickAdsDismiss
     * is run on an interstitial dismiss only when nameParamShowAds is "remote" or "main", and it
     * is kept afterwards.
     */
    var onFullAdsDismiss: CommonAdsAction? = null
    var clickAdsDismiss: CommonAdsAction? = null

    var onDataInitSuccessListener: CommonAdsAction? = null

    var onDataGetSuccessListener: CommonAdsAction? = null

    // exit config
    var adsExitAdsAction: CommonAdsAction? = CommonAdsAction {}

    private var shimmerFrameLayout: ShimmerFrameLayout? = null
    /**
     * Enables automatic retries of failed start-screen full ads in the primary listener. Every
     * assignment in this class sets it to false, including the one at the start of loadFullAds.
     */
    private var mEnableAutoReloadFullAds = false
    /**
     * Turns true once the first ad has loaded or failed, or once mTimerLoadAds has expired. The
     * wait timer uses it to decide whether it still has to release the splash. Each load or show
     * entry point resets it to false.
     */
    var mIsReadyShowFirstAds = false
        private set

    // ads common data
    internal var mOtherAdsDto: OtherAdsDto? = null
    /**
     * Per-screen full-ad settings, taken from the repository cache at start and then from remote
     * or Flurry config. The show paths change its entries in memory (displayTimeCount,
     * firstTimeShow) without writing them back.
     */
    internal var mFullAdDto: FullAdsDto? = null
    /**
     * Set only by initConfig; before that, every repository call in this class goes through a safe
     * call and yields null.
     */
    internal var mRepository: CommonAdsDataRepository? = null
    /**
     * Reset to false by each init method and set to true when the remote fetch fails or the first
     * wait timer expires.
     */
    internal var mEnableBackupConfig = false

    // Setting the flag to true schedules an automatic release after 60 seconds
    internal var mIsFullAdsShowingAds = false
        set(value) {
            LoggerAds.d("ConfigAds_ getData: set mIsFullAdsShowingAds=$value")
            // Turning the flag on first removes any pending release and then posts a new one, so
            // only one 60-second release is pending and it counts from the latest set. Turning it
            // off cancels the pending release.
            if (value) {
                mAdsLoadingHandler?.removeCallbacks(mAdsLoadingRunner)
                mAdsLoadingHandler?.postDelayed(mAdsLoadingRunner, 60000L)
            } else {
                mAdsLoadingHandler?.removeCallbacks(mAdsLoadingRunner)
            }
            field = value
        }

    /**
     * Open-ad id for in-app use, filled from config. currentOpenAdsID falls back to otherOpenAds
     * when it is blank, but loadAndShowOpenAds passes it as it is.
     */
    internal var mOpenAdsId = ""

    /**
     * Stays null when Flurry initialisation throws, and then every Flurry step runs through safe
     * calls and does nothing.
     */
    internal var mFlurryConfig: FlurryConfig? = null

    /**
     * Checked when an interstitial is dismissed: the values "remote" and "main" trigger
     * clickAdsDismiss and reset this field to "", and any other value leaves it unchanged.
     */
    var nameParamShowAds = ""

    //config first time show ads
    var firstAdsType = FirstAdsType.OPEN_AD.value

    /**
     * Set true when cached config was found, or when a wait timer released the splash. Flurry's
     * fetch error restarts initAdsConfig only while it is false.
     */
    var mDataHasCache = false

    //config sum revenue
    var mSumRevenue = 0f

    var mRemoteConfig: FirebaseRemoteConfig? = null
        private set
    /**
     * Guards the processing of fetched config so that onFetchConfigDone runs once, whether Remote
     * Config success or Flurry's no-change callback arrives first. Once set, it is never reset in
     * this class.
     */
    var onFetchConfig = false

    /**
     * Free-form switches parsed by Gson from other_config_data. Gson turns JSON booleans into
     * Boolean, so a JSON true matches the `== true` check on enable_auto_reload, and JSON numbers
     * come back as Double.
     */
    internal var mOtherConfig = hashMapOf<String, Any?>()
        internal set

    /**
     * Cancels and nulls both wait timers. Later starts made through safe calls do nothing until
     * initAdsConfig builds new timers, and the non-null-asserted starts in the fetch callbacks
     * throw into their own catch blocks.
     */
    fun cancelAllTimer() {
        mFlurryLoadTimer?.cancel()
        mTimerLoadAds?.cancel()
        mFlurryLoadTimer = null
        mTimerLoadAds = null
    }

    /**
     * Must run before initAdsConfig. It binds the repository, resets the first-ad flags,
     * configures Remote Config, starts Flurry and registers the IronSource impression listener
     * that forwards revenue.
     */
    fun initConfig(context: Context, flurryId: String) {
        mRepository = CommonAdsDataRepository.getInstance(context)
        mEnableBackupConfig = false
        mNeedToReloadAds = true
        continueHandleShowFirstAds = true
        mIsReadyShowFirstAds = false
        mEnableAutoReloadFullAds = false
        mRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Fetch results younger than 3600 seconds are served from the local Remote Config
            // cache, so relaunching within an hour does not hit the network.
            minimumFetchIntervalInSeconds =3600
        }
        // Values from the bundled XML answer any key that no fetch has supplied yet.
        // getAllRemoteConfig relies on this when it reads every key.
        mRemoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)
        mRemoteConfig?.setConfigSettingsAsync(configSettings)

        // A failure here is only logged, so the app continues with mFlurryConfig null and without
        // the Flurry backup path.
        try {
            FlurryAgent.Builder()
                .withLogEnabled(false)
                .build(context, flurryId)
            mFlurryConfig = FlurryConfig.getInstance()
        } catch (e: Exception) {
            LoggerAds.e("ConfigAds_ ${e.stackTraceToString()}")
        }
        // Called for every IronSource impression; a null impression is ignored before any
        // tracking.
        IronSource.addImpressionDataListener { impressionData: ImpressionData? ->
            if (impressionData == null) return@addImpressionDataListener
            val adjustAdRevenue = AdjustAdRevenue("ironsource_sdk")
            adjustAdRevenue.setRevenue(impressionData.revenue, "USD")
            adjustAdRevenue.setAdRevenueNetwork(impressionData.adNetwork)
            adjustAdRevenue.setAdRevenueUnit(impressionData.adUnit)
            adjustAdRevenue.setAdRevenuePlacement(impressionData.placement)
            Adjust.trackAdRevenue(adjustAdRevenue)
            // The ad unit name chooses the reported format: "banner" gives BANNER and
            // "interstitial" gives INTERSTITIAL, both case-insensitive, and any other unit is
            // reported as REWARDED_VIDEO.
            TrackingManager.trackingCustomPaidAd(
                context,
                AdsPlatformName.AD_IRON,
                impressionData.revenue.toDouble(),
                "USD",
                impressionData.adUnit,
                impressionData.adNetwork,
                if (impressionData.adUnit.contentEquals(
                        "banner",
                        ignoreCase = true
                    )
                ) AdsPlatformFormatName.BANNER else if (impressionData.adUnit.contentEquals(
                        "interstitial",
                        ignoreCase = true
                    )
                ) AdsPlatformFormatName.INTERSTITIAL else AdsPlatformFormatName.REWARDED_VIDEO
            )
            TrackingManager.measureAdRevenue(
                context,
                "ironSource",
                impressionData.instanceName,
                impressionData.adUnit,
                impressionData.adNetwork,
                impressionData.revenue
            )
            // Only banner and interstitial impressions are also logged as impression events; other
            // units get only the revenue calls above.
            if (impressionData.adUnit.contentEquals("banner", true)) {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.BANNER,
                    StatusAdsResult.IMPRESSION,
                    AdsName.AD_IRON.value,
                    "ads_banner"
                )
            } else if (impressionData.adUnit.contentEquals("interstitial", true)) {
                TrackingManager.logEventAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.IMPRESSION,
                    AdsName.AD_IRON.value,
                    "unknown"
                )
                TrackingManager.trackingAllAds(
                    context,
                    ActionAdsName.FULL,
                    StatusAdsResult.IMPRESSION,
                    "unknown",
                    ActionWithAds.SHOW_ADS,
                    AdsName.AD_IRON.value
                )
            }
            LoggerAds.d("addImpressionDataListener application call")
        }
    }

    /**
     * Every init method returns early when its loader already exists, so repeated calls keep the
     * first loaders and their listeners.
     */
    private fun initAds(activity: Activity) {
        initOpenAds()
        initInterstitialAds(activity)
        initBackupInterstitialAds(activity)
        initRewardedAds(activity)
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads still create a
         * single ConfigAds.
         */
        val instance: ConfigAds by lazy { ConfigAds() }
    }

    /**
     * Starts the first-ad flow for a launch. It resets the flags, builds two 12-second timers,
     * releases the splash at once when offline with no loaded ad, creates the loaders, reads
     * cached config on the IO dispatcher and then fetches Remote Config with Flurry as backup.
     * With cache, the first ad loads immediately; without it, loading waits for fetched config
     * through onFetchConfigDone. In the worst case the splash is released about 24 seconds after
     * this call.
     */
    fun initAdsConfig(
        activity: Activity,
    ) {
        // A blank stored type, such as on first install, falls back to OPEN_AD.
        val currentFirstAdsType = PreferUtils.getFirstAdsType(FirstAdsType.OPEN_AD.value)
        firstAdsType = if (currentFirstAdsType.isBlank()) {
            FirstAdsType.OPEN_AD.value
        } else {
            currentFirstAdsType
        }

        mIsReadyShowFirstAds = false
        mEnableAutoReloadFullAds = false
        mEnableBackupConfig = false
        mNeedToReloadAds = true
        continueHandleShowFirstAds = true
        // The ticks are unused; only the finish after 12000 ms matters.
        mFlurryLoadTimer = object : CountDownTimer(12000, 1000) {
            override fun onTick(p0: Long) {
            }

            override fun onFinish() {
                val hasConnectNet = UtilsAds.isConnectionAvailable(activity)
                LoggerAds.d("ConfigAds_ initAdsConfig onFinish hasConnectNet=$hasConnectNet")

                // When the fetch has not answered within 12 seconds, the device is offline and no
                // full or open ad is loaded, the splash callbacks are released so the app can
                // continue without an ad.
                if (!hasConnectNet && !checkExitsFullOrOpenAds()) {
                    if (onFullAdsDismiss != null) {
                        onFullAdsDismiss?.action?.invoke()
                    }
                    onFullAdsDismiss = null

                    if (onSplashAdsDismiss != null) {
                        onSplashAdsDismiss?.action?.invoke()
                    }
                    onSplashAdsDismiss = null
                    mDataHasCache = true
                }
                // Whatever the connectivity, the second 12-second window then begins, during which
                // an ad load can still cancel the wait.
                mEnableBackupConfig = true
                mTimerLoadAds?.start()
            }
        }

        mTimerLoadAds = object : CountDownTimer(12000, 1000) {
            override fun onTick(p0: Long) {
            }

            override fun onFinish() {
                // When a first ad is already loaded or has failed, both timers stop and the
                // callbacks are left for the ad's own dismiss path to run.
                if (mIsReadyShowFirstAds) {
                    cancelAllTimer()
                    return
                }

                if (onFullAdsDismiss != null) {
                    onFullAdsDismiss?.action?.invoke()
                }
                onFullAdsDismiss = null

                if (onSplashAdsDismiss != null) {
                    onSplashAdsDismiss?.action?.invoke()
                }
                onSplashAdsDismiss = null
                mDataHasCache = true
                // Only the Flurry timer is cancelled here; this timer has already finished.
                cancelCountDown()
                mIsReadyShowFirstAds = true
            }
        }

        // Immediate check at launch: offline with no loaded ad releases the waiting callbacks
        // without starting any wait.
        if (!UtilsAds.isConnectionAvailable(activity) && !checkExitsFullOrOpenAds()) {
            if (onFullAdsDismiss != null) {
                onFullAdsDismiss?.action?.invoke()
            }
            onFullAdsDismiss = null

            if (onSplashAdsDismiss != null) {
                onSplashAdsDismiss?.action?.invoke()
            }
            onSplashAdsDismiss = null
            LoggerAds.d("ConfigAds_ initAdsConfig lost connect")
        } else {
            LoggerAds.d("ConfigAds_ initAdsConfig has connect")
        }
        try {
            initAds(activity)
            // Captured by the fetch and Flurry callbacks and read when they fire. A callback that
            // runs before the IO read below finishes sees false.
            var hashCache = false
            val context: Context = activity
            mFlurryLoadTimer?.start()
            GlobalScope.launch(Dispatchers.Main) {
                // read the cached ads config off the main thread
                withContext(Dispatchers.IO) {
                    try {
                        // Any repository error counts as "no cache", so the first ad then waits
                        // for fetched config.
                        mFullAdDto = mRepository?.getFullDto()
                        hashCache = mFullAdDto != null
                    } catch (exception: Exception) {
                        hashCache = false
                    }
                }

                // Built after the cache read, and the lambda checks mFullAdDto only when it runs,
                // so it picks full or open from the data available at that moment.
                initActionFirstAds(activity)
                mDataHasCache = hashCache

                // With cached config the first ad loads now instead of waiting for the network,
                // and the Flurry wait timer is stopped because the fetch no longer gates the
                // splash.
                if (hashCache) {
                    mFlurryLoadTimer?.cancel()
                    if (firstLoadAds != null) {
                        firstLoadAds?.invoke()
                        firstLoadAds = null
                    }
                }

                if (mRemoteConfig != null) {
                    val task = mRemoteConfig?.fetchAndActivate()
                    // Tying the listener to the activity means Play services removes it when the
                    // activity stops, so a fetch that completes after that point reaches only the
                    // failure listener, if it failed.
                    task?.addOnCompleteListener(activity) {
                        mFlurryLoadTimer?.cancel()

                        if (it.isSuccessful) {
                            GlobalScope.launch(Dispatchers.Main) {
                                try {
                                    // set status on from remote
                                    PreferUtils.setKeyInterAndNativeAdsStatus(true)
                                    PreferUtils.setKeyBannerAdsStatus(true)
                                    PreferUtils.setKeyInterAdsStatus(true)
                                } catch (_: Exception) {
                                }
                            }

                            TrackingManager.trackingFlowApp(
                                activity,
                                "action_name" to "remote_config_fetch_success",

                                )

                            LoggerAds.d("ConfigAds_ RemoteConfig onFetchSuccess:onFetchConfig=$onFetchConfig, hashCache=$hashCache")
                            // Fetched data is processed only once per object, and when cached
                            // config already drove the first ad only the forced-cache check runs.
                            // Only in the remaining case does onFetchConfigDone run and restart
                            // the 12-second wait.
                            if (onFetchConfig) {
                                LoggerAds.d("ConfigAds_ RemoteConfig onActivateComplete block feting:onFetchConfig=$onFetchConfig, hashCache=$hashCache")
                                return@addOnCompleteListener
                            }
                            if (hashCache) {
                                checkForgeUpdateCache()
                                LoggerAds.d("ConfigAds_ RemoteConfig onActivateComplete block cache:onFetchConfig=$onFetchConfig, hashCache=$hashCache")
                                return@addOnCompleteListener
                            }
                            onFetchConfig = true
                            GlobalScope.launch(Dispatchers.Main) {
                                try{
                                    onFetchConfigDone(this@ConfigAds, context)
                                    mTimerLoadAds!!.start()
                                }
                                catch (e: Exception){
                                    LoggerAds.d("RemoteConfig onFetchSuccess getData error: ${e.stackTraceToString()}")
                                }
                            }

                        } else {
                            TrackingManager.trackingFlowApp(
                                activity,
                                "action_name" to "remote_config_fetch_fail",

                                )
                            // On an unsuccessful fetch, a Flurry fetch is requested so its
                            // listener can supply the config instead.
                            mFlurryConfig?.fetchConfig()
                            mEnableBackupConfig = true

                            LoggerAds.d("ConfigAds_ RemoteConfig fetch fail, ${it.exception?.message}")
                        }
                    }?.addOnFailureListener {
                        mFlurryLoadTimer?.cancel()
                        mFlurryConfig?.fetchConfig()
                        mEnableBackupConfig = true
                        TrackingManager.trackingFlowApp(
                            activity,
                            "action_name" to "remote_config_fetch_fail",

                            )
                        LoggerAds.d("ConfigAds_ RemoteConfig fetch error: ${it.message}\n$it")
                    }
                }
            }

            // Flurry's callbacks run alongside the Remote Config ones and share onFetchConfig, so
            // whichever source answers first processes the config.
            mFlurryConfig?.registerListener(object : FlurryConfigListener {
                override fun onFetchSuccess() {
                    // A successful Flurry fetch only activates the values; onActivateComplete
                    // below just logs.
                    mFlurryConfig?.activateConfig()
                }

                override fun onFetchError(isRetrying: Boolean) {
                    LoggerAds.d("ConfigAds_ FlurryConfigListener onFetchError")
                    // Without cached data, a Flurry error restarts the whole launch flow, which
                    // rebuilds both timers and fetches again. This repeats on each error until
                    // data exists.
                    if (!mDataHasCache) {
                        initAdsConfig(activity)
                    }
                }

                override fun onActivateComplete(isCache: Boolean) {
                    LoggerAds.d("ConfigAds_ FlurryConfigListener onActivateComplete")
                }

                // Follows the same three-way rule as the Remote Config success path: skip if
                // already processed, only check forced cache when cached data exists, otherwise
                // process once and restart the wait.
                override fun onFetchNoChange() {
                    mFlurryLoadTimer?.cancel()
                    LoggerAds.d("ConfigAds_ FlurryConfigListener onFetchNoChange")

                    if (onFetchConfig) {
                        LoggerAds.d("ConfigAds_ FlurryConfigListener onFetchNoChange block feting:onFetchConfig=$onFetchConfig, hashCache=$hashCache")
                        return
                    }

                    if (hashCache) {
                        checkForgeUpdateCache()
                        LoggerAds.d("ConfigAds_ FlurryConfigListener onFetchNoChange block cache:onFetchConfig=$onFetchConfig, hashCache=$hashCache")
                        return
                    }

                    onFetchConfig = true
                    GlobalScope.launch(Dispatchers.Main) {
                        try{
                            onFetchConfigDone(this@ConfigAds, context)
                            mTimerLoadAds!!.start()
                        }
                        catch (e: Exception){
                            LoggerAds.d("FlurryConfigListener onFetchNoChange getData error: ${e.stackTraceToString()}")
                        }
                    }

                }
            })
        } catch (exception: Exception) {
            // On any setup failure, the Flurry timer's finish logic runs directly, releasing the
            // splash when offline with no ad and starting the load timer. The Flurry timer is then
            // dropped.
            mFlurryLoadTimer?.onFinish()
            cancelCountDown()
            LoggerAds.e("ConfigAds_ RemoteConfig, ${exception.stackTraceToString()}")
        }
    }

    /**
     * Stores the first-ad loader in firstLoadAds rather than running it, so both the cache path
     * and the fetch path can trigger it later.
     */
    private fun initActionFirstAds(activity: Activity){
        // On each run it clears itself, stops the Flurry wait and restarts the 12-second load
        // wait, so the wait counts from the moment loading starts. Without any full-ad config the
        // open ad is used. Example: firstAdsType is FULL_AD but mFullAdDto is null, so loadOpenAds
        // runs.
        firstLoadAds = {
            firstLoadAds = null
            cancelCountDown()
            mTimerLoadAds?.cancel()
            mTimerLoadAds?.start()
            LoggerAds.d("ConfigAds_ getData firstLoadAds")
            // without a full ads config the open ad is loaded first
            val isFirstFullOrOpen =
                if (mFullAdDto == null) AdsType.OPEN_AD.value else firstAdsType
            if (isFirstFullOrOpen == AdsType.FULL_AD.value) {
                // callbackOnSkip marks the first-ad handling as finished without an ad, and
                // callbackOnExist, fired when an ad is already loaded, stops both wait timers.
                mInterstitialAds?.loadFullFirstAds(
                    activity = activity,
                    screen = ScreenAds.START,
                    dto = mFullAdDto,
                    callbackOnSkip = {
                        continueHandleShowFirstAds = false
                        LoggerAds.d("ConfigAds_ getData firstLoadAds fullAdDto start to load")
                    },
                    callbackOnExist = {
                        LoggerAds.d("ConfigAds_ getData firstLoadAds fullAdDto loaded")
                        cancelAllTimer()
                    },
                    trackingScreen = "start_app"
                )
            } else {
                loadOpenAds(
                    "start_app"
                )
            }
        }
    }

    /**
     * The reload on dismiss always uses the screen name "home", whichever screen showed the
     * rewarded ad.
     */
    private fun initRewardedAds(activity: Activity) {
        if (mRewardedAds != null) return
        mRewardedAds = RewardedAdsControl.getInstance(object : LoadAdsListener {
            override fun onAdStartLoad(param: String, typeAds :String, trackingScreen: String) {

            }

            override fun onAdLoaded(param: String, typeAds :String, trackingScreen: String) {
                LoggerAds.d("ConfigAds_ RewardAdLoaded")
            }

            override fun onAdFailed(param: String, typeAds :String, trackingScreen: String) {
                LoggerAds.d("ConfigAds_ RewardAdFailed")
            }

            override fun onAdShowFailed(param: String, typeAds :String) {
                if (onRewardedAdsShowFail != null) {
                    onRewardedAdsShowFail?.action?.invoke()
                }
            }

            override fun onAdDismiss(param: String, typeAds :String) {
                if (onRewardedAdsDismiss != null) {
                    onRewardedAdsDismiss?.action?.invoke()
                }
                if (mEnableReloadRewardedAds) {
                    loadRewardedAds(activity, "home")
                }
            }
        })
    }

    /**
     * countAutoReload is a local variable captured by the listener, so it survives across
     * callbacks for as long as this loader lives. A successful load resets it to 0.
     */
    private fun initInterstitialAds(mContext: Activity) {
        if (mInterstitialAds != null) return
        var countAutoReload = 0

        mInterstitialAds = InterstitialAds.getInstance(
            object : LoadAdsListener {

                // Shared cleanup for dismiss and show failure. It marks the ad as consumed,
                // reloads for the same screen when reloading is allowed, stamps both full and open
                // timestamps, runs the exit action once and releases the full and splash
                // callbacks.
                private fun onAdsDismiss(param: String) {
                    mFullAdsLoaded = false
                    // The matched entry's screenName equals param, so the reload screen is param
                    // either way.
                    val fullAdDetail = mFullAdDto?.fullAdsDetails?.firstOrNull {
                        it.screenName == param
                    }
                    if (mNeedToReloadAds)
                        loadFullAds(
                            activity = mContext,
                            screenAds = fullAdDetail?.screenName ?: param,
                        )
                    mLastTimeShowFullAds = System.currentTimeMillis()
                    mLastTimeShowOpenAds = mLastTimeShowFullAds
                    adsExitAdsAction?.action?.invoke()
                    adsExitAdsAction = null
                    mIsFullAdsShowingAds = false
                    onFullAdsDismiss?.action?.invoke()
                    onFullAdsDismiss = null

                    onSplashAdsDismiss?.action?.invoke()
                    onSplashAdsDismiss = null
                }

                override fun onAdLoaded(
                    param: String,
                    typeAds: String,
                    trackingScreen: String
                ) {
                    // Marking the first ad ready lets the load wait timer skip releasing the
                    // splash, so the caller can show this ad.
                    mIsFullADsLoading = false
                    mFullAdsLoaded = true
                    mIsReadyShowFirstAds = true
                    countAutoReload = 0
                    if (
                        firstAdsType == AdsType.FULL_AD.value &&
                        param == ScreenAds.START.value ||
                        param == ScreenAds.START_CUSTOM.value
                    ) {
                        mTimerLoadAds?.cancel()
                    }
                    LoggerAds.d("ConfigAds_ getData loadFullAds onAdLoaded, $param")

                }

                // A failure also marks the first ad as ready, so the waiting flow moves on instead
                // of holding the splash until the timer expires.
                override fun onAdFailed(param: String, typeAds: String, trackingScreen: String) {
                    mIsFullADsLoading = false
                    mFullAdsLoaded = false
                    mIsFullAdsShowingAds = false
                    mIsReadyShowFirstAds = true
                    if (
                        firstAdsType == AdsType.FULL_AD.value &&
                        param == ScreenAds.START.value ||
                        param == ScreenAds.START_CUSTOM.value
                    ) {
                        mTimerLoadAds?.cancel()
                    }
                    // A true enable_auto_reload retries after every failure, for any screen, with
                    // no count limit. Otherwise the start screens retry while
                    // mEnableAutoReloadFullAds is set, and loadFullAds clears that flag at once,
                    // so at most one such retry happens. Retries pass screenType START, which
                    // skips the backup id load.
                    if (
                        (mOtherConfig["enable_auto_reload"] == true) ||
                        (mEnableAutoReloadFullAds &&
                                countAutoReload <= 2 &&
                                (param == ScreenAds.START.value || param == ScreenAds.START_CUSTOM.value))
                    ) {
                        countAutoReload += 1
                        loadFullAds(
                            activity = mContext,
                            screenAds = param,
                            screenType = ScreenAds.START,
                        )
                    }

                    if (countAutoReload >= 2) {
                        mEnableAutoReloadFullAds = false
                    }
                    LoggerAds.d("ConfigAds_ getData loadFullAds onAdFailed, $param, countAutoReload=$countAutoReload")
                }

                // Besides the shared cleanup, the click callback runs only for the "remote" and
                // "main" show names.
                override fun onAdDismiss(param: String, typeAds: String) {
                    onAdsDismiss(param)

                    LoggerAds.d("ConfigAds_ getData reload: type=$typeAds")
                    LoggerAds.d("ConfigAds_ getData loadFullAds onAdDismiss")
                    LoggerAds.d("ConfigAds_ onAdDismiss: param: =${param}")
                    LoggerAds.d("ConfigAds_ onAdDismiss remote")
                    when (nameParamShowAds) {
                        "remote", "main" -> {
                            clickAdsDismiss?.action?.invoke()
                            nameParamShowAds = ""
                        }
                    }
                }

                // A show failure runs the same cleanup as a dismiss, so any waiting splash or full
                // callback is still released and a new load starts.
                override fun onAdShowFailed(param: String, typeAds: String) {
                    mIsFullADsLoading = false
                    mFullAdsLoaded = false
                    mIsFullAdsShowingAds = false
                    onAdsDismiss(param)
                    LoggerAds.d("ConfigAds_ getData loadFullAds onAdFailed, $param")
                }

                override fun onAdStartLoad(param: String, typeAds: String, trackingScreen: String) {

                }
            }
        )
    }

    /**
     * The backup loader's load callbacks only log; its show failure and dismiss run the same
     * cleanup as the primary one, and that cleanup reloads through loadFullAds.
     */
    private fun initBackupInterstitialAds(mContext: Activity) {
        if (mBackUpInterstitialAds != null) return

        mBackUpInterstitialAds = InterstitialAds.getInstance2(
            object : LoadAdsListener {

                private fun onAdsDismiss(param: String) {
                    mFullAdsLoaded = false
                    val fullAdDetail = mFullAdDto?.fullAdsDetails?.firstOrNull {
                        it.screenName == param
                    }
                    if (mNeedToReloadAds)
                        loadFullAds(
                            activity = mContext,
                            screenAds = fullAdDetail?.screenName ?: param,
                        )
                    mLastTimeShowFullAds = System.currentTimeMillis()
                    mLastTimeShowOpenAds = mLastTimeShowFullAds
                    adsExitAdsAction?.action?.invoke()
                    adsExitAdsAction = null
                    mIsFullAdsShowingAds = false
                    onFullAdsDismiss?.action?.invoke()
                    onFullAdsDismiss = null
                    onSplashAdsDismiss?.action?.invoke()
                    onSplashAdsDismiss = null
                }

                override fun onAdLoaded(
                    param: String,
                    typeAds: String,
                    trackingScreen: String
                ) {
                    LoggerAds.d("ConfigAds_ getData BackupInterstitialAds onAdLoaded, $param")
                }

                override fun onAdFailed(param: String, typeAds: String, trackingScreen: String) {
                    LoggerAds.d("ConfigAds_ getData BackupInterstitialAds onAdFailed, $param")
                }

                override fun onAdShowFailed(param: String, typeAds: String) {
                    LoggerAds.d("ConfigAds_ getData BackupInterstitialAds onAdFailed, $param")
                    onAdsDismiss(param)
                }

                override fun onAdDismiss(param: String, typeAds: String) {
                    onAdsDismiss(param)
                    when (nameParamShowAds) {
                        "remote", "main" -> {
                            clickAdsDismiss?.action?.invoke()
                            nameParamShowAds = ""
                        }
                    }
                    LoggerAds.d("ConfigAds_ getData BackupInterstitialAds onAdDismiss, reload: type=$typeAds")
                }

                override fun onAdStartLoad(
                    param: String,
                    typeAds: String,
                    trackingScreen: String
                ) {

                }
            }
        )
    }

    /**
     * Open ads are managed through the application-level AppOpenManager, and these callbacks feed
     * the first-ad flags and the shared dismiss callbacks.
     */
    private fun initOpenAds() {

        if (mOpenAdsManager != null) return

        mOpenAdsManager = AppOpenManager.getInstance(MyAdsApp.getApplication())
        mOpenAdsManager?.loadCallback = (
            object : LoadOpenAdsListener {
                override fun onAdsLoaded() {
                    // Only when the first ad is an open ad does its load stop the wait timer; the
                    // ready flag is set for either type.
                    if (firstAdsType == AdsType.OPEN_AD.value) {
                        mTimerLoadAds?.cancel()
                    }
                    mIsReadyShowFirstAds = true
                    LoggerAds.d("ConfigAds_ getData open ads: onAdsLoaded")
                }

                override fun onAdsLoadFail(isActivityForeground: Boolean) {
                    if (firstAdsType == AdsType.OPEN_AD.value) {
                        mTimerLoadAds?.cancel()
                        // Handling stops only when no open ad is available and the app is not in
                        // the foreground; a foreground failure still marks the first ad as ready.
                        if (mOpenAdsManager?.isAdAvailable() != true && !isActivityForeground) {
                            continueHandleShowFirstAds = false
                        }
                        mIsReadyShowFirstAds = true
                    }
                    LoggerAds.d("ConfigAds_ getData open ads: onAdsLoadFail")
                }
            }
        )
        mOpenAdsManager?.showAdsCallback = (
            object : ShowOpenAdsListener {
                override fun onAdsShowed() {
                    LoggerAds.d("ConfigAds_ getData open ads: onAdsShowed")
                }

                // Dismiss and show failure both release the waiting callbacks; only a dismiss
                // stamps the open-ad time.
                override fun onAdsDismiss() {
                    LoggerAds.d("ConfigAds_ getData open ads: onAdsDismiss")
                    mLastTimeShowOpenAds = System.currentTimeMillis()
                    onFullAdsDismiss?.action?.invoke()
                    onFullAdsDismiss = null
                    onSplashAdsDismiss?.action?.invoke()
                    onSplashAdsDismiss = null
                }

                override fun onAdsShowFail() {
                    LoggerAds.d("ConfigAds_ getData open ads: onAdsShowFail")
                    onFullAdsDismiss?.action?.invoke()
                    onFullAdsDismiss = null
                    onSplashAdsDismiss?.action?.invoke()
                    onSplashAdsDismiss = null
                }
            }
        )
    }

    /**
     * Stores disable_show_first_ads, then parses cache_config. A forgeUpdate flag with more than
     * 120 seconds since PreferUtils.cacheTime stores the raw config, sets cacheTime to -1 and
     * resets Remote Config, which deletes its activated and fetched values so a later fetch starts
     * fresh. Example: cacheTime 1000 and now 1200 s gives 200 > 120, so the reset happens. A blank
     * or unparsable config changes nothing.
     */
    private fun checkForgeUpdateCache() {
        try {
            val disableAdsShowFirstAds = mRemoteConfig?.getBoolean("disable_show_first_ads") ?: false
            PreferUtils.setIsDisableShowFirstAds(disableAdsShowFirstAds)
        } catch (ex: Exception) {

        }
        try {
            val cacheConfig = mRemoteConfig?.getString("cache_config") ?: ""
            val isForge = if (cacheConfig.isBlank()) {
                false
            } else {
                val cacheDto = Gson().fromJson(
                    cacheConfig,
                    CacheDto::class.java
                )
                val now = PreferUtils.cacheTime
                val second = (System.currentTimeMillis() / 1000) - now
                if (cacheDto.forgeUpdate && (second) > 60 * 2) {
                    PreferUtils.cacheDto = cacheConfig
                    PreferUtils.cacheTime = -1
                    mRemoteConfig?.reset()
                    true
                } else {
                    false
                }
            }

            LoggerAds.d("ConfigAds_ RemoteConfig checkForgeUpdateCache,forgeUpdate=$isForge")

        } catch (ex: Exception) {
            LoggerAds.d("ConfigAds_ RemoteConfig checkForgeUpdateCache, error:${ex.message}")
        }
    }

    /**
     * FirstAdsType.fromValue maps the stored string back to the enum.
     */
    fun getFirstAdsType(): FirstAdsType {
        return FirstAdsType.fromValue(firstAdsType)
    }

    /**
     * Merges remote values with what the repository holds. Each parsed remote value replaces the
     * stored one only when Gson returns non-null, so blank or invalid JSON keeps the stored value.
     * The merged result goes back into the repository and into mFullAdDto, mOtherAdsDto and
     * mOpenAdsId. Any exception is caught and only tracked, and the Flurry fallback check after
     * the try still runs.
     */
    suspend fun getAllRemoteConfig(
        context: Context
    ) {
        var openAdsDto: OpenAdsDetails? = null
        var listBan: List<BannerAdsDto> = emptyList()
        try {
            try {
                val disableShowFisrtAds = mRemoteConfig?.getBoolean(
                    "disable_show_first_ads",
                ) ?: false
                PreferUtils.setIsDisableShowFirstAds(
                    disableShowFisrtAds
                )
            } catch (e: Exception) {

            }

            TrackingManager.trackingFlowApp(
                context,
                "action_name" to "remote_config_start_get_data",
            )

            val mStrOtherDTO = mRemoteConfig?.getString(
                "other_ads_config",
            ) ?: ""

            // A missing or blank first_ads_type falls back to OPEN_AD, and the value is also
            // persisted below with setFirstAdsType.
            val mStrFirstAdsType = mRemoteConfig?.getString(
                "first_ads_type"
            ).let {
                if (it.isNullOrBlank()) {
                    FirstAdsType.OPEN_AD.value
                } else {
                    it
                }
            }
            firstAdsType = mStrFirstAdsType

            val strMutableCache = mRemoteConfig?.getString(
                "cache_config"
            ) ?: ""

            // Remote Config returns 0 for a key with no value and no default, which removes the
            // gap; 500 is used only when mRemoteConfig itself is null.
            mBlockTimeShowAds = mRemoteConfig?.getLong(
                "block_time_show_full_ads"
            ) ?: 500L

            if (strMutableCache.isNotBlank()) {
                PreferUtils.cacheDto = strMutableCache
            }

            // Stored values are the starting points that the remote strings may replace.
            var fullDTO = mRepository?.getFullDto()
            val openAdsDTO = mRepository?.getOpenAdsDto()
            val listBannAdsDTO = mRepository?.getAllBanner()
            val listRewardedAdsDTO = mRepository?.getAllRewarded()
            val listUserSubDTO = mRepository?.getAllUserBilling()
            var otherDTO = mRepository?.getOtherDto()

            val mStrFullDTO = mRemoteConfig?.getString(
                "full_ads_config",
            ) ?: ""

            val mStrOpenAds = mRemoteConfig?.getString(
                "open_ads_config",
            ) ?: ""

            val mStrRewardedAds = mRemoteConfig?.getString(
                "rewarded_ads_config"
            ) ?: ""

            val strPurchasesDTO = mRemoteConfig?.getString(
                "purchase_user_ignore",
            ) ?: ""

            val mStrBannerAds = mRemoteConfig?.getString(
                "banner_ads_config"
            ) ?: ""

            val mStrBackupFullAds = mRemoteConfig?.getString(
                "backup_full_ads_config"
            ) ?: ""
            val disablePremium = (mRemoteConfig?.getBoolean(
                "disable_premium"
            ) ?: false)

            val otherConfigData = mRemoteConfig?.getString(
                "other_config_data"
            ) ?: ""

            var backUpFullAds: BackUpAdsDto? = null

            try {
                // Gson returns null for an empty string, so a blank remote value leaves
                // backUpFullAds null and mBackupFullAds unchanged.
                backUpFullAds = Gson().fromJson(mStrBackupFullAds, BackUpAdsDto::class.java)
            } catch (e: Exception) {

            }

            try {
                // Replaces the whole mOtherConfig map and stores the raw string only when parsing
                // succeeds; any Throwable keeps the previous map.
                val conma = Gson().fromJson<HashMap<String, Any?>>(
                    otherConfigData, object : TypeToken<HashMap<String, Any?>>() {}.type
                )
                mOtherConfig = conma
                PreferUtils.otherConfigData = otherConfigData
            } catch (e: Throwable) {
            }

            if (backUpFullAds != null && backUpFullAds.idAds.isNotBlank() && backUpFullAds.adsName.isNotBlank()) {
                mBackupFullAds = backUpFullAds
                PreferUtils.backUpFullAdsDto = mStrBackupFullAds
            }
            PreferUtils.putBoolean(
                "ADS_KEY_DISABLE_PREMIUM",
                disablePremium
            )

            try {
                // A blank or invalid full_ads_config keeps the repository's full config.
                val data = Gson().fromJson(mStrFullDTO, FullAdsDto::class.java)
                if (data != null) {
                    fullDTO = data
                }
            } catch (e: Exception) {
            }

            openAdsDto = openAdsDTO
            try {
                val data = Gson().fromJson(mStrOpenAds, OpenAdsDetails::class.java)
                if (data != null) {
                    openAdsDto = data
                }
            } catch (e: Exception) {
            }

            // A remote rewarded list wins; when it is null the stored list is used, and when that
            // is null too the list is empty. Parse errors skip straight to the stored list. The
            // user and banner lists below follow the same order.
            val listAdsRewarded: List<RewardedAdsDetails> = try {
                Gson().fromJson<ArrayList<RewardedAdsDetails>>(
                    mStrRewardedAds,
                    object : TypeToken<ArrayList<RewardedAdsDetails>>() {}.type
                ) ?: listRewardedAdsDTO ?: arrayListOf()
            } catch (e: Exception) {
                listRewardedAdsDTO ?: arrayListOf()
            }

            val listUser: List<UserBillingDetail> = try {
                Gson().fromJson<ArrayList<UserBillingDetail>>(
                    strPurchasesDTO,
                    object : TypeToken<ArrayList<UserBillingDetail>>() {}.type
                ) ?: listUserSubDTO ?: arrayListOf()
            } catch (e: Exception) {
                listUserSubDTO ?: arrayListOf()
            }

            listBan = try {
                Gson().fromJson<ArrayList<BannerAdsDto>>(
                    mStrBannerAds,
                    object : TypeToken<ArrayList<BannerAdsDto>>() {}.type
                ) ?: listBannAdsDTO ?: arrayListOf()
            } catch (e: Exception) {
                listBannAdsDTO ?: arrayListOf()
            }

            // A parsed other_ads_config wins. A null result keeps the stored value, or the
            // in-memory mOtherAdsDto when nothing is stored. A parse error keeps the stored value.
            try {
                val data = Gson().fromJson(
                    mStrOtherDTO, OtherAdsDto::class.java
                )
                if (data != null) {
                    otherDTO = data
                } else {
                    if (otherDTO == null) {
                        otherDTO = mOtherAdsDto
                    }
                }
            } catch (e: Exception) {
            }

            mOtherAdsDto = otherDTO
            mFullAdDto = fullDTO
            // The flag is written on the main thread because this function can run on another
            // dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                AppOpenManager.mIsInitOpenAds = true
            }
            // The in-app open ad id is taken from the stored open ads config
            val backupOpenId = openAdsDTO?.itemAds?.find {
                it.screenName == ScreenAds.IN_APP.value
            }?.idAds
                ?: mOtherAdsDto?.otherOpen?.idAds ?: mOtherOpenAds.idAds

            // Ids are chosen in this order: the stored IN_APP open item, then
            // mOtherAdsDto.otherOpen, then mOtherOpenAds. A present but blank id is kept here, and
            // currentOpenAdsID covers the blank case.
            mOpenAdsId = backupOpenId
            LoggerAds.d("ConfigAds_ getAllRemoteConfig : ${fullDTO != null}")

            PreferUtils.setFirstAdsType(
                mStrFirstAdsType
            )

            // Only non-null or non-empty results are written, so an empty remote list never clears
            // the stored rows.
            if (fullDTO != null) {
                mRepository?.insertFull(fullDTO)
            }
            if (openAdsDto != null) {
                mRepository?.insertOpen(openAdsDto)
            }
            if (listBan.isNotEmpty()) {
                mRepository?.insertAllBanner(listBan)
            }

            PreferUtils.setTimeBlockShowAds(
                context, mBlockTimeShowAds
            )

            if (listAdsRewarded.isNotEmpty()) {
                mRepository?.insertAllRewarded(listAdsRewarded)
            }
            if (listUser.isNotEmpty()) {
                mRepository?.insertAllUserBilling(listUser)
            }
            if (otherDTO != null) {
                mRepository?.insertOther(otherDTO)
            }

            // When any of the three main configs is blank, Remote Config is reset so the next
            // fetch does not reuse these values.
            if (mStrBannerAds.isBlank() ||
                mStrFullDTO.isBlank() ||
                mStrOpenAds.isBlank()
            ) {
                mRemoteConfig?.reset()
            }
            checkForgeUpdateCache()

            TrackingManager.trackingFlowApp(
                context,
                "action_name" to "remote_config_success_get_data",
            )
        } catch (e: Exception) {
            TrackingManager.trackingFlowApp(
                context,
                "action_name" to "remote_config_exception_get_data",
            )
            LoggerAds.e("ConfigAds_ getAllRemoteConfig:Exception: ${e.stackTraceToString()}")
        }
        // Runs even after an exception: with no full config, no open config and no banners, the
        // Flurry fetch is requested as backup.
        if (mFullAdDto == null && openAdsDto == null && listBan.isEmpty()) {
            mFlurryConfig?.fetchConfig()
            mEnableBackupConfig = true
        }
    }

    /**
     * Releases the splash and full callbacks after a show that did not happen. When an ad is on
     * screen it returns without touching them, leaving them to that ad's dismiss. The shimmer
     * stops 200 ms later on the main looper.
     */
    private  fun handleShowFullAdsFail() {
        if (isAdsShowing()) {
            return
        }
        onSplashAdsDismiss?.action?.invoke()
        onSplashAdsDismiss = null
        Handler(Looper.getMainLooper()).postDelayed(
            {
                shimmerFrameLayout?.stopShimmer()
            }, 200
        )

        onFullAdsDismiss?.action?.invoke()
        onFullAdsDismiss = null
    }

    /**
     * cancel whole count down load ads
     */
    fun cancelCountDown() {
        mFlurryLoadTimer?.cancel()
        mFlurryLoadTimer = null
    }

    /**
     * implement full show ads
     */



    private fun showFullFirstAds(
        activity: Activity, screen: String, type: ScreenAds = ScreenAds.START, trackingScreen: String
    ) {
        // Shows the start-screen full ad with no time gap or rate check. The entry for screen must
        // exist and be enabled. Loaders are tried in this order: IronSource ready, then primary ad
        // manager, AD_MOB, AD_FAN and AD_MAX objects, then the same four on the backup loader. The
        // first one found is shown, the showing flag is set and firstTimeShow is decremented.
        val context = WeakReference(activity).get()
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.BEFORE_SHOW,
            trackingScreen,
            ActionWithAds.SHOW_ADS,
            "before_show_first_ads_name"
        )
        if (context == null) {
            LoggerAds.d("ConfigAds_ showFullAds context null")
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.ACTIVITY_DESTROY,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                "before_show_first_ads_name"
            )
            handleShowFullAdsFail()
            return
        }
        // Another visible ad blocks this one. handleShowFullAdsFail then also returns early, so
        // the waiting callbacks stay for that ad's dismiss.
        if (isAnOtherAdsShowing()) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.ADS_SHOWING,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                "before_show_first_ads_name"
            )

            handleShowFullAdsFail()
            LoggerAds.d("ConfigAds_ showFullAds block is ads showing")
            return
        }
        LoggerAds.d("ConfigAds_ showFullAds tracking show FullAds,fullAddshowCount=${fullAddShowCount}")
        try {
            // UtilsAds.checkHasShowAds decides whether ads may be shown at all; a false result is
            // tracked as no internet or purchased and releases the callbacks.
            if (UtilsAds.checkHasShowAds(context)) {
                /**start config show ads*/
                val obj: FullAdsDetails? = mFullAdDto?.fullAdsDetails?.firstOrNull {
                    it.screenName == screen
                }
                if (obj != null) {
                    if (!obj.enableAds) {
                        TrackingManager.trackingAllAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.OBJECT_ADS_DISABLE,
                            trackingScreen,
                            ActionWithAds.SHOW_ADS,
                            "before_show_first_ads_name"
                        )
                        mIsFullAdsShowingAds = false
                        LoggerAds.d("ConfigAds_ showFullAds ads disable")
                        handleShowFullAdsFail()
                    } else {
                        if (IronSource.isInterstitialReady()) {
                            fullAddShowCount += 1
                            mIsFullAdsShowingAds = true
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                trackingScreen,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_IRON.value
                            )
                            mInterstitialAds?.showIronAds()
                            LoggerAds.d("ConfigAds_ showFullAds show AD_IRON")
                            // The counter drops only while positive, so it never goes below 0. The
                            // change is made on the shared in-memory entry in mFullAdDto.
                            if (obj.firstTimeShow > 0) {
                                obj.firstTimeShow -= 1
                            }
                        } else if (mInterstitialAds?.mAdManagerInterstitialAd != null) {
                            fullAddShowCount += 1
                            mIsFullAdsShowingAds = true
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                trackingScreen,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_MANAGER.value
                            )
                            mInterstitialAds?.showAdManagerAds(context)
                            LoggerAds.d("ConfigAds_ showFullAds show ad manager")
                            if (obj.firstTimeShow > 0) {
                                obj.firstTimeShow -= 1
                            }
                        } else if (mInterstitialAds?.objectLoadAdmob != null) {
                            fullAddShowCount += 1
                            mIsFullAdsShowingAds = true
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                trackingScreen,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_MOB.value
                            )
                            mInterstitialAds?.showAdmobAds(context)
                            LoggerAds.d("ConfigAds_ showFullAds show admod")
                            if (obj.firstTimeShow > 0) {
                                obj.firstTimeShow -= 1
                            }
                        } else if (mInterstitialAds?.objectLoadFb?.isAdLoaded == true) {
                            fullAddShowCount += 1
                            mIsFullAdsShowingAds = true
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                trackingScreen,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_FAN.value
                            )
                            mInterstitialAds?.showFanAds()
                            if (obj.firstTimeShow > 0) {
                                obj.firstTimeShow -= 1
                            }
                            LoggerAds.d("ConfigAds_ showFullAds show AD_FAN")
                        } else if (mInterstitialAds?.maxInterstitialAd?.isReady == true) {
                            fullAddShowCount += 1
                            mIsFullAdsShowingAds = true
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                trackingScreen,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_MAX.value
                            )
                            mInterstitialAds?.showMaxAds()
                            if (obj.firstTimeShow > 0) {
                                obj.firstTimeShow -= 1
                            }
                            LoggerAds.d("ConfigAds_ showFullAds show AD_MAX")
                        } else if (mBackUpInterstitialAds?.mAdManagerInterstitialAd != null) {
                            fullAddShowCount += 1
                            mIsFullAdsShowingAds = true
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                trackingScreen,
                                ActionWithAds.SHOW_ADS,
                                "backup_${AdsName.AD_MANAGER.value}"
                            )
                            mBackUpInterstitialAds?.showAdManagerAds(context)
                            LoggerAds.d("ConfigAds_ showFullAds show ad manager")
                            if (obj.firstTimeShow > 0) {
                                obj.firstTimeShow -= 1
                            }
                        } else if (mBackUpInterstitialAds?.objectLoadAdmob != null) {
                            fullAddShowCount += 1
                            mIsFullAdsShowingAds = true
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                trackingScreen,
                                ActionWithAds.SHOW_ADS,
                                "backup_${AdsName.AD_MOB.value}"
                            )
                            mBackUpInterstitialAds?.showAdmobAds(context)
                            LoggerAds.d("ConfigAds_ showFullAds show admod")
                            if (obj.firstTimeShow > 0) {
                                obj.firstTimeShow -= 1
                            }
                        } else if (mBackUpInterstitialAds?.objectLoadFb?.isAdLoaded == true) {
                            fullAddShowCount += 1
                            mIsFullAdsShowingAds = true
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                trackingScreen,
                                ActionWithAds.SHOW_ADS,
                                "backup_${AdsName.AD_FAN.value}"
                            )
                            mBackUpInterstitialAds?.showFanAds()
                            if (obj.firstTimeShow > 0) {
                                obj.firstTimeShow -= 1
                            }
                            LoggerAds.d("ConfigAds_ showFullAds show AD_FAN")
                        } else if (mBackUpInterstitialAds?.maxInterstitialAd?.isReady == true) {
                            fullAddShowCount += 1
                            mIsFullAdsShowingAds = true
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                trackingScreen,
                                ActionWithAds.SHOW_ADS,
                                "backup_${AdsName.AD_MAX.value}"
                            )
                            mBackUpInterstitialAds?.showMaxAds()
                            if (obj.firstTimeShow > 0) {
                                obj.firstTimeShow -= 1
                            }
                            LoggerAds.d("ConfigAds_ showFullAds show AD_MAX")
                        } else {
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.ADS_NOT_EXIST,
                                trackingScreen,
                                ActionWithAds.SHOW_ADS,
                                "before_show_first_ads_name"
                            )
                            // When nothing is loaded, a new load is started for this screen with
                            // the default IN_APP type, which also triggers the backup id load, and
                            // the callbacks are released so the app continues.
                            loadFullAds(context, screen)

                            LoggerAds.d("ConfigAds_ showFullAds unknonw: no ads found")
                            handleShowFullAdsFail()
                        }
                    }
                } else {
                    TrackingManager.trackingAllAds(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.OBJECT_ADS_EMPTY,
                        trackingScreen,
                        ActionWithAds.SHOW_ADS,
                        "before_show_first_ads_name"
                    )
                    mIsFullAdsShowingAds = false
                    LoggerAds.d("ConfigAds_ showFullAds objsize null ")
                    handleShowFullAdsFail()
                }
            } else {
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.NO_INTERNET_OR_PURCHASED,
                    trackingScreen,
                    ActionWithAds.SHOW_ADS,
                    "before_show_first_ads_name"
                )
                mIsFullAdsShowingAds = false
                LoggerAds.d("ConfigAds_ showFullAds internet")
                handleShowFullAdsFail()
            }
        } catch (e: Exception) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                "before_show_first_ads_name"
            )
            mIsFullAdsShowingAds = false
            LoggerAds.d(e.message.toString())
            handleShowFullAdsFail()
        }
    }

    /**
     * Loads the primary interstitial for screenAds using the current mFullAdDto. Only non-start
     * screens with enableIdLoad also load the backup ad by id. Example: screenType START loads
     * only the primary; IN_APP loads both. Both first-ad flags are reset so the wait logic treats
     * the new load as pending.
     */
    fun loadFullAds(
        activity: Activity,
        screenAds: String,
        screenType: ScreenAds = ScreenAds.IN_APP,
        trackingScreen: String = screenAds,
        enableIdLoad: Boolean = true
    ) {
        mIsReadyShowFirstAds = false
        mEnableAutoReloadFullAds = false
        mInterstitialAds?.loadFullAds(activity, screenAds, mFullAdDto, screenType, trackingScreen)
        if (screenType != ScreenAds.START && screenType != ScreenAds.START_CUSTOM && enableIdLoad) {
            loadFullAdsWithId(activity, trackingScreen)
        }
    }

    /**
     * Waits delay milliseconds on the main looper and then shows through showFullAdsWithDelay,
     * using mBlockTimeShowAds as the gap and trackingScreen as the tracking label.
     */
    fun showFullAds(
        activity: Activity, screen: String, trackingScreen: String, delay: Long
    ) {
        mIsReadyShowFirstAds = false
        mEnableAutoReloadFullAds = false
        Handler(Looper.getMainLooper()).postDelayed(
            {
                showFullAdsWithDelay(
                    activity = activity,
                    screenName = screen,
                    nameScreen = ScreenAds.IN_APP,
                    delayTimeMillis = mBlockTimeShowAds,
                    autoScroll = trackingScreen
                )
            }, delay
        )
    }

    /**
     * Gate order: live activity, no other ad showing, minimum gap (start screens exempt), show
     * permission, a per-screen entry, the rate counter and the enabled switch. After the gates it
     * shows the screen's target network when that ad is ready, otherwise the first ready primary
     * ad, then the first ready backup ad. Each failure path notifies mFullAdsListener and releases
     * the callbacks.
     */
    private fun showFullAdsWithDelay(
        activity: Activity, screenName: String,
        nameScreen: ScreenAds,
        delayTimeMillis: Long, autoScroll: String
    ) {
        val textNameTracking = "before_show_full_ads_name"
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.FULL,
            StatusAdsResult.BEFORE_SHOW,
            autoScroll,
            ActionWithAds.SHOW_ADS,
            textNameTracking
        )
        val context = WeakReference(activity).get()
        if (context == null) {
            LoggerAds.d("ConfigAds_ showFullAds context null")
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.ACTIVITY_DESTROY,
                autoScroll,
                ActionWithAds.SHOW_ADS,
                textNameTracking
            )
            mFullAdsListener?.onAdsShowFail()
            handleShowFullAdsFail()
            return
        }
        if (isAnOtherAdsShowing()) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.ADS_SHOWING,
                autoScroll,
                ActionWithAds.SHOW_ADS,
                textNameTracking
            )
            mFullAdsListener?.onAdsShowFail()
            handleShowFullAdsFail()
            LoggerAds.d("ConfigAds_ showFullAds block is ads showing")
            return
        }
        LoggerAds.d("ConfigAds_ showFullAds tracking show FullAds,fullAddshowCount=$fullAddShowCount")
        // Example: last dismiss at 20000 ms, now 20400 ms, gap 500: 400 < 500, so the request is
        // blocked and tracked as ADS_SHOW_FAST.
        val currentTimeMillis = System.currentTimeMillis()
        // Start screens bypass the minimum delay between two full ads
        if (screenName != ScreenAds.START.value
            && screenName != ScreenAds.START_CUSTOM.value
            && currentTimeMillis - mLastTimeShowFullAds < delayTimeMillis
        ) {
            mIsFullAdsShowingAds = false
            mFullAdsListener?.onAdsShowFail()
            handleShowFullAdsFail()
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.ADS_SHOW_FAST,
                autoScroll,
                ActionWithAds.SHOW_ADS,
                textNameTracking
            )
            LoggerAds.d("ConfigAds_ showFullAds block time: ${(currentTimeMillis - mLastTimeShowFullAds)}")
            return
        }
        try {
            val isCheckInternetConnection = UtilsAds.checkHasShowAds(context)
            if (isCheckInternetConnection) {
                val objSize = mFullAdDto?.fullAdsDetails?.find { it.screenName == screenName }
                if (objSize != null) {
                    // The counter rises on every request that reaches the entry, and only
                    // multiples of nextTimeShow go on. Example: with nextTimeShow 3, requests 1
                    // and 2 are blocked and request 3 shows. A nextTimeShow of 0 throws
                    // ArithmeticException, which the catch below treats as a failed show.
                    objSize.displayTimeCount += 1
                    if (objSize.displayTimeCount % objSize.nextTimeShow != 0) {
                        mIsFullAdsShowingAds = false
                        TrackingManager.trackingAllAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.RATE_SHOW_ADS_BLOCK,
                            autoScroll,
                            ActionWithAds.SHOW_ADS,
                            textNameTracking
                        )
                        handleShowFullAdsFail()
                        mFullAdsListener?.onAdsShowFail()
                        LoggerAds.d("ConfigAds_ showFullAds show time count,first=${objSize.firstTimeShow},displayTimeCount=${objSize.displayTimeCount},next=${objSize.nextTimeShow}")
                        return
                    }
                    if (objSize.enableAds) {
                        when {
                            // The IronSource target is tested for readiness in its own condition.
                            // The other targets test it inside their branch, so a target that is
                            // not ready falls out of the when and into the general order below.
                            objSize.targetAdsName == AdsName.AD_IRON.value && IronSource.isInterstitialReady() -> {
                                fullAddShowCount++
                                TrackingManager.trackingAllAds(
                                    activity,
                                    ActionAdsName.FULL,
                                    StatusAdsResult.START_SHOW,
                                    autoScroll,
                                    ActionWithAds.SHOW_ADS,
                                    "target_${AdsName.AD_IRON.value}"
                                )
                                mIsFullAdsShowingAds = true
                                mFullAdsListener?.onAdsShowed()
                                mInterstitialAds?.showIronAds()
                                LoggerAds.d("ConfigAds_ showFullAds show AD_IRON")
                                if (objSize.firstTimeShow > 0) {
                                    objSize.firstTimeShow = objSize.firstTimeShow - 1
                                }
                                return
                            }

                            objSize.targetAdsName == AdsName.AD_MANAGER.value -> {
                                if (mInterstitialAds?.mAdManagerInterstitialAd != null) {
                                    fullAddShowCount++
                                    TrackingManager.trackingAllAds(
                                        activity,
                                        ActionAdsName.FULL,
                                        StatusAdsResult.START_SHOW,
                                        autoScroll,
                                        ActionWithAds.SHOW_ADS,
                                        "target_${AdsName.AD_MANAGER.value}"
                                    )
                                    mIsFullAdsShowingAds = true
                                    mFullAdsListener?.onAdsShowed()
                                    mInterstitialAds?.showAdManagerAds(context)
                                    LoggerAds.d("ConfigAds_ showFullAds show ad manager")
                                    if (objSize.firstTimeShow > 0) {
                                        objSize.firstTimeShow = objSize.firstTimeShow - 1
                                    }
                                    return
                                }
                            }

                            objSize.targetAdsName == AdsName.AD_MOB.value -> {
                                if (mInterstitialAds?.objectLoadAdmob != null) {
                                    fullAddShowCount++
                                    TrackingManager.trackingAllAds(
                                        activity,
                                        ActionAdsName.FULL,
                                        StatusAdsResult.START_SHOW,
                                        autoScroll,
                                        ActionWithAds.SHOW_ADS,
                                        "target_${AdsName.AD_MOB.value}"
                                    )
                                    mIsFullAdsShowingAds = true
                                    mFullAdsListener?.onAdsShowed()
                                    mInterstitialAds?.showAdmobAds(context)
                                    LoggerAds.d("ConfigAds_ showFullAds show admod")
                                    if (objSize.firstTimeShow > 0) {
                                        objSize.firstTimeShow = objSize.firstTimeShow - 1
                                    }
                                    return
                                }
                            }

                            objSize.targetAdsName == AdsName.AD_FAN.value -> {
                                if (mInterstitialAds?.objectLoadFb?.isAdLoaded == true) {
                                    fullAddShowCount++
                                    TrackingManager.trackingAllAds(
                                        activity,
                                        ActionAdsName.FULL,
                                        StatusAdsResult.START_SHOW,
                                        autoScroll,
                                        ActionWithAds.SHOW_ADS,
                                        "target_${AdsName.AD_FAN.value}"
                                    )
                                    mIsFullAdsShowingAds = true
                                    mFullAdsListener?.onAdsShowed()
                                    mInterstitialAds?.showFanAds()
                                    if (objSize.firstTimeShow > 0) {
                                        objSize.firstTimeShow = objSize.firstTimeShow - 1
                                    }
                                    LoggerAds.d("ConfigAds_ showFullAds show AD_FAN")
                                    return
                                }
                            }

                            objSize.targetAdsName == AdsName.AD_MAX.value -> {
                                if (mInterstitialAds?.maxInterstitialAd?.isReady == true) {
                                    fullAddShowCount++
                                    TrackingManager.trackingAllAds(
                                        activity,
                                        ActionAdsName.FULL,
                                        StatusAdsResult.START_SHOW,
                                        autoScroll,
                                        ActionWithAds.SHOW_ADS,
                                        "target_${AdsName.AD_MAX.value}"
                                    )
                                    mIsFullAdsShowingAds = true
                                    mFullAdsListener?.onAdsShowed()
                                    mInterstitialAds?.showMaxAds()
                                    if (objSize.firstTimeShow > 0) {
                                        objSize.firstTimeShow = objSize.firstTimeShow - 1
                                    }
                                    LoggerAds.d("ConfigAds_ showFullAds show AD_MAX")
                                    return
                                }
                            }
                        }
                        // Target network not ready: fall back to any loaded main ad, then to the backup ads
                        if (IronSource.isInterstitialReady()) {
                            fullAddShowCount++
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                autoScroll,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_IRON.value
                            )
                            mIsFullAdsShowingAds = true
                            mFullAdsListener?.onAdsShowed()
                            mInterstitialAds?.showIronAds()
                            LoggerAds.d("ConfigAds_ showFullAds show AD_IRON")
                            if (objSize.firstTimeShow > 0) {
                                objSize.firstTimeShow = objSize.firstTimeShow - 1
                            }
                            return
                        }
                        if (mInterstitialAds?.mAdManagerInterstitialAd != null) {
                            fullAddShowCount++
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                autoScroll,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_MANAGER.value
                            )
                            mIsFullAdsShowingAds = true
                            mFullAdsListener?.onAdsShowed()
                            mInterstitialAds?.showAdManagerAds(context)
                            LoggerAds.d("ConfigAds_ showFullAds show ad manager")
                            if (objSize.firstTimeShow > 0) {
                                objSize.firstTimeShow = objSize.firstTimeShow - 1
                            }
                            return
                        }
                        if (mInterstitialAds?.objectLoadAdmob != null) {
                            fullAddShowCount++
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                autoScroll,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_MOB.value
                            )
                            mIsFullAdsShowingAds = true
                            mFullAdsListener?.onAdsShowed()
                            mInterstitialAds?.showAdmobAds(context)
                            LoggerAds.d("ConfigAds_ showFullAds show admod")
                            if (objSize.firstTimeShow > 0) {
                                objSize.firstTimeShow = objSize.firstTimeShow - 1
                            }
                            return
                        }
                        if (mInterstitialAds?.objectLoadFb?.isAdLoaded == true) {
                            fullAddShowCount++
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                autoScroll,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_FAN.value
                            )
                            mIsFullAdsShowingAds = true
                            mFullAdsListener?.onAdsShowed()
                            mInterstitialAds?.showFanAds()
                            if (objSize.firstTimeShow > 0) {
                                objSize.firstTimeShow = objSize.firstTimeShow - 1
                            }
                            LoggerAds.d("ConfigAds_ showFullAds show AD_FAN")
                            return
                        }
                        if (mInterstitialAds?.maxInterstitialAd?.isReady == true) {
                            fullAddShowCount++
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                autoScroll,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_MAX.value
                            )
                            mIsFullAdsShowingAds = true
                            mFullAdsListener?.onAdsShowed()
                            mInterstitialAds?.showMaxAds()
                            if (objSize.firstTimeShow > 0) {
                                objSize.firstTimeShow = objSize.firstTimeShow - 1
                            }
                            LoggerAds.d("ConfigAds_ showFullAds show AD_MAX")
                            return
                        }
                        // Showing a backup ad also starts a new load for this screen, which the
                        // primary shows leave to the dismiss cleanup.
                        if (mBackUpInterstitialAds?.mAdManagerInterstitialAd != null) {
                            fullAddShowCount++
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                autoScroll,
                                ActionWithAds.SHOW_ADS,
                                "backup_${AdsName.AD_MANAGER.value}"
                            )
                            mIsFullAdsShowingAds = true
                            mFullAdsListener?.onAdsShowed()
                            mBackUpInterstitialAds?.showAdManagerAds(context)
                            LoggerAds.d("ConfigAds_ showFullAds show ad manager")
                            if (objSize.firstTimeShow > 0) {
                                objSize.firstTimeShow = objSize.firstTimeShow - 1
                            }
                            loadFullAds(context, screenName)
                            return
                        }
                        if (mBackUpInterstitialAds?.objectLoadAdmob != null) {
                            fullAddShowCount++
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                autoScroll,
                                ActionWithAds.SHOW_ADS,
                                "backup_${AdsName.AD_MOB.value}"
                            )
                            mIsFullAdsShowingAds = true
                            mFullAdsListener?.onAdsShowed()
                            mBackUpInterstitialAds?.showAdmobAds(context)
                            LoggerAds.d("ConfigAds_ showFullAds show admod")
                            if (objSize.firstTimeShow > 0) {
                                objSize.firstTimeShow = objSize.firstTimeShow - 1
                            }
                            loadFullAds(context, screenName)
                            return
                        }
                        if (mBackUpInterstitialAds?.objectLoadFb?.isAdLoaded == true) {
                            fullAddShowCount++
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                autoScroll,
                                ActionWithAds.SHOW_ADS,
                                "backup_${AdsName.AD_FAN.value}"
                            )
                            mIsFullAdsShowingAds = true
                            mFullAdsListener?.onAdsShowed()
                            mBackUpInterstitialAds?.showFanAds()
                            if (objSize.firstTimeShow > 0) {
                                objSize.firstTimeShow = objSize.firstTimeShow - 1
                            }
                            loadFullAds(context, screenName)
                            LoggerAds.d("ConfigAds_ showFullAds show AD_FAN")
                            return
                        }
                        if (mBackUpInterstitialAds?.maxInterstitialAd?.isReady == true) {
                            fullAddShowCount++
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                autoScroll,
                                ActionWithAds.SHOW_ADS,
                                "backup_${AdsName.AD_MAX.value}"
                            )
                            mIsFullAdsShowingAds = true
                            mFullAdsListener?.onAdsShowed()
                            mBackUpInterstitialAds?.showMaxAds()
                            if (objSize.firstTimeShow > 0) {
                                objSize.firstTimeShow = objSize.firstTimeShow - 1
                            }
                            loadFullAds(context, screenName)
                            LoggerAds.d("ConfigAds_ showFullAds show AD_MAX")
                            return
                        }
                        // With no loader ready, a new load is started for this screen before the
                        // failure is reported.
                        TrackingManager.trackingAllAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.ADS_NOT_EXIST,
                            autoScroll,
                            ActionWithAds.SHOW_ADS,
                            textNameTracking
                        )
                        mFullAdsListener?.onAdsShowFail()
                        loadFullAds(context, screenName)
                        LoggerAds.d("ConfigAds_ showFullAds unknonw: no ads found")
                        handleShowFullAdsFail()
                    } else {
                        TrackingManager.trackingAllAds(
                            activity,
                            ActionAdsName.FULL,
                            StatusAdsResult.OBJECT_ADS_DISABLE,
                            autoScroll,
                            ActionWithAds.SHOW_ADS,
                            textNameTracking
                        )
                        mFullAdsListener?.onAdsShowFail()
                        mIsFullAdsShowingAds = false
                        LoggerAds.d("ConfigAds_ showFullAds ads disable")
                        handleShowFullAdsFail()
                    }
                } else {
                    TrackingManager.trackingAllAds(
                        activity,
                        ActionAdsName.FULL,
                        StatusAdsResult.OBJECT_ADS_EMPTY,
                        autoScroll,
                        ActionWithAds.SHOW_ADS,
                        textNameTracking
                    )
                    mFullAdsListener?.onAdsShowFail()
                    mIsFullAdsShowingAds = false
                    LoggerAds.d("ConfigAds_ showFullAds objsize null ")
                    handleShowFullAdsFail()
                }
            } else {
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.FULL,
                    StatusAdsResult.NO_INTERNET_OR_PURCHASED,
                    autoScroll,
                    ActionWithAds.SHOW_ADS,
                    textNameTracking
                )
                mFullAdsListener?.onAdsShowFail()
                mIsFullAdsShowingAds = false
                LoggerAds.d("ConfigAds_ showFullAds internet")
                handleShowFullAdsFail()
            }
        } catch (e: Exception) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                autoScroll,
                ActionWithAds.SHOW_ADS,
                textNameTracking
            )
            mFullAdsListener?.onAdsShowFail()
            mIsFullAdsShowingAds = false
            LoggerAds.d(e.message.toString())
            handleShowFullAdsFail()
        }
    }

    /**
     * Chooses and loads banner, native and native-banner ads per screen from the repository config,
     * with a backup network for natives, and reports whether any interstitial is loaded.
     */
    // Action run when the banner cannot be shown.
    private fun loadBannerAdsOnFail(group: ViewGroup?, onFail: (() -> Unit)?): () -> Unit = {
        try {

            // The size array's largest entry by string comparison decides whether the banner area
            // is collapsed. Only when it equals AdConstants.SMALL_BANNER is the container hidden
            // and the background cleared. onFail runs either way, and any exception is only
            // logged.
            val listAdsSize =
                group?.context?.resources?.getStringArray(R.array.banner_sizes_ads_mediation)
            if (listAdsSize?.maxByOrNull { it }.equals(AdConstants.SMALL_BANNER)) {
                group?.findViewById<FrameLayout?>(
                    R.id.bannerAds_container
                )?.visibility = View.GONE
                group?.setBackgroundColor(Color.TRANSPARENT)
            }
            onFail?.invoke()
        } catch (e:Exception){
            LoggerAds.e("ConfigAds_ loadBannerAdsOnFail, ${e.stackTraceToString()} ")
        }
    }

    /**
     * Resolves the banner config for screen from the repository on the main dispatcher, shows a
     * shimmer placeholder and hands the first enabled BANNER_AD entry to BannerAds. Offline, with
     * no enabled entry, or when checkHasLoadAds refuses, the fail action runs, and in the latter
     * two cases the group is also hidden. Load results come back through BannerAdsEventListener
     * with onDone and the same fail action.
     */
    fun loadBannerAds(
        activity: Activity,
        group: ViewGroup?,
        screen: String,
        trackingScreen: String,
        onFail: (() -> Unit)?,
        onDone: (() -> Unit)?
    ) {
        val mLoadFailAction = loadBannerAdsOnFail(group, onFail)
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "before_load_ads_name"
        )
        if (!UtilsAds.isConnectionAvailable(activity)) {
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.BANNER,
                StatusAdsResult.NO_INTERNET,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                "before_load_ads_name"
            )
            mLoadFailAction.invoke()
            return
        }
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "before_load_ads_name"
        )
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val dataScreen = mRepository?.getBannerDto(screen)
                val adsItem = dataScreen?.adsDetails?.firstOrNull {
                    it.adsType == AdsType.BANNER_AD.value && it.enableAds
                }
                if (adsItem != null && UtilsAds.checkHasLoadAds(activity)) {
                    if (group != null) {
                        val bannerAds = BannerAds(
                            BannerAdsEventListener(activity,trackingScreen,group,onDone,mLoadFailAction)
                        )
                        try {
                            val layoutAdsLoading =
                                group.findViewById<FrameLayout>(R.id.bannerAds_loading)
                            layoutAdsLoading?.removeAllViews()
                            val inflater = LayoutInflater.from(activity)
                            inflater.inflate(
                                R.layout.shimmer_loading_small_banner, layoutAdsLoading
                            )
                            layoutAdsLoading?.visibility = View.VISIBLE
                            mCurrentBannerScreen = screen
                            // An adsName that matches no AdsName value is recorded as AD_MOB.
                            mCurrentBannerAdsName = AdsName.values().firstOrNull { it.value == adsItem.adsName } ?: AdsName.AD_MOB
                            val container =
                                group.findViewById<FrameLayout>(R.id.bannerAds_container)
                            container?.removeAllViews()
                            bannerAds.showBanner(activity, container, screen, adsItem)
                        } catch (e: Exception) {
                            LoggerAds.e("ConfigAds_ loadBannerAds,reinflate shimmer: ${e.stackTraceToString()}")
                        }
                        return@launch
                    }
                } else {
                    TrackingManager.trackingAllAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.NO_INTERNET_OR_PURCHASED,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        "before_load_ads_name"
                    )
                    LoggerAds.d("ConfigAds_ loadBannerAds isPurchase or not connect")
                    group?.visibility = View.GONE
                    mLoadFailAction.invoke()
                    return@launch
                }
            } catch (e: Exception) {
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.BANNER,
                    StatusAdsResult.EXCEPTION,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    "before_load_ads_name"
                )
                mLoadFailAction.invoke()
                LoggerAds.e("ConfigAds_ loadBannerAds ,${e.stackTraceToString()}")
            }
        }
    }

    /**
     * Loads a native ad from the network named in otherNativeAds, using the manager passed in for
     * that network. AD_IRON and AD_MAX have no native loader here, so they fail immediately. A
     * null group or a name matching no branch runs no loader and fires no callback. Exceptions are
     * only logged.
     */
    internal fun loadBackupNativeAds(
        activity: Activity,
        group: ViewGroup?,
        nativeAdsLayoutType: AdsLayoutType,
        mNativeAdmobManager: NativeAM,
        mNativeAdsManager: NativeAdsModManager,
        currentType: String,
        mNativeFanManager: NativeFan,
        onFail: (() -> Unit)?,
        onDone: (() -> Unit)?
    ) {
        try {
            val backupAds = otherNativeAds
            val idAds = backupAds.idAds
            when (backupAds.adsName) {
                AdsName.AD_MOB.value -> {
                    if (group != null) {
                        mNativeAdmobManager.initAdMob(
                            activity,
                            group,
                            idAds,
                            nativeAdsLayoutType,
                            BackupNativeAdsListener1(
                                currentType,
                                onFail,
                                onDone,
                                ActionAdsName.NATIVE,
                                AdsName.AD_MOB.value
                            )
                        )
                    }
                }

                AdsName.AD_MANAGER.value -> {
                    if (group != null) {
                        mNativeAdsManager.initAdManager(
                            activity,
                            group,
                            idAds,
                            nativeAdsLayoutType,
                            BackupNativeAdsListener2(
                                currentType,
                                onFail,
                                onDone,
                                ActionAdsName.NATIVE,
                                AdsName.AD_MANAGER.value
                            )
                        )
                    }
                }

                AdsName.AD_FAN.value -> {
                    if (group != null) {
                        mNativeFanManager.loadNativeFanFragment(
                            group,
                            activity,
                            idAds,
                            listener = BackupNativeAdsListener3(
                                currentType, onFail, onDone,
                                ActionAdsName.NATIVE, AdsName.AD_MANAGER.value
                            ),
                            nativeAdsLayoutType
                        )
                    }
                }

                AdsName.AD_IRON.value -> {
                    onFail?.invoke()
                }

                AdsName.AD_MAX.value -> {
                    onFail?.invoke()
                }
            }
        } catch (e: Exception) {
            LoggerAds.e("ConfigAds_ loadBackupNativeAds, ${e.stackTraceToString()}")
        }
    }

    /**
     * Tracks the request and hands the loading to runLoadNativeAds on the main dispatcher,
     * together with a fail action tied to parent.
     */
    fun loadNativeAds(
        activity: Activity,
        parent: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        onFail: (() -> Unit)?,
        onDone: (() -> Unit)?
    ) {
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.NATIVE,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "before_load_ads_name"
        )

        val loadFail = LoadNativeAdsFailAction(parent, onFail)

        GlobalScope.launch(Dispatchers.Main) {
            runLoadNativeAds(
                screen,
                activity,
                parent,
                loadFail,
                trackingScreen,
                layoutType,
                onDone
            )
        }
    }

    /**
     * The weak reference is read at once from the live activity parameter; the work then runs in
     * runLoadNativeAdsLoad's counterpart, loadNativeBannerAdsLoad, on the main dispatcher.
     */
    fun loadNativeBannerAds(
        activity: Activity,
        parent: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        onFail: (() -> Unit)?,
        onDone: (() -> Unit)?
    ) {
        val currentActivity = WeakReference(activity).get()
        if (currentActivity == null) {
            onFail?.invoke()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            loadNativeBannerAdsLoad(
                layoutType,
                activity,
                parent,
                screen,
                currentActivity,
                onFail,
                trackingScreen,
                onDone
            )
        }
    }

    // ***************************************************************
    // ******************** NATIVE BANNER ****************************
    // ***************************************************************

    internal fun loadBackupNativeBannerAds(
        activity: Activity,
        parent: ViewGroup?,
        mNativeBannerAdmobModel: NBannerAM?,
        mNativeBannerFanModel: NBannerFan?,
        mNativeBannerAdsModel: NBannerAdsManager?,
        currentId: String,
        currentType: String,
        nativeAdsLayoutType: AdsLayoutType,
        onFail: (() -> Unit)?,
        onDone: (() -> Unit)?
    ) {
        // Picks the backup network from otherNativeBannerAds. The matching model must be non-null
        // along with parent, otherwise nothing loads. AD_IRON, AD_MAX and any unknown name call
        // onFail.
        val currentActivity = WeakReference(activity).get()
        if (currentActivity == null) {
            onFail?.invoke()
            return
        }
        try {
            val backupAds = otherNativeBannerAds
            val idAds = backupAds.idAds
            when (backupAds.adsName) {
                AdsName.AD_MOB.value -> {
                    if (parent != null && mNativeBannerAdmobModel != null) {
                        mNativeBannerAdmobModel.loadNativeAdmob(
                            currentActivity, parent, idAds, currentId,
                            BackupNativeBannerAdsListener1(
                                currentType, onFail, onDone,
                                ActionAdsName.NATIVE, AdsName.AD_MOB.value
                            ),
                            nativeAdsLayoutType
                        )
                    }

                }

                AdsName.AD_MANAGER.value -> {
                    if (parent != null && mNativeBannerAdsModel != null) {
                        mNativeBannerAdsModel.loadNativeAds(
                            currentActivity, parent, idAds, currentId,
                            BackupNativeBannerAdsListener2(
                                currentType, onFail, onDone,
                                ActionAdsName.NATIVE, AdsName.AD_MANAGER.value
                            )
                        )
                    }

                }

                AdsName.AD_FAN.value -> {
                    if (parent != null && mNativeBannerFanModel != null) {
                        mNativeBannerFanModel.loadNativeFan(
                            currentActivity, parent, idAds, currentId,
                            BackupNativeBannerAdsListener3(
                                currentType, onFail, onDone,
                                ActionAdsName.NATIVE, AdsName.AD_MOB.value
                            )
                        )
                    }

                }

                AdsName.AD_IRON.value -> {
                    onFail?.invoke()
                }

                AdsName.AD_MAX.value -> {
                    onFail?.invoke()

                }

                else -> {
                    onFail?.invoke()
                }
            }
        } catch (e: Exception) {
            LoggerAds.e("ConfigAds_ loadBackupNativeBannerAds, ${e.stackTraceToString()}")
        }
    }

    /**
     * True when any primary or backup interstitial object is loaded or ready. onFail runs when one
     * exists and onDone when none does; checkExitsFullOrOpenAds relies on this by passing its "ad
     * exists" action as onFail.
     */
    fun hasExistFullAds(onFail: (() -> Unit)?, onDone: (() -> Unit)?): Boolean {

        val hasAds =
            IronSource.isInterstitialReady() || mInterstitialAds?.objectLoadAdmob != null || mInterstitialAds?.objectLoadFb?.isAdLoaded == true ||
                    mInterstitialAds?.maxInterstitialAd?.isReady == true
                    || mInterstitialAds?.mAdManagerInterstitialAd != null || mBackUpInterstitialAds?.mAdManagerInterstitialAd != null || mBackUpInterstitialAds?.objectLoadAdmob != null || mBackUpInterstitialAds?.objectLoadFb?.isAdLoaded == true
                    || mBackUpInterstitialAds?.maxInterstitialAd?.isReady == true
        if (hasAds) {
            onFail?.invoke()
        } else {
            onDone?.invoke()
        }
        return hasAds
    }

    // Shows the first full-screen ad that is already loaded, primary ads before backup ads.
    fun showExistFullAds(
        activity: Activity,
        onDismiss: (() -> Unit)?,
        onFailed: (() -> Unit)?,
    ) {
        // Turns off the reload after dismiss until the next init call, so showing this ad does not
        // queue another one.
        this.mNeedToReloadAds = false
        // Without an activity, onFailed runs and the method returns Unit.
        val activityRef = WeakReference(activity).get() ?: return onFailed?.invoke() ?: Unit

        try {
            // onDismiss is carried in adsExitAdsAction through the CommonAdsActionFullBase
            // override. The interstitial dismiss cleanup runs that action once and then clears it.
            adsExitAdsAction =
                CommonAdsAction(
                    object : CommonAdsActionFullBase() {
                        override fun onLoadFailed() {
                            onDismiss?.invoke()
                        }
                    }
                )
            // Tries IronSource first, then primary AD_MOB, AD_FAN, AD_MAX and ad manager, then the
            // same four on the backup loader. Each shown object except IronSource is set to null
            // right away, so hasExistFullAds stops reporting it.
            when {
                IronSource.isInterstitialReady() -> {
                    mIsFullAdsShowingAds = true
                    mInterstitialAds?.showIronAds()
                }

                mInterstitialAds?.objectLoadAdmob != null -> {
                    mIsFullAdsShowingAds = true
                    mInterstitialAds?.showAdmobAds(activityRef)
                    mInterstitialAds?.objectLoadAdmob = null
                }

                mInterstitialAds?.objectLoadFb?.isAdLoaded == true -> {
                    mIsFullAdsShowingAds = true
                    mInterstitialAds?.showFanAds()
                    mInterstitialAds?.objectLoadFb = null
                }

                mInterstitialAds?.maxInterstitialAd?.isReady == true -> {
                    mIsFullAdsShowingAds = true
                    mInterstitialAds?.showMaxAds()
                    mInterstitialAds?.maxInterstitialAd = null
                }

                mInterstitialAds?.mAdManagerInterstitialAd != null -> {
                    mIsFullAdsShowingAds = true
                    mInterstitialAds?.showAdManagerAds(activityRef)
                    mInterstitialAds?.mAdManagerInterstitialAd = null
                }

                mBackUpInterstitialAds?.objectLoadAdmob != null -> {
                    mIsFullAdsShowingAds = true
                    mBackUpInterstitialAds?.showAdmobAds(activityRef)
                    mBackUpInterstitialAds?.objectLoadAdmob = null
                }

                mBackUpInterstitialAds?.objectLoadFb?.isAdLoaded == true -> {
                    mIsFullAdsShowingAds = true
                    mBackUpInterstitialAds?.showFanAds()
                    mBackUpInterstitialAds?.objectLoadFb = null
                }

                mBackUpInterstitialAds?.maxInterstitialAd?.isReady == true -> {
                    mIsFullAdsShowingAds = true
                    mBackUpInterstitialAds?.showMaxAds()
                    mBackUpInterstitialAds?.maxInterstitialAd = null
                }

                mBackUpInterstitialAds?.mAdManagerInterstitialAd != null -> {
                    mIsFullAdsShowingAds = true
                    mBackUpInterstitialAds?.showAdManagerAds(activityRef)
                    mBackUpInterstitialAds?.mAdManagerInterstitialAd = null
                }

                else -> {
                    adsExitAdsAction = null
                    onFailed?.invoke()
                }
            }
        } catch (e: Exception) {
            LoggerAds.e("ConfigAds_ showExitFullAds, ${e.stackTraceToString()}")
        }
    }

    /**
     * Reads the banner config for screen and, by its bannerAdsType, shows one of three containers
     * and hides the other two: native banner, native, or classic banner for any other value.
     * Without permission to load or without config, the whole group is hidden and callbackFail
     * runs.
     */
    fun handleShowBannerAdsType(
        activity: Activity,
        viewGroup: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        callbackFail: (() -> Unit)?,
        callbackDone: (() -> Unit)?,
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val bannerDto = mRepository?.getBannerDto(screen)
                if (!UtilsAds.checkHasLoadAds(activity) || bannerDto == null) return@launch run {
                    viewGroup?.visibility = View.GONE
                    callbackFail?.invoke()
                }
                val containerNative =
                    viewGroup?.findViewById<ViewGroup>(R.id.customBanner_nativeBanner)
                val containerBanner =
                    viewGroup?.findViewById<ViewGroup>(R.id.customBanner_banner)
                val containerNativeAds =
                    viewGroup?.findViewById<ViewGroup>(R.id.customBanner_nativeAds)

                when (bannerDto.bannerAdsType) {
                    AdsType.NATIVE_BANNER_AD.value -> {
                        containerNative?.visibility = View.VISIBLE
                        containerBanner?.visibility = View.GONE
                        containerNativeAds?.visibility = View.GONE
                        loadNativeBannerAds(
                            activity,
                            containerNative,
                            screen,
                            trackingScreen,
                            layoutType,
                            callbackFail,
                            callbackDone,
                        )
                    }

                    AdsType.NATIVE_AD.value -> {
                        containerNativeAds?.visibility = View.VISIBLE
                        containerNative?.visibility = View.GONE
                        containerBanner?.visibility = View.GONE
                        loadNativeAds(
                            activity,
                            containerNativeAds,
                            screen,
                            trackingScreen,
                            layoutType,
                            callbackFail,
                            callbackDone,
                        )
                    }

                    else -> {
                        containerBanner?.visibility = View.VISIBLE
                        containerNative?.visibility = View.GONE
                        containerNativeAds?.visibility = View.GONE
                        loadBannerAds(
                            activity,
                            containerBanner,
                            screen,
                            trackingScreen,
                            callbackFail,
                            callbackDone,
                        )
                    }
                }
            } catch (e: Exception) {
                LoggerAds.d(e.message.toString())
                viewGroup?.visibility = View.GONE
                callbackFail?.invoke()
            }
        }
    }

    /**
     * Chooses the launch open-ad id: the repository's START item, then mOpenAdsId when there is no
     * item, then mOtherOpenAds when the result is blank. It stores the id on the manager and asks
     * it to load the first ad.
     */
    private fun loadOpenAds(trackingScreen: String) {
        LoggerAds.d("AppOpenManager loadOpenAds")
        mIsReadyShowFirstAds = false
        mEnableAutoReloadFullAds = false
        GlobalScope.launch(Dispatchers.Main) {
            val idOpenAds =
                mRepository?.getOpenAdsItemDto(ScreenAds.START.value)?.idAds
                    ?: mRepository.let {
                        mOpenAdsId
                    }

            val openAdsFinal =
                idOpenAds.let {
                    it.ifBlank {
                        mOtherOpenAds.idAds
                    }
                }

            mOpenAdsManager?.mAdsId = openAdsFinal
            LoggerAds.d("ConfigAds_ loadOpenAds, id=$openAdsFinal")
            mOpenAdsManager?.loadFirstAds(
                openAdsFinal,
                trackingScreen = trackingScreen
            )
        }
    }

    /**
     * For purchased users it completes at once. Full-ad apps without per-screen config show any
     * loaded ad. With per-screen config, the splash action runs both callbacks after the
     * start-screen ad. Open-ad apps show the open ad when one is available and call
     * onAdsCompleteAction on dismiss or failure; onNextAction is not called on that path.
     */
    fun checkShowFullAds(activity: Activity, onNextAction: (() -> Unit)?, onAdsCompleteAction: (() -> Unit)?) {
        if (UtilsAds.checkIsPurchase()) {
            onAdsCompleteAction?.invoke()
            LoggerAds.d("ConfigAds_ checkShowFullAds, IsPurchase")
            return
        }
        mIsReadyShowFirstAds = false
        mEnableAutoReloadFullAds = false
        if (firstAdsType != FirstAdsType.OPEN_AD.value) {
            LoggerAds.d("ConfigAds_ tester,checkShowFullAds1")
            if (mFullAdDto?.fullAdsDetails.isNullOrEmpty()) {
                showExistFullAds(activity, onNextAction, onAdsCompleteAction)
            } else {
                // The per-screen path ends through the splash dismiss action, when the ad closes
                // or when none is shown.
                onSplashAdsDismiss = CommonAdsAction {
                    onNextAction?.invoke()
                    onAdsCompleteAction?.invoke()
                }
                showFullFirstAds(activity, ScreenAds.START.value, trackingScreen = "start_app")
            }
        } else {
            LoggerAds.d("ConfigAds_ tester,checkShowFullAds2")
            mOpenAdsManager?.showAdIfAvailable(
                activity,
                screenShow = "start_app",
                onShowAdsListener = object : ShowOpenAdsListener {
                    override fun onAdsShowed() = Unit
                    override fun onAdsDismiss() { onAdsCompleteAction?.invoke() }
                    override fun onAdsShowFail() { onAdsCompleteAction?.invoke() }
                }
            )
        }
    }

    /**
     * Reports whether a first ad is ready. Purchased users get onAdsCompleteAction(false) and a
     * false result. A missing manager for the configured type gives onAdsCompleteAction(true).
     * Otherwise an available ad calls onExitsAdsAction and returns true, and no ad calls
     * onAdsCompleteAction(true). checkReady is passed only to the open manager.
     */
    fun checkExitsFullOrOpenAds(
        checkReady: Boolean = false,
        onExitsAdsAction: (() -> Unit)? = null,
        onAdsCompleteAction: ((Boolean) -> Unit)? = null
    ): Boolean {
        LoggerAds.d("ConfigAds_ checkExitsFullOrOpenAds,checkExitsFullOrOpenAds start")
        var isShowAd = false
        if (UtilsAds.checkIsPurchase()) {
            onAdsCompleteAction?.let { it(false) }
            LoggerAds.d("ConfigAds_ showFirstAds, IsPurchase")
        } else {
            //check open type is off or on
            if (firstAdsType == FirstAdsType.OPEN_AD.value && mOpenAdsManager == null) {
                onAdsCompleteAction?.let {
                    it(true)
                }
            } else if (firstAdsType == FirstAdsType.FULL_AD.value && mInterstitialAds == null) {
                onAdsCompleteAction?.let {
                    it(true)
                }
            } else {
                if (firstAdsType != FirstAdsType.OPEN_AD.value) {
                    isShowAd = hasExistFullAds(onExitsAdsAction) {
                        onAdsCompleteAction?.invoke(true)
                    }
                } else {
                    if (mOpenAdsManager?.isAdAvailable(checkReady) == true) {
                        onExitsAdsAction?.invoke()
                        isShowAd = true
                    } else {
                        onAdsCompleteAction?.let {
                            it(true)
                        }
                    }
                }
            }
        }
        return isShowAd
    }

    /**
     * For open-ad apps with a manager, only the open ad's showing state counts. Without a manager,
     * or for full-ad apps, the broader isAnOtherAdsShowing check decides.
     */
    fun isAdsShowing(): Boolean {
        return if (firstAdsType == AdsType.OPEN_AD.value) {
            mOpenAdsManager?.isShowingAd ?: return isAnOtherAdsShowing()
        } else isAnOtherAdsShowing()
    }

    /**
     * True when either interstitial loader reports an ad on screen, the full-ad flag is set, an
     * open ad is showing, or the foreground activity matches containAdsActivity.
     */
    fun isAnOtherAdsShowing(): Boolean {
        val name: String? = MyAdsApp.instance.mCurrentActivity?.get()?.javaClass?.name

        LoggerAds.d("ConfigAds_ OtherAdsShowing,name=$name")

        val isAdsShow = (mInterstitialAds?.isAdsShowing ?: false)
                || (mBackUpInterstitialAds?.isAdsShowing ?: false)
                || mIsFullAdsShowingAds
                || (mOpenAdsManager?.isShowingAd ?: false)
                || containAdsActivity()
        LoggerAds.d(
            StringBuilder().append("OtherAdsShowing,name=").append(name)
                .append(",interstitialAdsShow=").append(mInterstitialAds?.isAdsShowing)
                .append(",mIsFullAdsShowingAds=")
                .append(mIsFullAdsShowingAds).append(", mOpenAdsManagershow=")
                .append(mOpenAdsManager?.isShowingAd).append(",containAdsNam=")
                .append(containAdsActivity()).toString()
        )
        return isAdsShow
    }

    // True when the current activity belongs to an ad network or to one of the listed screens
    private fun containAdsActivity(): Boolean {
        // Matches by substring of the foreground activity's class name, case-sensitive. A null or
        // blank name counts as no ad.
        val name: String? = MyAdsApp.instance.mCurrentActivity?.get()?.javaClass?.name
        LoggerAds.d("ConfigAds_ OtherAdsShowing,containAdsActivity name=$name")
        if (name == null || name.isBlank()) return false
        return name.contains("ads.AdActivity")
                || name.contains("facebook")
                || name.contains("UnInstallDialog")
                || name.contains("bytedance")
                || name.contains("iron")
                || name.contains("applovin")
                || name.contains("mbridge")
                || name.contains("chartboost")
                || name.contains("vungle")
                || name.contains("adcolony")
                || name.contains("unity3d")
                || name.contains("hyprmx")
                || name.contains("inmobi")
                || name.contains("tapjoy")
                || name.contains("PDFReaderDirectorActivity")
                || name.contains("PDFReaderOpenDeviceActivity")
                || name.contains("PremiumActivity")
    }

    /**
     * Shows an open ad only when nothing else is showing, a manager exists and ads are not
     * removed. Otherwise it reports show failure straight away. The manager loads with mOpenAdsId
     * as it is, and the callback is wrapped once for load and once for show.
     */
    fun loadAndShowOpenAds(
        activity: Activity,
        delayTime: Long,
        openFrom: String,
        callback: ShowOpenAdsListener
    ) {
        val msg = "loadAndShowOpenAds: ${isAnOtherAdsShowing()}"
        if (!isAnOtherAdsShowing() && mOpenAdsManager != null && !isRemoveAds()) {
            mOpenAdsManager?.loadAndShowAds(
                activity,
                mOpenAdsId,
                delayTime,
                openFrom,
                OpenAdsLoadCallback(callback),
                OpenAdsShowCallback(callback)
            )
        } else {
            callback.onAdsShowFail()
        }
    }

    /**
     * Loads with every rewarded config in the repository, or with an empty list when the
     * repository gives none.
     */
    fun loadRewardedAds(activity: Activity, screen: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val adIDs = mRepository?.getAllRewarded()
            val adIDList = ArrayList(adIDs ?: emptyList())
            mRewardedAds?.loadRewardAds(
                activity, screen, adIDList
            )
        }
    }

    /**
     * Stores the dismiss and failure callbacks before showing so the listener from initRewardedAds
     * can reach them. Each reward listener fills one of the three reward arguments and passes null
     * for the others, so the caller can tell which source completed.
     */
    fun showRewardedAds(
        activity: Activity,
        screen: String,
        placementName: String,
        onRewardedAdsDismiss: (() -> Unit)?,
        onRewardedAdsShowFail: (() -> Unit)?,
        onRewardedAdsComplete: ((Placement?, RewardItem?, String?, MaxReward?) -> Unit)?
    ) {
        this.onRewardedAdsDismiss = CommonAdsAction {
            onRewardedAdsDismiss?.invoke()
        }
        this.onRewardedAdsShowFail = CommonAdsAction {
            onRewardedAdsShowFail?.invoke()
        }

        mRewardedAds?.onPlacementListener = { placement ->
            onRewardedAdsComplete?.invoke(placement, null, placementName, null)
        }
        mRewardedAds?.onRewardedListener = { rewardItem ->
            onRewardedAdsComplete?.invoke(null, rewardItem, placementName, null)
        }
        mRewardedAds?.onRewardedMaxListener = { maxReward ->
            onRewardedAdsComplete?.invoke(null, null, placementName, maxReward)
        }
        mRewardedAds?.showRewardedAds(activity, screen, placementName)
    }

    fun isRemoveAds(): Boolean {
        return UtilsAds.checkIsPurchase()
    }

    // Reads the ads configuration from Flurry, falling back to the values stored in the
    // repository, and hands the result to the main thread.
    internal fun getAllFlurryConfig(mActivity: Context) {
        // The full config is split over keys full_ads_config1 to 5 and the banner config over
        // banner_ads_config1 to 9; each set is joined in order before parsing. When banner, full
        // or open config is blank, Flurry's state is reset and nothing is applied. Otherwise each
        // parsed value replaces the stored one, the result is applied to the fields and
        // FlurryConfigSaver stores it.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                var openConfig: OpenAdsDetails? = null
                val otherAdsConfig =
                    mFlurryConfig?.getString("other_ads_config", "").orEmpty()
                var firstAdsType =
                    mFlurryConfig?.getString(
                        "first_ads_type",
                        FirstAdsType.OPEN_AD.value
                    )
                        ?: FirstAdsType.OPEN_AD.value
                firstAdsType = if (firstAdsType.isNullOrBlank()
                ) FirstAdsType.OPEN_AD.value else firstAdsType
                // The local firstAdsType shadows the property, so the qualified name is needed to
                // write the field.
                this@ConfigAds.firstAdsType = firstAdsType
                mBlockTimeShowAds =
                    mFlurryConfig?.getLong("block_time_show_full_ads", 500) ?: 500
                var ads = mRepository?.getFullDto()
                val openAdsDb = mRepository?.getOpenAdsDto()
                var bannerList = mRepository?.getAllBanner()
                var rewardedList = mRepository?.getAllRewarded()
                var userBilling = mRepository?.getAllUserBilling()
                var otherAds = mRepository?.getOtherDto()
                var fullAdsConfig: String = mFlurryConfig?.getString("full_ads_config1", "")
                    .orEmpty()
                fullAdsConfig += mFlurryConfig?.getString("full_ads_config2", "").orEmpty()
                fullAdsConfig += mFlurryConfig?.getString("full_ads_config3", "").orEmpty()
                fullAdsConfig += mFlurryConfig?.getString("full_ads_config4", "").orEmpty()
                fullAdsConfig += mFlurryConfig?.getString("full_ads_config5", "").orEmpty()


                val openAdsConfig = mFlurryConfig?.getString("open_ads_config", "").orEmpty()

                val rewardedAdsConfig =
                    mFlurryConfig?.getString("rewarded_ads_config", "").orEmpty()

                val userListIgnore =
                    mFlurryConfig?.getString("purchase_user_ignore", "").orEmpty()
                var bannerConfig: String =
                    mFlurryConfig?.getString("banner_ads_config1", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config2", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config3", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config4", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config5", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config6", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config7", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config8", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config9", "").orEmpty()


                mFlurryConfig?.getString("locale_name", "")
                val disablePremium = mFlurryConfig?.getBoolean("disable_premium", false)
                    ?: false
                try {
                    val itemDisable =
                        mFlurryConfig?.getBoolean("disable_show_first_ads", false)
                            ?: false
                    PreferUtils.setIsDisableShowFirstAds(itemDisable)
                } catch (e: Exception) {
                }
                PreferUtils.putBoolean("ADS_KEY_DISABLE_PREMIUM", disablePremium)

                if (bannerConfig.isNullOrBlank()
                    || fullAdsConfig.isNullOrBlank()
                    || openAdsConfig.isNullOrBlank()
                ) {
                    mFlurryConfig?.resetState()
                } else {
                    try {
                        val data = Gson().fromJson(
                            fullAdsConfig,
                            FullAdsDto::class.java
                        )
                        ads = data ?: ads
                    } catch (e: java.lang.Exception) {
                    }
                    try {
                        val openAd =
                            Gson().fromJson(openAdsConfig, OpenAdsDetails::class.java)
                        // Either a null parse result or an exception leaves the open config from
                        // the repository.
                        openConfig = openAd ?: openAdsDb
                    } catch (e: java.lang.Exception) {
                        openConfig = openAdsDb
                    }
                    try {
                        val typeToken = object : TypeToken<ArrayList<RewardedAdsDetails>>() {}
                        val data = Gson().fromJson<ArrayList<RewardedAdsDetails>>(
                            rewardedAdsConfig,
                            typeToken.type
                        )
                        rewardedList = data ?: rewardedList ?: arrayListOf()
                    } catch (e: java.lang.Exception) {
                        rewardedList = rewardedList ?: arrayListOf()
                    }

                    try {
                        val typeToken = object : TypeToken<ArrayList<BannerAdsDto>>() {}
                        val data = Gson().fromJson<ArrayList<BannerAdsDto>>(
                            bannerConfig,
                            typeToken.type
                        )
                        bannerList = data ?: bannerList ?: arrayListOf()
                    } catch (e: java.lang.Exception) {
                        bannerList = bannerList ?: arrayListOf()
                    }


                    try {
                        val typeToken = object : TypeToken<ArrayList<UserBillingDetail>>() {}
                        val data =
                            Gson().fromJson<ArrayList<UserBillingDetail>>(userListIgnore, typeToken.type)
                        userBilling = data ?: userBilling ?: arrayListOf()
                    } catch (e: java.lang.Exception) {
                        userBilling = userBilling ?: arrayListOf()
                    }


                    try {
                        val data = Gson().fromJson(
                            otherAdsConfig,
                            OtherAdsDto::class.java
                        )
                        otherAds = data ?: otherAds ?: mOtherAdsDto
                    } catch (e: java.lang.Exception) {

                    }

                    mFullAdDto = ads
                    mOtherAdsDto = otherAds
                    GlobalScope.launch(Dispatchers.Main) {
                        FlurryConfigSuccessNotifier(this@ConfigAds).notifySuccess()
                    }
                    // The in-app open id comes from the stored open config, then from
                    // mOtherAdsDto.otherOpen, then from mOtherOpenAds.
                    var configOpen = openAdsDb?.itemAds?.firstOrNull {
                        it.screenName == ScreenAds.IN_APP.value
                    }
                    val openItemConfig = configOpen?.idAds ?: run {
                        val itemOpen = mOtherAdsDto?.otherOpen
                        (itemOpen?.idAds ?: mOtherOpenAds.idAds)
                    }
                    mOpenAdsId = openItemConfig.orEmpty()

                    LoggerAds.d("ConfigAds_ getAllRemoteConfig : ${ads != null}")
                    GlobalScope.launch(Dispatchers.Main) {
                        FlurryConfigSaver(
                            listAdsBanner = bannerList.orEmpty(),
                            otherAds = otherAds,
                            listAdsFull = ads,
                            adsOpenDto = openConfig,
                            listAdsRewarded = rewardedList.orEmpty(),
                            listUser = userBilling.orEmpty(),
                            activity = mActivity,
                            adsType = firstAdsType,
                            ads = this@ConfigAds
                        ).save()
                    }
                }
                LoggerAds.d("ConfigAds_ FlurryConfig list: ${bannerConfig.firstOrNull()}")
            } catch (e: Exception) {
                LoggerAds.e("ConfigAds_ FlurryConfig: Exception: ${e.stackTraceToString()}")
            }
        }

    }

    /**
     * These getters return the entry from mOtherAdsDto only when its idAds is not blank, otherwise
     * the built-in default. Example: an otherBanner with idAds "" yields mOtherBannerAds.
     */
    val otherBannerAds: BackUpAdsDto
        get() {
            return if (mOtherAdsDto?.otherBanner?.idAds.isNullOrBlank())
                mOtherBannerAds
            else
                mOtherAdsDto?.otherBanner ?: mOtherBannerAds
        }

    val otherNativeAds: BackUpAdsDto
        get() {
            return if (mOtherAdsDto?.otherNative?.idAds.isNullOrBlank())
                mOtherNativeAds
            else
                mOtherAdsDto?.otherNative ?: mOtherNativeAds
        }

    val otherNativeBannerAds: BackUpAdsDto
        get() {
            return if (mOtherAdsDto?.otherNativeBanner?.idAds.isNullOrBlank())
                mOtherNativeBannerAds
            else
                mOtherAdsDto?.otherNativeBanner ?: mOtherNativeBannerAds
        }

    val otherOpenAds: BackUpAdsDto
        get() {
            return if (mOtherAdsDto?.otherOpen?.idAds.isNullOrBlank())
                mOtherOpenAds
            else
                mOtherAdsDto?.otherOpen ?: mOtherOpenAds
        }

    val otherFullAds: BackUpAdsDto
        get() {
            return if (mOtherAdsDto?.otherFull?.idAds.isNullOrBlank())
                mOtherFullAds
            else
                mOtherAdsDto?.otherFull ?: mOtherFullAds
        }

    /**
     * A blank mOpenAdsId falls back to the otherOpenAds id.
     */
    val currentOpenAdsID: String
        get() = if (mOpenAdsId.isBlank()) {
            otherOpenAds.idAds
        } else {
            mOpenAdsId
        }

    /**
     * Loads the backup interstitial under the fixed screen name "back_up_full" with the id and
     * network from mBackupFullAds, mapped through UtilsAds.mapAdsName.
     */
    fun loadFullAdsWithId(activity: Activity, trackingScreen: String) {
        GlobalScope.launch (Dispatchers.Main) {
            mBackUpInterstitialAds?.loadFullAdsWithId(
                activity = activity,
                screenAds = "back_up_full",
                fullAdsId = mBackupFullAds.idAds,
                inAppAdsName = UtilsAds.mapAdsName(mBackupFullAds.adsName),
                trackingScreen = trackingScreen
            )
        }
    }

    val otherReward: BackUpAdsDto
        get() {
            return if (mOtherAdsDto?.otherReward?.idAds.isNullOrBlank())
                mOtherRewardedAds
            else
                mOtherAdsDto?.otherReward ?: mOtherRewardedAds
        }

    /**
     * Reads the bundled default config on the IO dispatcher and overwrites each built-in fallback
     * only when the defaults carry a non-blank id for it. Gson returns null for a null or empty
     * string, which keeps all fallbacks.
     */
    fun getDefaultXml(context: Context) {
        GlobalScope.launch(Dispatchers.Main) {
            val config = withContext(Dispatchers.IO) {
                DefaultXmlConfigMap(context).load()
            }
            var otherAds: OtherAdsDto? = null
            try {
                otherAds = Gson().fromJson(
                    config?.getString("other_ads_config"),
                    OtherAdsDto::class.java
                )
            } catch (e: Exception) {
            }
            mOtherBannerAds =
                if (otherAds?.otherBanner?.idAds.isNullOrBlank()) mOtherBannerAds else otherAds?.otherBanner
                    ?: mOtherBannerAds
            mOtherNativeAds =
                if (otherAds?.otherNative?.idAds.isNullOrBlank()) mOtherNativeAds else otherAds?.otherNative
                    ?: mOtherNativeAds
            mOtherNativeBannerAds =
                if (otherAds?.otherNativeBanner?.idAds.isNullOrBlank())
                    mOtherNativeBannerAds
                else otherAds?.otherNativeBanner ?: mOtherNativeBannerAds
            mOtherFullAds =
                if (otherAds?.otherFull?.idAds.isNullOrBlank()) mOtherFullAds else otherAds?.otherFull
                    ?: mOtherFullAds
            mOtherOpenAds =
                if (otherAds?.otherOpen?.idAds.isNullOrBlank()) mOtherOpenAds else otherAds?.otherOpen
                    ?: mOtherOpenAds
            mOtherRewardedAds =
                if (otherAds?.otherReward?.idAds.isNullOrBlank())
                    mOtherRewardedAds
                else otherAds?.otherReward ?: mOtherRewardedAds
        }
    }

    /**
     * Launched without a dispatcher, so the callback runs on Dispatchers.Default, not on the main
     * thread.
     */
    fun getListUserBilling(function: ((List<UserBillingDetail>) -> Unit)?) {
        GlobalScope.launch {
            val data = mRepository?.getAllUserBilling() ?: ArrayList()
            function?.invoke(data)
        }
    }

    /**
     * OpenAdsLoader runs on the main dispatcher and delivers the open config through callbackDone.
     */
    fun getOpenAds(
        callbackDone: ((OpenAdsDetails?) -> Unit)
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            OpenAdsLoader(callbackDone, this@ConfigAds).load()
        }
    }
}
