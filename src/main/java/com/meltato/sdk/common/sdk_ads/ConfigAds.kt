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
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.impressionData.ImpressionData

class ConfigAds {
    var mCurrentIronBanner: IronSourceBannerLayout? = null
    // get the backup keys
    private var mOtherBannerAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_BANNER_AD_UNIT_ID")
    private var mOtherNativeAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_NATIVE_AD_UNIT_ID")
    /**
     * Native banner shares the native ad unit key by default.
     */
    private var mOtherNativeBannerAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_NATIVE_AD_UNIT_ID")
    private var mOtherFullAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_FULL_AD_UNIT_ID")
    internal var mOtherOpenAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_OPEN_AD_UNIT_ID")
    private var mOtherRewardedAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_REWARDED_AD_UNIT_ID")
    /**
     * Backup full ads start on the same key as mOtherFullAds.
     */
    internal var mBackupFullAds = BackUpAdsDto(AdsName.AD_MOB.value, "ADMOB_FULL_AD_UNIT_ID")
    var mCurrentBannerScreen: String = ""
    private var mCurrentBannerScreenPath: String = ""
    var mCurrentBannerAdsName: AdsName = AdsName.AD_IRON
    private var mNeedToReloadAds: Boolean = true
    internal var mBlockTimeShowAds: Long = 500
    var mExitScreenGetNativeAds: String = "fm_home"
        private set

    private var fullAddShowCount = 0

    private var mLastTimeShowFullAds: Long = 0
    var mLastTimeShowOpenAds: Long = 0

    private var mAdsLoadingRunner = object : Runnable {
        override fun run() {
            mIsFullAdsShowingAds = false
        }
    }

    private var mAdsLoadingHandler: Handler? = null
    private var mOpenAdsManager: AppOpenManager? = null
    internal var mTimerLoadAds: CountDownTimer? = null
    private var mFlurryLoadTimer: CountDownTimer? = null
    private var mInterstitialAds: InterstitialAds? = null
    private var mBackUpInterstitialAds: InterstitialAds? = null
    private var mRewardedAds: RewardedAdsControl? = null

    private var onRewardedAdsDismiss: CommonAdsAction? = null
    private var onRewardedAdsShowFail: CommonAdsAction? = null

    private var mFullAdsListener: CommonAdsListener? = null
    var mKeyFromScreen = "launcher"

    var mEnableReloadRewardedAds = false
    var mFullAdsLoaded = false
    var mIsFullADsLoading = false
    var mAdFanViewExitAppLoaded = false
    var mFanNativeAdExit: NativeAd? = null
    var mAdMobViewExitApp: NativeAdView? = null

    internal var mNativeAdsMobExit: com.google.android.gms.ads.nativead.NativeAd? = null
    var mAdViewExitAppLoaded = false

    /**
     * Null until assigned; callers must check before invoking.
     */
    var firstLoadAds: (() -> Unit)? = null

    internal var continueHandleShowFirstAds = true

    var onSplashAdsDismiss: CommonAdsAction? = null

    var onFullAdsDismiss: CommonAdsAction? = null
    var clickAdsDismiss: CommonAdsAction? = null

    var onDataInitSuccessListener: CommonAdsAction? = null

    var onDataGetSuccessListener: CommonAdsAction? = null

    // exit config
    var adsExitAdsAction: CommonAdsAction? = CommonAdsAction {}

    private var shimmerFrameLayout: ShimmerFrameLayout? = null
    private var mEnableAutoReloadFullAds = false
    var mIsReadyShowFirstAds = false
        private set

    // ads common data
    internal var mOtherAdsDto: OtherAdsDto? = null
    internal var mFullAdDto: FullAdsDto? = null
    internal var mRepository: CommonAdsDataRepository? = null
    internal var mEnableBackupConfig = false

    // Setting the flag to true schedules an automatic release after 60 seconds
    internal var mIsFullAdsShowingAds = false
        set(value) {
            LoggerAds.d("ConfigAds_ getData: set mIsFullAdsShowingAds=$value")
            if (value) {
                // Removing any pending release first keeps only one queued; setting true again
                // restarts the full 60 second window instead of stacking releases.
                mAdsLoadingHandler?.removeCallbacks(mAdsLoadingRunner)
                mAdsLoadingHandler?.postDelayed(mAdsLoadingRunner, 60000L)
            } else {
                // Clearing the flag cancels the queued release so it cannot fire later. With a
                // null handler nothing is scheduled, so a true flag stays set until it is written
                // false.
                mAdsLoadingHandler?.removeCallbacks(mAdsLoadingRunner)
            }
            // The field is written after scheduling, so a release posted here always runs after
            // this write.
            field = value
        }

    internal var mOpenAdsId = ""

    internal var mFlurryConfig: FlurryConfig? = null

    var nameParamShowAds = ""

    //config first time show ads
    var firstAdsType = FirstAdsType.OPEN_AD.value

    var mDataHasCache = false

    //config sum revenue
    var mSumRevenue = 0f

    var mRemoteConfig: FirebaseRemoteConfig? = null
        private set
    var onFetchConfig = false

    var mOtherConfig = hashMapOf<String, Any?>()
        private set

    /**
     * Timers are cancelled and then nulled so later null checks see no active timer; calling this
     * twice is harmless.
     */
    fun cancelAllTimer() {
        mFlurryLoadTimer?.cancel()
        mTimerLoadAds?.cancel()
        mFlurryLoadTimer = null
        mTimerLoadAds = null
    }

    fun initConfig(context: Context, flurryId: String) {
        mRepository = CommonAdsDataRepository.getInstance(context)
        // Re-initialising resets the first-ads and reload flags so a new session does not inherit
        // the previous state.
        mEnableBackupConfig = false
        mNeedToReloadAds = true
        continueHandleShowFirstAds = true
        mIsReadyShowFirstAds = false
        mEnableAutoReloadFullAds = false
        mRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Fetches closer together than 3600 seconds (one hour) are served from the cached
            // config instead of the server.
            minimumFetchIntervalInSeconds =3600
        }
        // These XML defaults are what callers read until a fetched config is activated.
        mRemoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)
        mRemoteConfig?.setConfigSettingsAsync(configSettings)

        // A Flurry startup failure is only logged; mFlurryConfig then keeps its previous value,
        // null on first init.
        try {
            FlurryAgent.Builder()
                .withLogEnabled(false)
                .build(context, flurryId)
            mFlurryConfig = FlurryConfig.getInstance()
        } catch (e: Exception) {
            LoggerAds.e("ConfigAds_ ${e.stackTraceToString()}")
        }
        IronSource.addImpressionDataListener { impressionData: ImpressionData? ->
            if (impressionData == null) return@addImpressionDataListener
            // Each ironSource impression is sent to Adjust as ad revenue in USD, using the
            // ironSource source tag.
            val adjustAdRevenue = AdjustAdRevenue("ironsource_sdk")
            adjustAdRevenue.setRevenue(impressionData.revenue, "USD")
            adjustAdRevenue.setAdRevenueNetwork(impressionData.adNetwork)
            adjustAdRevenue.setAdRevenueUnit(impressionData.adUnit)
            adjustAdRevenue.setAdRevenuePlacement(impressionData.placement)
            Adjust.trackAdRevenue(adjustAdRevenue)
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
            // Only banner and interstitial impressions produce event logs; other units are
            // reported to Adjust and the revenue trackers only.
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
     * Order is open ads, then primary and backup interstitials, then rewarded.
     */
    private fun initAds(activity: Activity) {
        initOpenAds()
        initInterstitialAds(activity)
        initBackupInterstitialAds(activity)
        initRewardedAds(activity)
    }

    companion object {
        private lateinit var instance: ConfigAds

        /**
         * Synchronized so concurrent first calls cannot build two instances.
         */
        @Synchronized
        fun getInstance(): ConfigAds {
            // The lateinit field cannot be read before assignment, so initialisation is tested
            // explicitly.
            if (!::instance.isInitialized) {
                instance = ConfigAds()
            }
            return instance
        }
    }
}
