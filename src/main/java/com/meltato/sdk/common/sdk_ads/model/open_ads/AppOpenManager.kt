/*
 * Loads Google Mobile Ads app open ads into one shared pool, shows the best one, and reports each
 * load and show step to TrackingManager and each paid event to Adjust. Loading runs in one of
 * three ways. fetchAd and fetchAdNormal load a single unit. loadFirstAds uses the remote open-ads
 * config to choose between a single load, all bid units at once (fetAdsParallel) or a waterfall of
 * bid units (fetAdsSequent through preLoadAdNext and loadAdsNext). Each successful load appends to
 * mListOpenAd, which is kept sorted by priority, and mIsLoadingAds gates overlapping loads.
 * showAdIfAvailable pops the head of that list, and loadAndShowAds checks that an ad is ready and
 * then shows it.
 */
package com.meltato.sdk.common.sdk_ads.model.open_ads

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.meltato.sdk.common.sdk_ads.listener.LoadOpenAdsListener
import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsCheckLoadedItem
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsLoadedItem
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * getInstance in the companion keeps one shared instance. The Application is the context for every
 * load and for paid-revenue reports, so the manager outlives any single Activity.
 */
class AppOpenManager(private val myApplication: Application) {

    /**
     * Receives the results of fetchAd and of the loads started by loadFirstAds. Load callbacks
     * read this property when they finish, not when the load starts, so replacing it while a load
     * is in flight moves the result to the new listener.
     */
    var loadCallback: LoadOpenAdsListener? = null

    /**
     * Notified by every show made through showAdIfAvailable, in addition to that call's own
     * listener: on showed, on dismiss and on show failure, but not on the 5-second timeout.
     */
    var showAdsCallback: ShowOpenAdsListener? = null

    /**
     * Set to true just before a load request is sent and cleared by the load callbacks. While it
     * is true, every fetch method returns early without calling any listener.
     */
    private var mIsLoadingAds = false
    /**
     * True from onAdShowedFullScreenContent until onAdDismissedFullScreenContent. checkShowAds
     * refuses to show while it is set.
     */
    var isShowingAd = false
    /**
     * The last non-blank ad unit ID given to a fetch method, or any ID given to loadAndShowAds.
     * getAdsId falls back to the config ID when this is blank.
     */
    var mAdsId: String = ""
    /**
     * Pool of loaded ads, each with its priority and load time. Every add is followed by a
     * descending priority sort. Entries leave only when showAdIfAvailable prunes them as stale or
     * null, or when a shown ad is dismissed or fails to show.
     */
    private val mListOpenAd = arrayListOf<OpenAdsLoadedItem>()

    /**
     * Set by loadFirstAds: true when a parallel or sequential bid load was chosen. With
     * isAdAvailable(true) it makes priority-0 entries, which come from single-unit loads, not
     * count as available.
     */
    private var mHasBidFirstAds = false

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long, loadedTime: Long): Boolean {
        // Age in milliseconds against the current wall clock. Example for numHours 4: an ad loaded
        // 3 h ago gives 10,800,000 < 14,400,000, so true; at exactly 4 h the strict comparison
        // gives false.
        val dateDifference: Long = Date().time - loadedTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Check if ad exists and can be shown.
     */
    fun isAdAvailable(parallelFirst: Boolean = false): Boolean {
        // True if at least one pooled ad is non-null and younger than 4 hours. Example: the pool
        // holds one priority-0 ad loaded 1 h ago. isAdAvailable() returns true.
        // isAdAvailable(true) returns false once mHasBidFirstAds is set, so a bid load still runs
        // in that case.
        return mListOpenAd.firstOrNull { itemAd ->
            itemAd.loadedAd != null && wasLoadTimeLessThanNHoursAgo(
                4,
                itemAd.loadedTime
            ) && !(parallelFirst && mHasBidFirstAds && itemAd.priority <= 0)
        } != null
    }

    /**
     * Method to load ad.
     */
    fun fetchAd(idAds: String, ignoreWhenExistAds: Boolean = false, trackingScreen: String) {
        // Stays "unknown" in the tracking events when idAds is blank.
        var adsName = "unknown"
        if (idAds.isNotBlank()) {
            mAdsId = idAds
            // The label comes from the ID prefix: an ID starting with "ca-app-pub" is AD_MOB,
            // anything else AD_MANAGER. Because mAdsId was just set, getAdsId returns idAds here,
            // and it is checked before trimming.
            adsName =
                if (getAdsId().startsWith("ca-app-pub")) AdsName.AD_MOB.value else AdsName.AD_MANAGER.value
        }
        // BEFORE_LOAD is tracked on every call, before any early return, so each later status
        // event pairs with it.
        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        // The purchase check comes first, so a purchased user gets onAdsLoadFail(false) even when
        // an ad is already pooled.
        if (UtilsAds.checkIsPurchase()) {
            LoggerAds.d("AppOpenManager IsPurchase")
            TrackingManager.trackingAllAds(
                MyAdsApp.context(),
                ActionAdsName.OPEN,
                StatusAdsResult.PURCHASED,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsName
            )
            this.loadCallback?.onAdsLoadFail(false)
            return
        }
        // An ad is already pooled, so nothing is loaded. The EXIST event and onAdsLoadFail(true)
        // happen only when ignoreWhenExistAds is false. With true, the call returns silently,
        // which is how the reloads in the show path call it.
        if (isAdAvailable()) {
            if (!ignoreWhenExistAds) {
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
                this.loadCallback?.onAdsLoadFail(true)
            }
            return
        }

        // The blank ID check runs after the availability check, so a blank ID with a pooled ad
        // still exits through the branch above without ID_ADS_BLANK.
        if (idAds.isBlank()) {
            TrackingManager.trackingAllAds(
                MyAdsApp.context(),
                ActionAdsName.OPEN,
                StatusAdsResult.ID_ADS_BLANK,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsName
            )
            this.loadCallback?.onAdsLoadFail(false)
            return
        }
        // Another load is in flight. This call returns with no callback; the in-flight load
        // reports to whatever loadCallback holds when it finishes.
        if (mIsLoadingAds) {
            LoggerAds.d("AppOpenManager IsLoadingAds")
            return
        }
        this.mIsLoadingAds = true
        LoggerAds.d("AppOpenManager Will load ad")

        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        // One callback per request. It clears mIsLoadingAds, pools the ad and notifies the
        // loadCallback property.
        val callback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                LoggerAds.d("AppOpenManager onAdLoaded ")
                super.onAdLoaded(ad)
                mIsLoadingAds = false
                // Fires whenever the shown ad earns revenue. Micros are divided by 1,000,000 (for
                // example 1,250,000 becomes 1.25) and sent both to Adjust and to TrackingManager,
                // always labelled AD_MANAGER whatever adsName is.
                ad.setOnPaidEventListener {
                    LoggerAds.d("AppOpenManager OnPaidEventListener ")
                    val adValue = it
                    val adjustAdRevenueSource = AdjustAdRevenue("admob_sdk")

                    adjustAdRevenueSource.setRevenue(
                        adValue.valueMicros.div(1000000.0),
                        adValue.currencyCode
                    )

                    Adjust.trackAdRevenue(adjustAdRevenueSource)
                    TrackingManager.trackingCustomPaidAd(
                        myApplication,
                        AdsPlatformName.AD_MANAGER,
                        adValue.valueMicros.div(1000000.0),
                        adValue.currencyCode,
                        ad.adUnitId,
                        ad.responseInfo.mediationAdapterClassName ?: "unknown",
                        AdsPlatformFormatName.OPEN_AD
                    )
                }
                // Single-unit loads use priority 0, so bid ads with positive priorities sort ahead
                // of them in the pool.
                mListOpenAd.add(
                    OpenAdsLoadedItem(
                        ad,
                        0,
                        System.currentTimeMillis()
                    )
                )
                // Any exception from the sort is swallowed; the ad stays appended in its current
                // position.
                runCatching {
                    if (mListOpenAd.size > 1) {
                        mListOpenAd.sortByDescending { it.priority }
                    }
                }
                // Reads the property at completion time, not the listener that was set when
                // fetchAd was called.
                loadCallback?.onAdsLoaded()
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOADED,
                    adsName,
                    trackingScreen
                )
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOADED,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
            }

            // The flag is cleared before the listener runs, so a listener that retries at once
            // passes the mIsLoadingAds gate.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                mIsLoadingAds = false
                loadCallback?.onAdsLoadFail(false)
                LoggerAds.d("AppOpenManager onAdFailedToLoad ")
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOAD_FAIL,
                    adsName,
                    trackingScreen
                )
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOAD_FAIL,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
            }
        }
        // A new request for each call, loaded in portrait with the trimmed ID; the result arrives
        // in the callback above.
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            myApplication, idAds.trim(), request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, callback
        )
    }

    /**
     * Runs onShow when an ad can be shown, otherwise loads one if missing and runs onFail.
     */
    private fun checkShowAds(
        onShow: () -> Unit,
        onFail: () -> Unit,
        screenCall: String,
    ) {
        // If the app open ad is not available yet, load the ad then invoke the fail callback.
        if (isShowingAd || !isAdAvailable() || UtilsAds.checkIsPurchase()) {
            // A load starts only when nothing is pooled. When the show is blocked only by
            // isShowingAd or a purchase, no fetch is made. Passing true keeps fetchAd from
            // reporting EXIST through loadCallback.
            if (!isAdAvailable()) {
                fetchAd(getAdsId(), true, screenCall)
            }
            LoggerAds.d("AppOpenManager Can not show ad.")
            // onFail runs whether or not a reload was started; the reload reports only through the
            // loadCallback property.
            onFail()
            return
        }
        onShow()
    }

    /**
     * Shows the highest-priority loaded ad if one is available.
     */
    fun showAdIfAvailable(
        activity: Activity,
        delayTime: Long = 1000L,
        screenShow: String = "in_app",
        onShowAdsListener: ShowOpenAdsListener? = null
    ) {
        // Uses getAdsId, so when no ID was ever passed in, the label follows the config's open ads
        // ID.
        val adsName =
            if (getAdsId().startsWith("ca-app-pub")) AdsName.AD_MOB.value else AdsName.AD_MANAGER.value
        // Set by any full-screen callback except a click. The 5-second check at the end reads it
        // to decide whether the show timed out.
        var hasShowAds = false
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.OPEN,
            StatusAdsResult.BEFORE_SHOW,
            screenShow,
            ActionWithAds.SHOW_ADS,
            adsName
        )
        // A destroyed or finishing Activity cannot host the ad, so this fails before the pool is
        // touched.
        if (activity.isDestroyed || activity.isFinishing) {
            LoggerAds.d("AppOpenManager activity destroy")
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.OPEN,
                StatusAdsResult.ACTIVITY_DESTROY,
                screenShow,
                ActionWithAds.SHOW_ADS,
                adsName
            )
            onShowAdsListener?.onAdsShowFail()
            return
        }
        // Throttles shows against ConfigAds.instance.mLastTimeShowOpenAds. Example: with delayTime
        // 1000 and the last show 600 ms ago, 600 < 1000, so the call fails with ADS_SHOW_FAST.
        // Nothing in this class writes that timestamp.
        if (System.currentTimeMillis() - ConfigAds.instance.mLastTimeShowOpenAds < delayTime
        ) {
            LoggerAds.d("AppOpenManager show ads so fast")
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.OPEN,
                StatusAdsResult.ADS_SHOW_FAST,
                screenShow,
                ActionWithAds.SHOW_ADS,
                adsName
            )
            onShowAdsListener?.onAdsShowFail()
            return
        }
        // Uses the default parallelFirst=false, so priority-0 ads from single-unit loads count
        // here.
        if (!isAdAvailable()) {
            LoggerAds.d("AppOpenManager ads not Available")
            TrackingManager.trackingAllAds(
                activity,
                ActionAdsName.OPEN,
                StatusAdsResult.ADS_NOT_EXIST,
                screenShow,
                ActionWithAds.SHOW_ADS,
                adsName
            )
            onShowAdsListener?.onAdsShowFail()
            return
        }
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.OPEN,
            StatusAdsResult.START_SHOW,
            screenShow,
            ActionWithAds.SHOW_ADS,
            adsName
        )
        // Removes null and 4-hour-old entries. The availability check above passed, so at least
        // one fresh entry normally remains and itemAd is non-null.
        mListOpenAd.removeAll { it.loadedAd == null || !wasLoadTimeLessThanNHoursAgo(4, it.loadedTime) }
        if (mListOpenAd.size > 1) {
            // sortByDescending is stable, so among equal priorities the earliest loaded ad stays
            // first and is shown.
            mListOpenAd.sortByDescending { it.priority }
        }
        val itemAd = mListOpenAd.firstOrNull()
        LoggerAds.d("AppOpenManager Will show priority=" + itemAd?.priority)
        // Built per show, so each callback closes over this call's activity, screen, label, itemAd
        // and listener.
        val fullScreenContentCallback: FullScreenContentCallback = object :
            FullScreenContentCallback() {
            // Removes the shown ad, clears isShowingAd and notifies both listeners. It then starts
            // a reload with ignoreWhenExistAds=true, so a remaining pooled ad stops the reload
            // silently.
            override fun onAdDismissedFullScreenContent() {
                hasShowAds = true
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.CLOSE,
                    screenShow,
                    ActionWithAds.SHOW_ADS,
                    adsName
                )
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.CLOSE,
                    adsName,
                    screenShow
                )
                // Removes by equality with the captured item, so it stays correct even if other
                // loads have added or re-sorted entries meanwhile.
                runCatching {
                    itemAd?.let { item ->
                        mListOpenAd.remove(item)
                    }
                }
                isShowingAd = false
                showAdsCallback?.onAdsDismiss()
                onShowAdsListener?.onAdsDismiss()
                // This reload goes through fetchAd, so its result goes to the loadCallback
                // property, not to onShowAdsListener.
                fetchAd(getAdsId(), true, screenShow)
            }

            // The failed ad is dropped so the next attempt uses the next pooled ad. Unlike
            // dismissal, no reload starts here and isShowingAd is left as it is.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                hasShowAds = true
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.SHOW_FAIL,
                    screenShow,
                    ActionWithAds.SHOW_ADS,
                    adsName
                )
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.SHOW_FAIL,
                    adsName,
                    screenShow
                )

                LoggerAds.d("AppOpenManager onAdFailedToShowFullScreenContent $adError")
                showAdsCallback?.onAdsShowFail()
                onShowAdsListener?.onAdsShowFail()
                runCatching {
                    itemAd?.let { item ->
                        mListOpenAd.remove(item)
                    }
                }
            }

            // Marks the ad on screen, which makes checkShowAds refuse further shows until
            // dismissal.
            override fun onAdShowedFullScreenContent() {
                hasShowAds = true
                LoggerAds.d("AppOpenManager onAdShowedFullScreenContent")
                isShowingAd = true
                showAdsCallback?.onAdsShowed()
                onShowAdsListener?.onAdsShowed()
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.SHOWED,
                    screenShow,
                    ActionWithAds.SHOW_ADS,
                    adsName
                )
                TrackingManager.logEventAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.SHOWED,
                    adsName,
                    screenShow
                )
            }

            // An impression alone also counts as a response for the timeout check.
            override fun onAdImpression() {
                hasShowAds = true
                super.onAdImpression()
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.IMPRESSION,
                    screenShow,
                    ActionWithAds.SHOW_ADS,
                    adsName
                )
            }

            // A click is tracked only; it does not set hasShowAds.
            override fun onAdClicked() {
                super.onAdClicked()
                TrackingManager.trackingAllAds(
                    activity, ActionAdsName.OPEN, StatusAdsResult.CLICKED, screenShow,
                    ActionWithAds.SHOW_ADS, adsName
                )
            }
        }
        // The callback is attached before show so no early event is missed. Both calls are no-ops
        // if itemAd or its ad is null.
        itemAd?.loadedAd?.fullScreenContentCallback = fullScreenContentCallback
        itemAd?.loadedAd?.show(activity)
        // Five seconds after show, if no callback has set hasShowAds, this tracks TIME_OUT and
        // reports failure to the per-call listener only; showAdsCallback is not told.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!hasShowAds) {
                LoggerAds.d("AppOpenManager timeout show open ads ")
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.TIME_OUT,
                    screenShow,
                    ActionWithAds.SHOW_ADS,
                    adsName
                )
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.TIME_OUT,
                    adsName,
                    screenShow
                )
                onShowAdsListener?.onAdsShowFail()
            }
        }, 5000)
    }

    /**
     * Shows a pooled ad when one is ready and the activity and throttle allow it. Otherwise it
     * starts a load and reports failure at once. onLoadAdsListener tells the caller whether a show
     * will be tried, and onAdsListener receives the show result.
     */
    fun loadAndShowAds(
        activity: Activity,
        idAds: String,
        delayTime: Long,
        screenShow: String = "in_app",
        onLoadAdsListener: LoadOpenAdsListener?= null,
        onAdsListener: ShowOpenAdsListener?= null,
    ) {
        // Set even when idAds is blank, in which case getAdsId falls back to the config ID for
        // both the label and the reload below.
        mAdsId = idAds
        val adsName =
            if (getAdsId().startsWith("ca-app-pub")) AdsName.AD_MOB.value else AdsName.AD_MANAGER.value
        if (isAdAvailable()) {
            // Checked only in the branch with an ad available; the no-ad branch below loads
            // without checking the activity.
            if (activity.isDestroyed ||activity.isFinishing) {
                LoggerAds.d("AppOpenManager loadAndShowAds activity destroy")
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.ACTIVITY_DESTROY,
                    screenShow,
                    ActionWithAds.LOAD_AND_SHOW_ADS,
                    adsName,
                )
                onLoadAdsListener?.onAdsLoadFail(false)
                return
            }
            // Same throttle rule as showAdIfAvailable, tracked as ADS_LOAD_FAST and reported
            // through the load listener.
            if (System.currentTimeMillis() - ConfigAds.instance.mLastTimeShowOpenAds < delayTime
            ) {
                LoggerAds.d("AppOpenManager loadAndShowAds1 show ads so fast")
                TrackingManager.trackingAllAds(
                    activity,
                    ActionAdsName.OPEN,
                    StatusAdsResult.ADS_LOAD_FAST,
                    screenShow,
                    ActionWithAds.LOAD_AND_SHOW_ADS,
                    adsName,
                )
                onLoadAdsListener?.onAdsLoadFail(false)
                return
            }
            LoggerAds.d("AppOpenManager loadAndShowAds ads Available before")
            // The load listener hears success before the show is attempted. The show result
            // arrives later through onAdsListener.
            onLoadAdsListener?.onAdsLoaded()
            // After 200 ms, checkShowAds re-checks isShowingAd, availability and purchase.
            // showAdIfAvailable then applies the activity and throttle checks again.
            Handler(Looper.getMainLooper()).postDelayed({
                checkShowAds(
                    onShow = {
                        LoggerAds.d("AppOpenManager loadAndShowAds ads Available")
                        showAdIfAvailable(
                            activity,
                            delayTime,
                            screenShow,
                            onAdsListener
                        )
                    },
                    onFail = {
                        LoggerAds.d("AppOpenManager loadAndShowAds ads Available fail ")
                        TrackingManager.trackingAllAds(
                            activity,
                            ActionAdsName.OPEN,
                            StatusAdsResult.ADS_NOT_VALID,
                            screenShow,
                            ActionWithAds.LOAD_AND_SHOW_ADS,
                            adsName,
                        )
                        onAdsListener?.onAdsShowFail()
                    },
                    screenCall = screenShow,

                    )
            }, 200)
            return
        }
        // No ad is ready. A load starts with ignoreWhenExistAds=true, and the caller gets
        // onAdsLoadFail(false) immediately. The load's own result goes to the loadCallback
        // property, not to onLoadAdsListener.
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.OPEN,
            StatusAdsResult.ADS_NOT_EXIST,
            screenShow,
            ActionWithAds.LOAD_AND_SHOW_ADS,
            adsName,
        )
        fetchAd(getAdsId(), true, screenShow)
        onLoadAdsListener?.onAdsLoadFail(false)
    }

    /**
     * Follows the same steps as fetchAd, except that every result goes to callbackLoadAds instead
     * of the loadCallback property. loadFirstAds uses it for its single-unit path.
     */
    fun fetchAdNormal(
        idAds: String,
        ignoreWhenExistAds: Boolean = false,
        trackingScreen: String,
        callbackLoadAds: LoadOpenAdsListener?
    ) {
        var adsName = "unknown"
        if (idAds.isNotBlank()) {
            mAdsId = idAds
            adsName =
                if (getAdsId().startsWith("ca-app-pub")) AdsName.AD_MOB.value else AdsName.AD_MANAGER.value
        }
        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        if (UtilsAds.checkIsPurchase()) {
            LoggerAds.d("AppOpenManager IsPurchase")
            TrackingManager.trackingAllAds(
                MyAdsApp.context(),
                ActionAdsName.OPEN,
                StatusAdsResult.PURCHASED,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsName
            )
            callbackLoadAds?.onAdsLoadFail(false)
            return
        }
        // Same rule as fetchAd: with ignoreWhenExistAds=true, an existing ad ends the call with no
        // callback.
        if (isAdAvailable()) {
            if (!ignoreWhenExistAds) {
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
                callbackLoadAds?.onAdsLoadFail(true)
            }
            LoggerAds.d("AppOpenManager isAdAvailable")
            return
        }

        if (idAds.isBlank()) {
            TrackingManager.trackingAllAds(
                MyAdsApp.context(),
                ActionAdsName.OPEN,
                StatusAdsResult.ID_ADS_BLANK,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsName
            )
            callbackLoadAds?.onAdsLoadFail(false)
            return
        }
        // While another load is in flight, callbackLoadAds is never called for this request.
        if (mIsLoadingAds) {
            LoggerAds.d("AppOpenManager IsLoadingAds")
            return
        }
        this.mIsLoadingAds = true
        LoggerAds.d("AppOpenManager Will load ad")

        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        // Inside this method, the name loadCallback refers to this local object, not the property;
        // the object itself reports to callbackLoadAds.
        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                LoggerAds.d("AppOpenManager onAdLoaded ")
                super.onAdLoaded(ad)
                mIsLoadingAds = false
                ad.setOnPaidEventListener {
                    LoggerAds.d("AppOpenManager OnPaidEventListener ")
                    val adValue = it
                    val adjustAdRevenueSource = AdjustAdRevenue("admob_sdk")

                    adjustAdRevenueSource.setRevenue(
                        adValue.valueMicros.div(1000000.0),
                        adValue.currencyCode
                    )

                    Adjust.trackAdRevenue(adjustAdRevenueSource)
                    TrackingManager.trackingCustomPaidAd(
                        myApplication,
                        AdsPlatformName.AD_MANAGER,
                        adValue.valueMicros.div(1000000.0),
                        adValue.currencyCode,
                        ad.adUnitId,
                        ad.responseInfo.mediationAdapterClassName ?: "unknown",
                        AdsPlatformFormatName.OPEN_AD
                    )
                }
                // Priority 0, the same as fetchAd, so these ads rank below any bid ad.
                mListOpenAd.add(
                    OpenAdsLoadedItem(
                        ad,
                        0,
                        System.currentTimeMillis()
                    )
                )
                runCatching {
                    if (mListOpenAd.size > 1) {
                        mListOpenAd.sortByDescending { it.priority }
                    }
                }
                // The listener is notified before the LOADED tracking events are sent.
                callbackLoadAds?.onAdsLoaded()
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOADED,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOADED,
                    adsName,
                    trackingScreen
                )
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                mIsLoadingAds = false
                // The flag is cleared before the listener runs, so a retry from the listener is
                // not blocked.
                callbackLoadAds?.onAdsLoadFail(false)
                LoggerAds.d("AppOpenManager onAdFailedToLoad ")
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOAD_FAIL,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOAD_FAIL,
                    adsName,
                    trackingScreen
                )
            }
        }
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            myApplication, idAds.trim(), request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
        )
    }

    /**
     * Gets the open-ads config through the callback from getOpenAds and picks a load strategy. All
     * three paths report to the loadCallback property as it stands when the callback runs.
     */
    fun loadFirstAds(idAds: String, ignoreWhenExistAds: Boolean = false, trackingScreen: String) {
        ConfigAds.instance.getOpenAds { openAdsDetails ->
            val listItem = openAdsDetails?.adsBid
            LoggerAds.d("AppOpenManager loadFirstAds mode=" + openAdsDetails?.firstAdsMode + ",size=" + listItem?.size)
            // Example: a null config, a null bid list, NORMAL mode or fewer than 2 bid items gives
            // a single load of idAds. PARALLEL mode with 3 items loads all 3 at once. Any other
            // mode value with 2 or more items runs the sequential waterfall.
            if (openAdsDetails == null || listItem == null || openAdsDetails.firstAdsMode == OpenAdsType.NORMAL.value || listItem.size < 2) {
                mHasBidFirstAds = false
                // Clearing the flag lets priority-0 ads count as available again for later
                // isAdAvailable(true) checks.
                fetchAdNormal(idAds, ignoreWhenExistAds, trackingScreen, loadCallback)
            } else if (openAdsDetails.firstAdsMode == OpenAdsType.PARALLEL.value) {
                mHasBidFirstAds = true
                // idAds sets mAdsId and the tracking label here; the bid items' own IDs are the
                // ones loaded.
                fetAdsParallel(
                    idAds,
                    trackingScreen,
                    ignoreWhenExistAds,
                    openAdsDetails,
                    loadCallback
                )
            } else {
                mHasBidFirstAds = true
                fetAdsSequent(idAds, trackingScreen, ignoreWhenExistAds, openAdsDetails, loadCallback)
            }
        }
    }

    /**
     * Requests every bid unit at once and pools each success with its bid priority. It reports
     * loaded through listener at most once, and fails only when every unit has failed.
     */
    private fun fetAdsParallel(
        idAds: String,
        trackingScreen: String,
        ignoreWhenExistAds: Boolean,
        openAdsDetails: OpenAdsDetails,
        listener: LoadOpenAdsListener?
    ) {
        // Same labelling as fetchAd. There is no blank ID check here, because the units loaded
        // come from openAdsDetails, not idAds.
        var adsName = "unknown"
        if (idAds.isNotBlank()) {
            mAdsId = idAds
            adsName =
                if (getAdsId().startsWith("ca-app-pub")) AdsName.AD_MOB.value else AdsName.AD_MANAGER.value
        }
        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        if (UtilsAds.checkIsPurchase()) {
            LoggerAds.d("AppOpenManager loadAdsParallel IsPurchase")
            TrackingManager.trackingAllAds(
                MyAdsApp.context(),
                ActionAdsName.OPEN,
                StatusAdsResult.PURCHASED,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsName
            )
            listener?.onAdsLoadFail(false)
            return
        }
        // parallelFirst=true, so with mHasBidFirstAds set, pooled priority-0 ads do not stop the
        // bid load.
        if (isAdAvailable(true)) {
            if (!ignoreWhenExistAds) {
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
                listener?.onAdsLoadFail(true)
            }
            LoggerAds.d("AppOpenManager loadAdsParallel isAdAvailable")
            return
        }
        if (mIsLoadingAds) {
            LoggerAds.d("AppOpenManager loadAdsParallel IsLoadingAds")
            return
        }
        this.mIsLoadingAds = true
        LoggerAds.d("AppOpenManager loadAdsParallel Will load ad")

        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        // countCallback counts finished loads, success or failure. hasReportedLoaded keeps
        // onAdsLoaded to a single call across all callbacks.
        var countCallback = 0
        var hasReportedLoaded = false
        // Filled in the same priority-descending order as listItem, so an entry's index is its
        // rank. Entries are matched by ID, so a duplicate ID always maps to its first entry.
        val countListAds = arrayListOf<OpenAdsCheckLoadedItem>()
        val adsList = openAdsDetails.adsBid
        // A sorted copy; openAdsDetails.adsBid itself is left unchanged.
        val listItem = adsList.sortedByDescending { it.priority }
        // The number of callbacks that completes the batch; it equals listItem's size.
        val itemAdSize = adsList.size
        // One request object is shared by every unit in the batch.
        val request = AdRequest.Builder().build()
        // Load all bid ads at once; report loaded as soon as a higher-priority ad has succeeded.
        listItem.forEach { itemAdBid ->
            countListAds.add(
                OpenAdsCheckLoadedItem(
                    openAdId = itemAdBid.idAds,
                    isLoaded = false,
                    isLoadedSuccess = false
                )
            )
            // Each unit's callback closes over its own itemAdBid, so the priority and ID it
            // records are those of the unit that answered.
            val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    ad.setOnPaidEventListener {
                        LoggerAds.d("AppOpenManager loadAdsParallel OnPaidEventListener ")
                        val adValue = it
                        val adjustAdRevenueSource = AdjustAdRevenue("admob_sdk")

                        adjustAdRevenueSource.setRevenue(
                            adValue.valueMicros.div(1000000.0),
                            adValue.currencyCode
                        )

                        Adjust.trackAdRevenue(adjustAdRevenueSource)
                        TrackingManager.trackingCustomPaidAd(
                            myApplication,
                            AdsPlatformName.AD_MANAGER,
                            adValue.valueMicros.div(1000000.0),
                            adValue.currencyCode,
                            ad.adUnitId,
                            ad.responseInfo.mediationAdapterClassName ?: "unknown",
                            AdsPlatformFormatName.OPEN_AD
                        )
                    }
                    // Stored with the bid priority, so it sorts ahead of priority-0 ads and ahead
                    // of lower bids.
                    mListOpenAd.add(
                        OpenAdsLoadedItem(
                            ad,
                            itemAdBid.priority,
                            System.currentTimeMillis()
                        )
                    )
                    runCatching {
                        if (mListOpenAd.size > 1) {
                            mListOpenAd.sortByDescending { it.priority }
                        }
                    }
                    LoggerAds.d("AppOpenManager loadAdsParallel onAdLoaded priority=" + itemAdBid.priority)
                    countCallback++
                    countListAds.firstOrNull { it.openAdId == itemAdBid.idAds }?.let {
                        it.isLoaded = true
                        it.isLoadedSuccess = true
                    }
                    // The last unit has answered, so the batch is complete and success is reported
                    // if it has not been already.
                    if (countCallback == itemAdSize) {
                        mIsLoadingAds = false
                        if (!hasReportedLoaded) listener?.onAdsLoaded()
                        hasReportedLoaded = true
                    } else {
                        // Reports success when a higher-ranked unit has already loaded
                        // successfully. Example with priorities 3, 2, 1 at indices 0, 1, 2: index
                        // 0 succeeds first, and its loop range 0..<0 is empty, so nothing is
                        // reported. When index 1 or 2 answers later, the loop finds index 0 loaded
                        // and reports.
                        val adsLoadedIndex =
                            countListAds.indexOfFirst { it.openAdId == itemAdBid.idAds }
                        var isLoaded = false
                        for (i in 0..<adsLoadedIndex) {
                            val item = countListAds.getOrNull(i)
                            if (item?.isLoaded == true && item.isLoadedSuccess) {
                                isLoaded = true
                                break
                            }
                        }
                        if (isLoaded) {
                            // Clearing here lets new fetches start while the lower-ranked units
                            // are still loading; their successes are still added to the pool.
                            mIsLoadingAds = false
                            if (!hasReportedLoaded) listener?.onAdsLoaded()
                            hasReportedLoaded = true
                        }
                    }
                    TrackingManager.trackingAllAds(
                        MyAdsApp.context(),
                        ActionAdsName.OPEN,
                        StatusAdsResult.LOADED,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        adsName
                    )
                    TrackingManager.logEventAds(
                        MyAdsApp.context(),
                        ActionAdsName.OPEN,
                        StatusAdsResult.LOADED,
                        adsName,
                        trackingScreen
                    )
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    countCallback++
                    countListAds.firstOrNull { it.openAdId == itemAdBid.idAds }?.isLoaded = true
                    // The last answer: the listener is told loaded if any unit succeeded,
                    // otherwise onAdsLoadFail(false). Example: 3 units, 2 failures and 1 success,
                    // reports loaded once.
                    if (countCallback == itemAdSize) {
                        mIsLoadingAds = false
                        val hasAdsSuccess = countListAds.firstOrNull {
                            it.isLoadedSuccess && it.isLoaded
                        }
                        if (hasAdsSuccess != null) {
                            if (!hasReportedLoaded) listener?.onAdsLoaded()
                            hasReportedLoaded = true
                        } else {
                            listener?.onAdsLoadFail(false)
                        }
                    } else {
                        // Same rank rule as on success: a failing lower-ranked unit can still
                        // trigger the report when a higher-ranked one has already succeeded.
                        val adsLoadedIndex =
                            countListAds.indexOfFirst { it.openAdId == itemAdBid.idAds }
                        var isLoaded = false
                        for (i in 0..<adsLoadedIndex) {
                            val item = countListAds.getOrNull(i)
                            if (item?.isLoaded == true && item.isLoadedSuccess) {
                                isLoaded = true
                                break
                            }
                        }
                        if (isLoaded) {
                            mIsLoadingAds = false
                            if (!hasReportedLoaded) listener?.onAdsLoaded()
                            hasReportedLoaded = true
                        }
                    }
                    LoggerAds.d("AppOpenManager loadAdsParallel onAdFailedToLoad countCallback=" + countCallback)
                    TrackingManager.trackingAllAds(
                        MyAdsApp.context(),
                        ActionAdsName.OPEN,
                        StatusAdsResult.LOAD_FAIL,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        adsName
                    )
                    TrackingManager.logEventAds(
                        MyAdsApp.context(),
                        ActionAdsName.OPEN,
                        StatusAdsResult.LOAD_FAIL,
                        adsName,
                        trackingScreen
                    )
                }
            }
            // Loaded with the unit's ID exactly as configured, without the trim used in fetchAd.
            AppOpenAd.load(
                myApplication,
                itemAdBid.idAds,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback
            )
        }
    }

    /**
     * Runs the same gate checks as fetAdsParallel, then loads bid units one at a time from highest
     * priority down, stopping at the first success.
     */
    private fun fetAdsSequent(
        idAds: String,
        trackingScreen: String,
        ignoreWhenExistAds: Boolean,
        openAdsDetails: OpenAdsDetails?,
        listener: LoadOpenAdsListener?
    ) {
        var adsName = "unknown"
        if (idAds.isNotBlank()) {
            mAdsId = idAds
            adsName =
                if (getAdsId().startsWith("ca-app-pub")) AdsName.AD_MOB.value else AdsName.AD_MANAGER.value
        }
        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )
        if (UtilsAds.checkIsPurchase()) {
            LoggerAds.d("AppOpenManager loadAdsSequent IsPurchase")
            TrackingManager.trackingAllAds(
                MyAdsApp.context(),
                ActionAdsName.OPEN,
                StatusAdsResult.PURCHASED,
                trackingScreen,
                ActionWithAds.LOAD_ADS,
                adsName
            )
            listener?.onAdsLoadFail(false)
            return
        }
        // parallelFirst=true: only ads that are not priority 0 (when in bid mode) stop the
        // waterfall.
        if (isAdAvailable(true)) {
            if (!ignoreWhenExistAds) {
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.EXIST,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
                listener?.onAdsLoadFail(true)
            }
            LoggerAds.d("AppOpenManager loadAdsSequent isAdAvailable")
            return
        }
        if (mIsLoadingAds) {
            LoggerAds.d("AppOpenManager loadAdsSequent IsLoadingAds")
            return
        }
        this.mIsLoadingAds = true
        LoggerAds.d("AppOpenManager loadAdsSequent Will load ad")

        TrackingManager.trackingAllAds(
            MyAdsApp.context(),
            ActionAdsName.OPEN,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            adsName
        )

        // A null config gives a null list, which becomes an empty iterator below.
        val adsList = openAdsDetails?.adsBid
        val listItem = adsList?.sortedByDescending { it.priority }

        val request = AdRequest.Builder().build()

        // The iterator is shared by every step of the waterfall, so each failure moves it forward
        // by exactly one unit.
        val listIterator = (listItem ?: arrayListOf()).iterator()
        preLoadAdNext(listIterator, request, listener, trackingScreen, adsName)
    }

    /**
     * Loads the remaining ads one by one until one succeeds or the list runs out.
     */
    private fun preLoadAdNext(
        iterator: Iterator<OpenAdsItemDetails>,
        request: AdRequest,
        listener: LoadOpenAdsListener?,
        trackingScreen: String,
        adsName: String
    ) {
        // Example with priorities 5, 3, 1: unit 5 fails and unit 3 loads, so onAdsLoaded fires and
        // unit 1 is never requested. If all three fail, the iterator runs out and
        // onAdsLoadFail(false) is reported.
        if (iterator.hasNext()) {
            val nextItem = iterator.next()
            loadAdsNext(
                nextItem,
                request,
                object : LoadOpenAdsListener {
                    // The first success ends the waterfall; nothing further is requested.
                    override fun onAdsLoaded() {
                        listener?.onAdsLoaded()
                    }

                    // The isAdExist argument is ignored; any failure moves on to the next unit.
                    override fun onAdsLoadFail(isAdExist: Boolean) {
                        preLoadAdNext(
                            iterator,
                            request,
                            listener,
                            trackingScreen,
                            adsName
                        )
                    }

                },
                trackingScreen,
                adsName
            )
        } else {
            listener?.onAdsLoadFail(false)
        }
    }

    /**
     * Loads one waterfall unit, pools it with its configured priority and reports to the wrapping
     * listener built in preLoadAdNext.
     */
    private fun loadAdsNext(
        openItemAd: OpenAdsItemDetails,
        request: AdRequest,
        callbackLoadAds: LoadOpenAdsListener?,
        trackingScreen: String,
        adsName: String
    ) {
        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                ad.setOnPaidEventListener {
                    LoggerAds.d("AppOpenManager loadAdsNext OnPaidEventListener ")
                    val adValue = it
                    val adjustAdRevenueSource = AdjustAdRevenue("admob_sdk")

                    adjustAdRevenueSource.setRevenue(
                        adValue.valueMicros.div(1000000.0),
                        adValue.currencyCode
                    )

                    Adjust.trackAdRevenue(adjustAdRevenueSource)
                    TrackingManager.trackingCustomPaidAd(
                        myApplication,
                        AdsPlatformName.AD_MANAGER,
                        adValue.valueMicros.div(1000000.0),
                        adValue.currencyCode,
                        ad.adUnitId,
                        ad.responseInfo.mediationAdapterClassName ?: "unknown",
                        AdsPlatformFormatName.OPEN_AD
                    )
                }
                // Stored with the bid priority so it sorts ahead of single-unit ads.
                mListOpenAd.add(
                    OpenAdsLoadedItem(
                        ad,
                        openItemAd.priority,
                        System.currentTimeMillis()
                    )
                )
                runCatching {
                    if (mListOpenAd.size > 1) {
                        mListOpenAd.sortByDescending { it.priority }
                    }
                }
                LoggerAds.d("AppOpenManager loadAdsNext onAdLoaded priority:" + openItemAd.priority)
                // Cleared on each unit's result. preLoadAdNext does not set it again before
                // requesting the next unit.
                mIsLoadingAds = false
                callbackLoadAds?.onAdsLoaded()
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOADED,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOADED,
                    adsName,
                    trackingScreen
                )
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                mIsLoadingAds = false
                // This listener is the one from preLoadAdNext, so the call advances the waterfall
                // to the next unit.
                callbackLoadAds?.onAdsLoadFail(false)
                LoggerAds.d("AppOpenManager loadAdsNext onAdFailedToLoad priority:" + openItemAd.priority)
                TrackingManager.trackingAllAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOAD_FAIL,
                    trackingScreen,
                    ActionWithAds.LOAD_ADS,
                    adsName
                )
                TrackingManager.logEventAds(
                    MyAdsApp.context(),
                    ActionAdsName.OPEN,
                    StatusAdsResult.LOAD_FAIL,
                    adsName,
                    trackingScreen
                )
            }
        }
        // Loaded with the configured ID as given, in portrait.
        AppOpenAd.load(
            myApplication,
            openItemAd.idAds,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            loadCallback
        )
    }

    /**
     * Example: when mAdsId is blank, the result is ConfigAds.instance.currentOpenAdsID; otherwise
     * it is mAdsId unchanged.
     */
    fun getAdsId(): String {
        var finalId = mAdsId
        if (mAdsId.isBlank()) {
            finalId = ConfigAds.instance.currentOpenAdsID
        }
        return finalId
    }

    companion object {
        private const val LOG_TAG = "AppOpenManager"
        var mIsInitOpenAds = false

        private var instance: AppOpenManager? = null

        @Synchronized
        fun getInstance(myApplication: Application): AppOpenManager {
            if (instance == null) {
                instance = AppOpenManager(myApplication)
            }
            return instance!!
        }
    }
}
