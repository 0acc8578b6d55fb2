package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.model.intertial.InterstitialAds
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.facebook.shimmer.ShimmerFrameLayout
import com.ironsource.mediationsdk.IronSource
import java.lang.ref.WeakReference

/**
 * Drives full-screen ad display across a primary and a backup InterstitialAds holder, and fires
 * the splash and full-ad dismiss callbacks when no ad can be shown.
 */
class ConfigAds {
    private var mFlurryLoadTimer: CountDownTimer? = null

    private var fullAddShowCount: Int = 0

    /**
     * Lets the caller's flow continue when no full ad will appear. Each callback is invoked and
     * then nulled, so each fires at most once per registration.
     */
    private  fun handleShowFullAdsFail() {
        // While isAdsShowing() reports true, neither callback fires and the shimmer keeps running.
        if (isAdsShowing()) {
            return
        }
        // The splash callback runs before the full-ad callback. Both run synchronously, ahead of
        // the shimmer stop.
        onSplashAdsDismiss?.action?.invoke()
        onSplashAdsDismiss = null
        // The shimmer stops on the main looper 200 ms after the callbacks run, not at once.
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
        // Nulling the timer after cancel makes a second call a no-op.
        mFlurryLoadTimer?.cancel()
        mFlurryLoadTimer = null
    }

    /**
     * implement full show ads
     */



    private fun showFullFirstAds(
        activity: Activity, screen: String, type: ScreenAds = ScreenAds.START, trackingScreen: String
    ) {
        // Every call records BEFORE_SHOW first, so each attempt is tracked once before any outcome
        // status.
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
        // When another ad is already showing, this request is dropped and reported as a failure
        // rather than queued.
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
            // A false result is tracked as NO_INTERNET_OR_PURCHASED, and no source is tried.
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
                        setMIsFullAdsShowingAds(false)
                        LoggerAds.d("ConfigAds_ showFullAds ads disable")
                        handleShowFullAdsFail()
                    } else {
                        // Sources are tried in a fixed priority: IronSource, then the primary
                        // holder's ad manager, AdMob, FAN and MAX, then the backup holder in the
                        // same order without IronSource. Only the first ready source is shown.
                        if (IronSource.isInterstitialReady()) {
                            // Every successful branch bumps the show count and sets the showing
                            // flag before calling show, so a nested request during the show sees
                            // the flag set.
                            fullAddShowCount += 1
                            setMIsFullAdsShowingAds(true)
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
                            // firstTimeShow counts down but never goes below zero. For example, 2
                            // becomes 1 and then 0 on later shows, and stays 0.
                            if (obj.firstTimeShow > 0) {
                                obj.firstTimeShow -= 1
                            }
                        } else if (mInterstitialAds?.mAdManagerInterstitialAd != null) {
                            fullAddShowCount += 1
                            setMIsFullAdsShowingAds(true)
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
                            setMIsFullAdsShowingAds(true)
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
                            setMIsFullAdsShowingAds(true)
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
                            setMIsFullAdsShowingAds(true)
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
                            setMIsFullAdsShowingAds(true)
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
                            setMIsFullAdsShowingAds(true)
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
                            setMIsFullAdsShowingAds(true)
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
                            setMIsFullAdsShowingAds(true)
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
                            // With nothing ready, a load for this screen is started with the
                            // default IN_APP type. The failure handler still runs so the caller is
                            // not left waiting.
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
                    setMIsFullAdsShowingAds(false)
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
                setMIsFullAdsShowingAds(false)
                LoggerAds.d("ConfigAds_ showFullAds internet")
                handleShowFullAdsFail()
            }
        } catch (e: Exception) {
            // Any exception in the selection or show steps clears the showing flag and reports
            // failure through the dismiss callbacks.
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                trackingScreen,
                ActionWithAds.SHOW_ADS,
                "before_show_first_ads_name"
            )
            setMIsFullAdsShowingAds(false)
            LoggerAds.d(e.message.toString())
            handleShowFullAdsFail()
        }
    }

    fun loadFullAds(
        activity: Activity,
        screenAds: String,
        screenType: ScreenAds = ScreenAds.IN_APP,
        trackingScreen: String = screenAds,
        enableIdLoad: Boolean = true
    ) {
        // Starting a load clears the ready flag and turns off auto reload before the holder is
        // asked to load.
        mIsReadyShowFirstAds = false
        mEnableAutoReloadFullAds = false
        mInterstitialAds?.loadFullAds(activity, screenAds, mFullAdDto, screenType, trackingScreen)
        // The ID-based load is skipped for START and START_CUSTOM screens, and also whenever
        // enableIdLoad is false. trackingScreen defaults to screenAds.
        if (screenType != ScreenAds.START && screenType != ScreenAds.START_CUSTOM && enableIdLoad) {
            loadFullAdsWithId(activity, trackingScreen)
        }
    }

    fun showFullAds(
        activity: Activity, screen: String, trackingScreen: String, delay: Long
    ) {
        // The flags are cleared immediately, before the delayed show runs.
        mIsReadyShowFirstAds = false
        mEnableAutoReloadFullAds = false
        // The caller's delay only postpones this post. The delay handed to showFullAdsWithDelay is
        // always mBlockTimeShowAds, and the type is always IN_APP, whatever the caller asked for.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                showFullAdsWithDelay(
                    activity = activity,
                    screen = screen,
                    type = ScreenAds.IN_APP,
                    delay = mBlockTimeShowAds,
                    trackingScreen = trackingScreen
                )
            }, delay
        )
    }

    /**
     * Zero until set, and passed as the inner delay by showFullAds.
     */
    internal var mBlockTimeShowAds: Long = 0L
    internal var mFullAdDto: FullAdsDto? = null
    private var mInterstitialAds: InterstitialAds? = null
    private var mBackUpInterstitialAds: InterstitialAds? = null
    private var mIsReadyShowFirstAds: Boolean = false
    private var mEnableAutoReloadFullAds: Boolean = false
    private var onSplashAdsDismiss: CommonAdsAction? = null
    private var onFullAdsDismiss: CommonAdsAction? = null
    private var shimmerFrameLayout: ShimmerFrameLayout? = null
}
