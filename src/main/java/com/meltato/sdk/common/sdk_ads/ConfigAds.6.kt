package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.model.intertial.InterstitialAds
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.ironsource.mediationsdk.IronSource
import java.lang.ref.WeakReference

class ConfigAds {

    // full ads
    private var fullAddShowCount = 0

    /**
     * Second ad source. It is consulted only after every main network has no ready ad, and each
     * show from it is followed by loadFullAds.
     */
    private var mBackUpInterstitialAds: InterstitialAds? = null

    /**
     * Per-screen settings. Entries are changed in place (displayTimeCount, firstTimeShow), so
     * counts carry across calls for as long as the same objects stay here.
     */
    internal var mFullAdDto: FullAdsDto? = null

    /**
     * A request normally ends in exactly one callback: onAdsShowed or onAdsShowFail. If a show
     * call throws after onAdsShowed has fired, the catch also calls onAdsShowFail.
     */
    private var mFullAdsListener: CommonAdsListener? = null

    /**
     * Main ad source. Its ready ad objects decide both the target branches and the first fallback
     * steps.
     */
    private var mInterstitialAds: InterstitialAds? = null

    /**
     * Starting at 0 means the first request is never held back by the delay check, since the
     * elapsed time is the whole clock value.
     */
    private var mLastTimeShowFullAds = 0L

    /**
     * The gates run in this order: activity, another ad on screen, minimum delay, internet or
     * purchase check, screen entry, rate, enabled. After that come the target network, any loaded
     * main network, and then the backup networks. Each failure is tracked with its own status and
     * calls handleShowFullAdsFail.
     */
    private fun showFullAdsWithDelay(
        activity: Activity, screenName: String,
        nameScreen: ScreenAds,
        delayTimeMillis: Long, autoScroll: String?
    ) {
        // Shared label for every outcome that is not a start of a show. Start-of-show events use
        // the network name instead.
        val textNameTracking = "before_show_full_ads_name"
        // BEFORE_SHOW is tracked on every call, before any gate, so it counts attempts and not
        // shows.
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
        // Another ad already on screen blocks this one. The showing flag is not cleared on this
        // path, unlike the delay, rate and config failures.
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
        val currentTimeMillis = System.currentTimeMillis()
        // Start screens bypass the minimum delay between two full ads
        if (screenName != ScreenAds.START.value
            && screenName != ScreenAds.START_CUSTOM.value
            && currentTimeMillis - mLastTimeShowFullAds < delayTimeMillis
        ) {
            // Example: with delayTimeMillis = 30000 and the last full ad 20000 ms ago, 20000 <
            // 30000, so this request fails as ADS_SHOW_FAST.
            setMIsFullAdsShowingAds(false)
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
        // Any exception from the config lookup, the rate check or a network show call ends up in
        // the catch. It is reported as EXCEPTION and treated like any other failure.
        try {
            // A false result is tracked as NO_INTERNET_OR_PURCHASED, before any screen config is
            // read.
            val isCheckInternetConnection = UtilsAds.checkHasShowAds(context)
            if (isCheckInternetConnection) {
                // Only the first entry whose screenName matches is used, so later duplicates are
                // ignored. A null mFullAdDto, a null list or no match all lead to
                // OBJECT_ADS_EMPTY.
                val objSize = mFullAdDto?.fullAdsDetails?.find { it.screenName == screenName }
                if (objSize != null) {
                    // The count goes up before the rate check. Blocked requests, disabled entries
                    // and requests that find no loaded ad all advance it, not just shown ads.
                    objSize.displayTimeCount += 1
                    // Every request must pass this rate check. Example: with nextTimeShow = 3,
                    // counts 1 and 2 are blocked as RATE_SHOW_ADS_BLOCK, and counts 3, 6, 9 go on.
                    // With nextTimeShow = 1 every request passes. A zero nextTimeShow makes the
                    // integer remainder throw ArithmeticException, which the catch below reports
                    // as EXCEPTION.
                    if (objSize.displayTimeCount % objSize.nextTimeShow != 0) {
                        setMIsFullAdsShowingAds(false)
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
                    // A disabled entry still has its displayTimeCount advanced above, and it fails
                    // as OBJECT_ADS_DISABLE.
                    if (objSize.enableAds) {
                        // A targeted network is used only when its ad is ready. Otherwise no
                        // branch returns and control drops to the fallback chain below, which
                        // again includes the targeted network.
                        when {
                            // IronSource readiness is read from the IronSource SDK itself. The
                            // other networks are judged by the ad objects held in
                            // mInterstitialAds.
                            objSize.targetAdsName == AdsName.AD_IRON.value && IronSource.isInterstitialReady() -> {
                                // Counts only shows that were started. Blocked and failed requests
                                // leave it unchanged.
                                fullAddShowCount++
                                TrackingManager.trackingAllAds(
                                    activity,
                                    ActionAdsName.FULL,
                                    StatusAdsResult.START_SHOW,
                                    autoScroll,
                                    ActionWithAds.SHOW_ADS,
                                    "target_${AdsName.AD_IRON.value}"
                                )
                                // The order is the same on every show path: the counter and
                                // tracking first, then the showing flag, then onAdsShowed, and
                                // only then the network's show call.
                                setMIsFullAdsShowingAds(true)
                                mFullAdsListener?.onAdsShowed()
                                mInterstitialAds?.showIronAds()
                                LoggerAds.d("ConfigAds_ showFullAds show AD_IRON")
                                // firstTimeShow drops by one per started show and never goes below
                                // 0. In this method it only appears in a log line, never in a
                                // gate.
                                if (objSize.firstTimeShow > 0) {
                                    objSize.firstTimeShow = objSize.firstTimeShow - 1
                                }
                                return
                            }

                            objSize.targetAdsName == AdsName.AD_MANAGER.value -> {
                                // An Ad Manager ad counts as ready when its loaded object is
                                // non-null. FAN and MAX instead use their own loaded and ready
                                // flags.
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
                                    setMIsFullAdsShowingAds(true)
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
                                    setMIsFullAdsShowingAds(true)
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
                                    setMIsFullAdsShowingAds(true)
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
                                    setMIsFullAdsShowingAds(true)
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
                            // Fallback shows are tracked with the bare network name. Target shows
                            // get a target_ prefix and backup shows a backup_ prefix, so the three
                            // paths stay apart in tracking.
                            fullAddShowCount++
                            TrackingManager.trackingAllAds(
                                activity,
                                ActionAdsName.FULL,
                                StatusAdsResult.START_SHOW,
                                autoScroll,
                                ActionWithAds.SHOW_ADS,
                                AdsName.AD_IRON.value
                            )
                            setMIsFullAdsShowingAds(true)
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
                            setMIsFullAdsShowingAds(true)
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
                            setMIsFullAdsShowingAds(true)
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
                            setMIsFullAdsShowingAds(true)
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
                            setMIsFullAdsShowingAds(true)
                            mFullAdsListener?.onAdsShowed()
                            mInterstitialAds?.showMaxAds()
                            if (objSize.firstTimeShow > 0) {
                                objSize.firstTimeShow = objSize.firstTimeShow - 1
                            }
                            LoggerAds.d("ConfigAds_ showFullAds show AD_MAX")
                            return
                        }
                        // Only the backup paths call loadFullAds after showing. Shows from the
                        // main object do not request a reload here.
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
                            setMIsFullAdsShowingAds(true)
                            mFullAdsListener?.onAdsShowed()
                            mBackUpInterstitialAds?.showAdManagerAds(context)
                            LoggerAds.d("ConfigAds_ showFullAds show ad manager")
                            if (objSize.firstTimeShow > 0) {
                                objSize.firstTimeShow = objSize.firstTimeShow - 1
                            }
                            // The reload is requested after the backup show has been started, for
                            // the same screen name.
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
                            setMIsFullAdsShowingAds(true)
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
                            setMIsFullAdsShowingAds(true)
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
                            setMIsFullAdsShowingAds(true)
                            mFullAdsListener?.onAdsShowed()
                            mBackUpInterstitialAds?.showMaxAds()
                            if (objSize.firstTimeShow > 0) {
                                objSize.firstTimeShow = objSize.firstTimeShow - 1
                            }
                            loadFullAds(context, screenName)
                            LoggerAds.d("ConfigAds_ showFullAds show AD_MAX")
                            return
                        }
                        // No main or backup ad is ready, so the request is reported as
                        // ADS_NOT_EXIST and a reload is requested. Unlike the disabled and empty
                        // paths, the showing flag is not cleared here.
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
                        // Config-level failures clear the showing flag before reporting failure.
                        setMIsFullAdsShowingAds(false)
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
                    setMIsFullAdsShowingAds(false)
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
                setMIsFullAdsShowingAds(false)
                LoggerAds.d("ConfigAds_ showFullAds internet")
                handleShowFullAdsFail()
            }
        } catch (e: Exception) {
            // The exception path clears the showing flag too. This can override a flag that was
            // set just before a show call that threw.
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.FULL,
                StatusAdsResult.EXCEPTION,
                autoScroll,
                ActionWithAds.SHOW_ADS,
                textNameTracking
            )
            mFullAdsListener?.onAdsShowFail()
            setMIsFullAdsShowingAds(false)
            LoggerAds.d(e.message.toString())
            handleShowFullAdsFail()
        }
    }

}
