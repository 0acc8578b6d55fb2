/*
 * Loads, caches and shows one rewarded ad from one of four networks (AdMob, Ad Manager, IronSource
 * or AppLovin MAX). The network is chosen from a configured in-app entry, and a second configured
 * unit is used when a load fails. loadRewardAds picks a loader by network name and ad type. Each
 * loader keeps its ad in a field or leaves it with the network SDK, reports load, dismiss and
 * show-failure events to the shared LoadAdsListener, and logs them through TrackingManager.
 * showRewardedAds later plays the first ad it finds, and rewards go out through the three public
 * lambdas. getInstance returns one shared instance, so every caller shares the cached ads, the
 * lambdas and the backup listener.
 */
package com.meltato.sdk.common.sdk_ads.model.rewarded

import android.app.Activity
import android.util.Log
import android.widget.Toast

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.listener.LoadAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager.logEventAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * adsLoadListener receives every outcome, either directly or, for backup loads, through the
 * wrapper held in mBackupLoadAdListener.
 */
class RewardedAdsControl(private val adsLoadListener: LoadAdsListener) {

    /**
     * Cached Google ads. A slot is filled on load and cleared on load failure, on dismiss and
     * after a show failure.
     */
    private var mRewardedAd: RewardedAd? = null
    /**
     * Holds a Google rewarded interstitial ad; showRewardedAds tries it only when mRewardedAd is
     * empty, and it is cleared on load failure, dismiss and show failure like mRewardedAd.
     */
    private var mRewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Kept after the ad is shown or hidden and never set back to null here; every check on it goes
     * through isReady rather than a null test.
     */
    private var mRewardedMaxAd: MaxRewardedAd? = null
    /**
     * Replaced on each backup load that reaches a network; backup loaders report through it so
     * that a failed backup ends with onAdFailed instead of starting another backup load.
     */
    private var mBackupLoadAdListener: LoadAdsListener? = null

    /**
     * Called with the Google reward from the show lambda in showRewardedAds, for both rewarded and
     * rewarded interstitial ads; when null the reward is dropped without notice.
     */
    var onRewardedListener: ((reward: RewardItem) -> Unit)? = null
    /**
     * Receives the MAX reward from onUserRewarded in the listener set by loadRewardedMaxAds.
     */
    var onRewardedMaxListener: ((reward: MaxReward?) -> Unit)? = null
    /**
     * Receives the IronSource placement from onRewardedVideoAdRewarded, which IronSource passes as
     * nullable.
     */
    var onPlacementListener: ((placement: Placement?) -> Unit)? = null

    companion object {
        private const val LOG_TAG = "RewardedManager"

        private var instance: RewardedAdsControl? = null

        /**
         * Synchronized so two threads cannot both create an instance; only the listener from the
         * first call is kept and later arguments are ignored.
         */
        @Synchronized
        fun getInstance(adsLoadListener: LoadAdsListener): RewardedAdsControl {
            if (instance == null) {
                instance = RewardedAdsControl(adsLoadListener)
            }
            return instance!!
        }
    }

    /**
     * Plays the first ad found in a fixed order: Google rewarded, Google rewarded interstitial,
     * MAX if ready, then IronSource if it reports a video. For example, with both mRewardedAd and
     * a ready MAX ad present, the Google ad is shown and the MAX ad stays cached for a later call.
     * A failure here is always reported with the AD_MOB name, whatever network was expected.
     * placementName is used only by the IronSource branch.
     */
    fun showRewardedAds(activity: Activity, screen: String, placementName: String) {
        val foregroundActivity: Activity = WeakReference(activity).get() ?: run {
            adsLoadListener.onAdShowFailed(
                screen,
                AdsName.AD_MOB.value
            )
            return
        }
        // checkHasShowAds gates every branch, cached ads included, so no ad plays when it returns
        // false; its rules are in UtilsAds.
        if (!UtilsAds.checkHasShowAds(activity)) {
            adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
            return
        }

        if (mRewardedAd != null) {
            // The lambda runs when the user earns the reward; dismiss and show failures arrive
            // instead through the FullScreenContentCallback attached by the loader.
            mRewardedAd?.show(foregroundActivity) { reward ->
                onRewardedListener?.invoke(reward)
            }
        } else if (mRewardedInterstitialAd != null) {
            mRewardedInterstitialAd?.show(foregroundActivity) { reward ->
                onRewardedListener?.invoke(reward)
            }
        } else if (mRewardedMaxAd?.isReady == true) {
            // MAX display, hide, reward and failure events arrive through the listener registered
            // in loadRewardedMaxAds.
            mRewardedMaxAd?.showAd()
        } else if (IronSource.isRewardedVideoAvailable()) {
            // Events for this show arrive through the RewardedVideoListener registered in
            // loadRewardedIronAds.
            IronSource.showRewardedVideo(placementName)
        } else {
            Toast.makeText(
                activity,
                "Ad is not available, please wait and try again",
                Toast.LENGTH_SHORT
            ).show()
            // Reported after the toast so the caller can continue its own flow when nothing was
            // ready.
            adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
        }
    }

    /**
     * True when either Google slot is filled or IronSource reports a video available; MAX
     * readiness is checked separately inside loadRewardedMaxAds.
     */
    private fun isRewardAdExist(): Boolean {
        return mRewardedAd != null || mRewardedInterstitialAd != null ||
                IronSource.isRewardedVideoAvailable()
    }

    /**
     * Loads the fallback unit from ConfigAds.instance.otherReward. Both adsName and idAds must be
     * non-blank. Only the AdMob and Ad Manager names are supported, each loaded as a plain
     * rewarded ad into mRewardedAd. Any other name, or a blank field, reports onAdFailed at once.
     * trackingScreen defaults to screen, which is what load-failure callers rely on when they pass
     * only the screen.
     */
    fun loadBackupRewardAds(
        activity: Activity,
        screen: String,
        trackingScreen: String = screen
    ) {
        WeakReference(activity).get() ?: run {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value, trackingScreen)
            return
        }
        // A cached ad from any earlier load counts as success, so no second request is made and
        // the caller hears onAdLoaded immediately.
        if (isRewardAdExist()) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value, trackingScreen)
            return
        }

        // otherReward is read on every call, so the unit used is whatever the config holds at the
        // moment of the failure.
        ConfigAds.instance.otherReward.let { otherAds ->
            if (otherAds.adsName.isNotBlank() && otherAds.idAds.isNotBlank()) {
                if (!UtilsAds.checkHasLoadAds(activity)) {
                    adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value, trackingScreen)
                    return
                }

                // Wraps adsLoadListener so every backup event is reported with the screen of this
                // call and the AD_MOB name, whatever network the backup used. onAdStartLoad is
                // swallowed. Because loaders read the field when their callback fires, a backup
                // load still in flight reports through the newest wrapper and so through its
                // screen.
                mBackupLoadAdListener = object : LoadAdsListener {
                    override fun onAdLoaded(
                        currentScreen: String,
                        typeAds: String,
                        trackingScreen: String
                    ) {
                        // The trackingScreen forwarded here is the one the loader passed, while
                        // the screen is taken from this call.
                        adsLoadListener.onAdLoaded(
                            screen,
                            AdsName.AD_MOB.value,
                            trackingScreen
                        )
                    }

                    override fun onAdFailed(
                        currentScreen: String,
                        typeAds: String,
                        trackingScreen: String
                    ) {
                        adsLoadListener.onAdFailed(
                            screen,
                            AdsName.AD_MOB.value,
                            trackingScreen
                        )
                    }

                    override fun onAdDismiss(currentScreen: String, typeAds: String) {
                        adsLoadListener.onAdDismiss(screen, AdsName.AD_MOB.value)
                    }

                    override fun onAdStartLoad(
                        currentScreen: String,
                        typeAds: String,
                        trackingScreen: String
                    ) {

                    }

                    override fun onAdShowFailed(currentScreen: String, typeAds: String) {
                        adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
                    }
                }


                // The name is compared with the AdsName values; the backup path never loads an
                // interstitial, IronSource or MAX ad.
                if (otherAds.adsName == AdsName.AD_MOB.value) {
                    // isBackup = true routes the loader's result to mBackupLoadAdListener, so a
                    // failed backup ends with onAdFailed instead of calling loadBackupRewardAds
                    // again.
                    loadRewardAdsMod(
                        activity,
                        screen,
                        otherAds.idAds,
                        isBackup = true
                    )
                } else if (otherAds.adsName == AdsName.AD_MANAGER.value) {
                    loadRewardAdsManager(
                        activity,
                        screen,
                        otherAds.idAds,
                        isBackup = true
                    )
                } else {
                    // Any other configured name has no backup loader, so the chain ends here with
                    // a failure.
                    adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value, trackingScreen)
                }
            } else {
                adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value, trackingScreen)
            }
        }
    }

    /**
     * Entry point for a normal load. It picks the config entry whose screenName is the in-app
     * value, then dispatches by adsName and, for the two Google networks, by adsType. For example,
     * the Ad Manager name with the rewarded-interstitial type goes to
     * loadRewardedInterstitialAdsManager, while the Ad Manager name with any other type goes to
     * loadRewardAdsManager. An unknown name goes straight to the backup unit.
     */
    fun loadRewardAds(
        activity: Activity,
        screen: String,
        rewardedAdsList: ArrayList<RewardedAdsDetails>,
        trackingScreen: String = screen
    ) {

        WeakReference(activity).get() ?: run {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value, trackingScreen)
            return
        }
        if (isRewardAdExist()) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value, trackingScreen)
            return
        }

        // Rewarded ads are configured by the in-app entry, whatever the requesting screen
        val currentScreenAds = rewardedAdsList.find { it.screenName == ScreenAds.IN_APP.value }

        // An empty list also gives a null entry, so either condition ends the load with onAdFailed
        // and no backup attempt.
        if (rewardedAdsList.isEmpty() || currentScreenAds == null) {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value, trackingScreen)
            return
        }

        // Checked after the config lookup; when loading is not allowed the caller gets onAdFailed
        // and no backup attempt either.
        if (!UtilsAds.checkHasLoadAds(activity)) {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value, trackingScreen)
            return
        }

        Log.d(LOG_TAG, "otherAdsName = ${currentScreenAds.adsName}")
        val otherAdsName = currentScreenAds.adsName
        if (otherAdsName == AdsName.AD_MOB.value) {
            if (currentScreenAds.adsType == AdsType.REWARD_INTERSTITIAL_AD.value) {
                loadRewardedInterstitialAds(
                    activity,
                    screen,
                    currentScreenAds.idAds
                )
            } else {
                loadRewardAdsMod(
                    activity,
                    screen,
                    currentScreenAds.idAds
                )
            }
        } else if (otherAdsName == AdsName.AD_MANAGER.value) {
            if (currentScreenAds.adsType == AdsType.REWARD_INTERSTITIAL_AD.value) {
                loadRewardedInterstitialAdsManager(
                    activity,
                    screen,
                    currentScreenAds.idAds
                )
            } else {
                loadRewardAdsManager(
                    activity,
                    screen,
                    currentScreenAds.idAds
                )
            }
        } else if (otherAdsName == AdsName.AD_IRON.value) {
            loadRewardedIronAds(
                activity,
                screen,
                currentScreenAds.idAds
            )
        } else if (otherAdsName == AdsName.AD_MAX.value) {
            loadRewardedMaxAds(
                activity,
                screen,
                currentScreenAds.idAds
            )
        } else {
            // No trackingScreen is passed, so the backup reports with screen as its tracking
            // screen.
            loadBackupRewardAds(activity, screen)
        }
    }

    /**
     * Loads a Google rewarded ad with a plain AdRequest into mRewardedAd. isBackup decides whether
     * load results go to mBackupLoadAdListener or to adsLoadListener, and only the non-backup path
     * moves on to loadBackupRewardAds after a failure. Dismiss and show-failure events always go
     * to adsLoadListener, even for a backup ad.
     */
    private fun loadRewardAdsMod(
        activity: Activity,
        screen: String,
        idAds: String,
        isBackup: Boolean = false,
        trackingScreen: String = screen
    ) {
        val activityRef = WeakReference(activity).get() ?: run {
            if (isBackup) {
                mBackupLoadAdListener?.onAdFailed(
                    screen,
                    AdsName.AD_MOB.value,
                    trackingScreen
                )
            } else {
                adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value, trackingScreen)
            }
            return
        }
        // mRewardedAd is shared with loadRewardAdsManager, so an ad cached by either loader
        // satisfies this check.
        if (mRewardedAd != null) {
            if (isBackup) {
                mBackupLoadAdListener?.onAdLoaded(
                    screen,
                    AdsName.AD_MOB.value,
                    trackingScreen
                )
            } else {
                adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value, trackingScreen)
            }
            return
        }

        val adRequest = AdRequest.Builder().build()

        // The callback captures activity, screen and isBackup, so each result is reported against
        // the call that started the load.
        RewardedAd.load(
            activityRef,
            idAds,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mRewardedAd = null
                    Log.d(LOG_TAG, "onAdFailedToLoad: " + adError.message)
                    if (isBackup) {
                        mBackupLoadAdListener?.onAdFailed(
                            screen,
                            AdsName.AD_MOB.value,
                            trackingScreen
                        )
                    } else {
                        // Falls back to the configured backup unit, whose outcome reaches
                        // adsLoadListener through mBackupLoadAdListener.
                        loadBackupRewardAds(activity, screen)
                    }
                    // The failure is logged after the backup load has already been started.
                    logEventAds(
                        activityRef,
                        ActionAdsName.REWARDED,
                        StatusAdsResult.LOAD_FAIL,
                        AdsName.AD_MOB.value,
                        screen
                    )
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    logEventAds(
                        activityRef,
                        ActionAdsName.REWARDED,
                        StatusAdsResult.LOADED,
                        AdsName.AD_MOB.value,
                        screen
                    )
                    // mRewardedAd is assigned before the listener is told, so it can show at once.
                    mRewardedAd = rewardedAd
                    if (isBackup) {
                        mBackupLoadAdListener?.onAdLoaded(
                            screen,
                            AdsName.AD_MOB.value,
                            trackingScreen
                        )
                    } else {
                        adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value, trackingScreen)
                    }
                    mRewardedAd?.apply {
                        // valueMicros counts millionths of the currency unit, so 1,500,000 micros
                        // becomes 1.5 in currencyCode. The same amount goes to Adjust and to
                        // TrackingManager, together with the adapter class name, or "unknown" when
                        // the response has none.
                        this.onPaidEventListener = OnPaidEventListener { adValue ->
                            val adRevenue = AdjustAdRevenue("admob_sdk")
                            adRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
                            Adjust.trackAdRevenue(adRevenue)
                            TrackingManager.trackingCustomPaidAd(
                                activity,
                                AdsPlatformName.AD_MOB,
                                adValue.valueMicros / 1000000.0,
                                adValue.currencyCode,
                                rewardedAd.adUnitId,
                                rewardedAd.responseInfo.mediationAdapterClassName ?: "unknown",
                                AdsPlatformFormatName.REWARDED_VIDEO
                            )
                        }
                    }

                    // Clearing the slot on dismiss or on a failed show lets the next load fetch a
                    // fresh ad.
                    mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            mRewardedAd = null
                            // The slot is emptied before this call, so a reload started from
                            // onAdDismiss is not cut short by isRewardAdExist.
                            adsLoadListener.onAdDismiss(screen, AdsName.AD_MOB.value)
                            logEventAds(
                                activityRef,
                                ActionAdsName.REWARDED,
                                StatusAdsResult.CLOSE,
                                AdsName.AD_MOB.value,
                                screen
                            )
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Cleared before the listener is told, so a caller that reloads from
                            // onAdShowFailed finds an empty slot and requests a new ad.
                            mRewardedAd = null
                            logEventAds(
                                activityRef,
                                ActionAdsName.REWARDED,
                                StatusAdsResult.SHOW_FAIL,
                                AdsName.AD_MOB.value,
                                screen
                            )
                            adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
                        }

                        // Only logs; the reward itself comes through the lambda passed to show in
                        // showRewardedAds.
                        override fun onAdShowedFullScreenContent() {
                            logEventAds(
                                activityRef,
                                ActionAdsName.REWARDED,
                                StatusAdsResult.SHOWED,
                                AdsName.AD_MOB.value,
                                screen
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Same flow as loadRewardAdsMod, but it builds an AdManagerAdRequest and reports events with
     * the Ad Manager name. The loaded ad goes into the same mRewardedAd slot. Paid events are
     * still tracked under the AdMob platform name and the admob_sdk Adjust source.
     */
    private fun loadRewardAdsManager(
        activity: Activity,
        screen: String,
        idAds: String,
        isBackup: Boolean = false,
        trackingScreen: String = screen
    ) {

        val activityRef = WeakReference(activity).get() ?: run {
            if (isBackup) {
                mBackupLoadAdListener?.onAdFailed(
                    screen,
                    AdsName.AD_MANAGER.value,
                    trackingScreen
                )
            } else {
                adsLoadListener.onAdFailed(screen, AdsName.AD_MANAGER.value, trackingScreen)
            }
            return
        }
        // Shares mRewardedAd with loadRewardAdsMod, so an ad from either loader counts as loaded
        // here.
        if (mRewardedAd != null) {
            if (isBackup) {
                mBackupLoadAdListener?.onAdLoaded(
                    screen,
                    AdsName.AD_MANAGER.value,
                    trackingScreen
                )
            } else {
                adsLoadListener.onAdLoaded(screen, AdsName.AD_MANAGER.value, trackingScreen)
            }
            return
        }

        val adRequest = AdManagerAdRequest.Builder().build()
        RewardedAd.load(
            activityRef,
            idAds,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mRewardedAd = null
                    if (isBackup) {
                        mBackupLoadAdListener?.onAdFailed(
                            screen,
                            AdsName.AD_MANAGER.value,
                            trackingScreen
                        )
                    } else {
                        // A non-backup failure hands over to the configured backup unit, which may
                        // itself be another Ad Manager unit.
                        loadBackupRewardAds(activity, screen)
                    }
                    logEventAds(
                        activityRef,
                        ActionAdsName.REWARDED,
                        StatusAdsResult.LOAD_FAIL,
                        AdsName.AD_MANAGER.value,
                        screen
                    )
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    logEventAds(
                        activityRef,
                        ActionAdsName.REWARDED,
                        StatusAdsResult.LOADED,
                        AdsName.AD_MANAGER.value,
                        screen
                    )
                    mRewardedAd = rewardedAd
                    if (isBackup) {
                        mBackupLoadAdListener?.onAdLoaded(
                            screen,
                            AdsName.AD_MANAGER.value,
                            trackingScreen
                        )
                    } else {
                        adsLoadListener.onAdLoaded(screen, AdsName.AD_MANAGER.value, trackingScreen)
                    }
                    // Uses the setter form; micros are divided by one million exactly as in
                    // loadRewardAdsMod.
                    mRewardedAd?.setOnPaidEventListener { adValue ->
                        val adRevenue = AdjustAdRevenue("admob_sdk")
                        adRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
                        Adjust.trackAdRevenue(adRevenue)
                        TrackingManager.trackingCustomPaidAd(
                            activity,
                            AdsPlatformName.AD_MOB,
                            adValue.valueMicros / 1000000.0,
                            adValue.currencyCode,
                            rewardedAd.adUnitId,
                            rewardedAd.responseInfo.mediationAdapterClassName ?: "unknown",
                            AdsPlatformFormatName.REWARDED_VIDEO
                        )
                    }

                    // Both end states empty the shared slot, so isRewardAdExist turns false and
                    // the next loadRewardAds call requests again.
                    mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            mRewardedAd = null
                            adsLoadListener.onAdDismiss(screen, AdsName.AD_MANAGER.value)
                            logEventAds(
                                activityRef,
                                ActionAdsName.REWARDED,
                                StatusAdsResult.CLOSE,
                                AdsName.AD_MANAGER.value,
                                screen
                            )
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            mRewardedAd = null
                            logEventAds(
                                activityRef,
                                ActionAdsName.REWARDED,
                                StatusAdsResult.SHOW_FAIL,
                                AdsName.AD_MANAGER.value,
                                screen
                            )
                            adsLoadListener.onAdShowFailed(screen, AdsName.AD_MANAGER.value)
                        }

                        override fun onAdShowedFullScreenContent() {
                            logEventAds(
                                activityRef,
                                ActionAdsName.REWARDED,
                                StatusAdsResult.SHOWED,
                                AdsName.AD_MANAGER.value,
                                screen
                            )
                        }
                    }
                }
            })
    }

    /**
     * Loads a Google rewarded interstitial ad with a plain AdRequest into mRewardedInterstitialAd.
     * It has no backup mode: a failure always moves on to loadBackupRewardAds, whose unit is then
     * loaded as a plain rewarded ad into mRewardedAd. Events are logged under the
     * rewarded-interstitial action name.
     */
    private fun loadRewardedInterstitialAds(
        activity: Activity,
        screen: String,
        idAds: String,
        trackingScreen: String = screen
    ) {

        val activityRef = WeakReference(activity).get() ?: run {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MOB.value, trackingScreen)
            return
        }
        // Only the interstitial slot is checked here; loadRewardAds has already returned early if
        // any slot was filled.
        if (mRewardedInterstitialAd != null) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MOB.value, trackingScreen)
            return
        }

        val adRequest: AdRequest = AdRequest.Builder().build()

        RewardedInterstitialAd.load(activityRef, idAds,
            adRequest, object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mRewardedInterstitialAd = null

                    // The backup is started before the failure is logged, and it uses screen as
                    // its tracking screen.
                    loadBackupRewardAds(activity, screen)
                    logEventAds(
                        activityRef,
                        ActionAdsName.REWARDED_INTERSTITIAL,
                        StatusAdsResult.LOAD_FAIL,
                        AdsName.AD_MOB.value,
                        screen
                    )
                }

                override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                    // Stored before logging and before the callbacks are attached.
                    mRewardedInterstitialAd = rewardedInterstitialAd
                    logEventAds(
                        activityRef,
                        ActionAdsName.REWARDED_INTERSTITIAL,
                        StatusAdsResult.LOADED,
                        AdsName.AD_MOB.value,
                        screen
                    )
                    // Revenue is converted from micros as in the other Google loaders and is sent
                    // under the rewarded-video format name.
                    mRewardedInterstitialAd?.setOnPaidEventListener { adValue ->
                        val adRevenue = AdjustAdRevenue("admob_sdk")
                        adRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
                        Adjust.trackAdRevenue(adRevenue)

                        TrackingManager.trackingCustomPaidAd(
                            activity,
                            AdsPlatformName.AD_MOB,
                            adValue.valueMicros / 1000000.0,
                            adValue.currencyCode,
                            rewardedInterstitialAd.adUnitId,
                            rewardedInterstitialAd.responseInfo.mediationAdapterClassName ?: "unknown",
                            AdsPlatformFormatName.REWARDED_VIDEO
                        )
                    }

                    mRewardedInterstitialAd?.setFullScreenContentCallback(
                        object : FullScreenContentCallback() {
                            override fun onAdShowedFullScreenContent() {
                                logEventAds(
                                    activityRef,
                                    ActionAdsName.REWARDED_INTERSTITIAL,
                                    StatusAdsResult.SHOWED,
                                    AdsName.AD_MOB.value,
                                    screen
                                )
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // Emptied before the listener is told, so a reload from
                                // onAdDismiss is not answered with the spent ad.
                                mRewardedInterstitialAd = null
                                adsLoadListener.onAdDismiss(screen, AdsName.AD_MOB.value)
                                logEventAds(
                                    activityRef,
                                    ActionAdsName.REWARDED_INTERSTITIAL,
                                    StatusAdsResult.CLOSE,
                                    AdsName.AD_MOB.value,
                                    screen
                                )
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                mRewardedInterstitialAd = null
                                logEventAds(
                                    activityRef,
                                    ActionAdsName.REWARDED_INTERSTITIAL,
                                    StatusAdsResult.SHOW_FAIL,
                                    AdsName.AD_MOB.value,
                                    screen
                                )
                                adsLoadListener.onAdShowFailed(screen, AdsName.AD_MOB.value)
                            }

                        }
                    )
                }
            })
    }

    /**
     * Ad Manager variant of loadRewardedInterstitialAds. It uses an AdManagerAdRequest and the
     * same interstitial slot, and puts the Ad Manager name in events and listener calls. A failure
     * also moves on to the backup unit.
     */
    private fun loadRewardedInterstitialAdsManager(
        activity: Activity,
        screen: String,
        idAds: String,
        trackingScreen: String = screen
    ) {

        val activityRef = WeakReference(activity).get() ?: run {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MANAGER.value, trackingScreen)
            return
        }
        if (mRewardedInterstitialAd != null) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MANAGER.value, trackingScreen)
            return
        }

        val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()

        RewardedInterstitialAd.load(activityRef, idAds,
            adRequest, object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mRewardedInterstitialAd = null

                    loadBackupRewardAds(activity, screen)
                    logEventAds(
                        activityRef,
                        ActionAdsName.REWARDED_INTERSTITIAL,
                        StatusAdsResult.LOAD_FAIL,
                        AdsName.AD_MANAGER.value,
                        screen
                    )
                }

                override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                    mRewardedInterstitialAd = rewardedInterstitialAd
                    logEventAds(
                        activityRef,
                        ActionAdsName.REWARDED_INTERSTITIAL,
                        StatusAdsResult.LOADED,
                        AdsName.AD_MANAGER.value,
                        screen
                    )
                    // The Adjust revenue object is built first but only sent after the
                    // TrackingManager call, the reverse order of the other Google loaders.
                    mRewardedInterstitialAd?.setOnPaidEventListener { adValue ->
                        val adRevenue = AdjustAdRevenue("admob_sdk")
                        adRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)

                        TrackingManager.trackingCustomPaidAd(
                            activity,
                            AdsPlatformName.AD_MOB,
                            adValue.valueMicros / 1000000.0,
                            adValue.currencyCode,
                            rewardedInterstitialAd.adUnitId,
                            rewardedInterstitialAd.responseInfo.mediationAdapterClassName ?: "unknown",
                            AdsPlatformFormatName.REWARDED_VIDEO
                        )
                        Adjust.trackAdRevenue(adRevenue)
                    }

                    mRewardedInterstitialAd?.setFullScreenContentCallback(
                        object : FullScreenContentCallback() {
                            override fun onAdShowedFullScreenContent() {
                                logEventAds(
                                    activityRef,
                                    ActionAdsName.REWARDED_INTERSTITIAL,
                                    StatusAdsResult.SHOWED,
                                    AdsName.AD_MANAGER.value,
                                    screen
                                )
                            }

                            override fun onAdDismissedFullScreenContent() {
                                mRewardedInterstitialAd = null
                                adsLoadListener.onAdDismiss(screen, AdsName.AD_MANAGER.value)
                                logEventAds(
                                    activityRef,
                                    ActionAdsName.REWARDED_INTERSTITIAL,
                                    StatusAdsResult.CLOSE,
                                    AdsName.AD_MANAGER.value,
                                    screen
                                )
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                mRewardedInterstitialAd = null
                                logEventAds(
                                    activityRef,
                                    ActionAdsName.REWARDED_INTERSTITIAL,
                                    StatusAdsResult.SHOW_FAIL,
                                    AdsName.AD_MANAGER.value,
                                    screen
                                )
                                adsLoadListener.onAdShowFailed(screen, AdsName.AD_MANAGER.value)
                            }

                        }
                    )
                }
            })
    }

    /**
     * Initialises IronSource for rewarded video with idAds as the key and registers a listener
     * whose callbacks report against this call's screen. No field caches the ad; availability is
     * read from IronSource each time it is needed. Each call that passes the availability check
     * sets the listener again with its own screen.
     */
    private fun loadRewardedIronAds(
        activity: Activity,
        screen: String,
        idAds: String,
        trackingScreen: String = screen
    ) {

        val activityRef = WeakReference(activity).get() ?: run {
            adsLoadListener.onAdFailed(screen, AdsName.AD_IRON.value, trackingScreen)
            return
        }

        val rewardedVideoAvailability: Boolean = IronSource.isRewardedVideoAvailable()
        // An available video counts as loaded, so init and listener setup are skipped and the
        // listener from the earlier load stays in place.
        if (rewardedVideoAvailability) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_IRON.value, trackingScreen)
            return
        }

        IronSource.init(activity, idAds, IronSource.AD_UNIT.REWARDED_VIDEO)
        IronSource.shouldTrackNetworkState(activityRef, true)
        IronSource.setRewardedVideoListener(object : RewardedVideoListener {
            // Opening is logged as SHOWED; the started and ended callbacks below do nothing.
            override fun onRewardedVideoAdOpened() {
                logEventAds(
                    activityRef,
                    ActionAdsName.REWARDED,
                    StatusAdsResult.SHOWED,
                    AdsName.AD_IRON.value,
                    screen
                )
            }

            override fun onRewardedVideoAdClosed() {
                adsLoadListener.onAdDismiss(screen, AdsName.AD_IRON.value)
                logEventAds(
                    activityRef,
                    ActionAdsName.REWARDED,
                    StatusAdsResult.CLOSE,
                    AdsName.AD_IRON.value,
                    screen
                )
            }

            override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
                // Only a change to available is reported. A change to unavailable is ignored, and
                // after init this loader has no path to onAdFailed or loadBackupRewardAds.
                if (available) {
                    adsLoadListener.onAdLoaded(screen, AdsName.AD_IRON.value, trackingScreen)
                    logEventAds(
                        activityRef,
                        ActionAdsName.REWARDED,
                        StatusAdsResult.LOADED,
                        AdsName.AD_IRON.value,
                        screen
                    )
                }
            }

            override fun onRewardedVideoAdStarted() {

            }

            override fun onRewardedVideoAdEnded() {

            }

            override fun onRewardedVideoAdRewarded(placement: Placement?) {
                // The reward goes to onPlacementListener before the event is logged.
                onPlacementListener?.invoke(placement)
                logEventAds(
                    activityRef,
                    ActionAdsName.REWARDED,
                    StatusAdsResult.REWARDED,
                    AdsName.AD_IRON.value,
                    screen
                )
            }

            // Nothing is cleared on show failure; IronSource availability alone decides whether
            // showRewardedAds picks this branch next time.
            override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError?) {
                logEventAds(
                    activityRef,
                    ActionAdsName.REWARDED,
                    StatusAdsResult.SHOW_FAIL,
                    AdsName.AD_IRON.value,
                    screen
                )
                adsLoadListener.onAdShowFailed(screen, AdsName.AD_IRON.value)
            }

            override fun onRewardedVideoAdClicked(placement: Placement?) {
                logEventAds(
                    activityRef,
                    ActionAdsName.REWARDED,
                    StatusAdsResult.CLICKED,
                    AdsName.AD_IRON.value,
                    screen
                )
            }
        })

    }

    /**
     * Creates the MAX rewarded ad for idAds, attaches the revenue and event listeners, and only
     * then calls loadAd, so both listeners are in place before any callback. A load failure moves
     * on to loadBackupRewardAds, which loads a Google unit. mRewardedMaxAd is never reset here,
     * and every check on it goes through isReady.
     */
    private fun loadRewardedMaxAds(
        activity: Activity,
        screen: String,
        idAds: String,
        trackingScreen: String = screen
    ) {

        val activityRef = WeakReference(activity).get() ?: run {
            adsLoadListener.onAdFailed(screen, AdsName.AD_MAX.value, trackingScreen)
            return
        }
        // A ready ad counts as loaded, and no new instance or request is made.
        if (mRewardedMaxAd?.isReady == true) {
            adsLoadListener.onAdLoaded(screen, AdsName.AD_MAX.value, trackingScreen)
            return
        }

        // The field is replaced on every call that gets past the ready check, and its listeners
        // are set again below.
        mRewardedMaxAd = MaxRewardedAd.getInstance(idAds, activity)
        mRewardedMaxAd?.setRevenueListener { ad ->
            val adRevenue = AdjustAdRevenue("applovin_max_sdk")
            // MAX revenue is passed as USD. For example, ad.revenue 0.002 is sent to Adjust as
            // 0.002 USD, with network, unit and placement attached.
            adRevenue.setRevenue(ad.revenue, "USD")
            adRevenue.setAdRevenueNetwork(ad.networkName)
            adRevenue.setAdRevenueUnit(ad.adUnitId)
            adRevenue.setAdRevenuePlacement(ad.placement)
            Adjust.trackAdRevenue(adRevenue)
            // The same revenue also goes to measureAdRevenue and trackingCustomPaidAd; the latter
            // gets idAds as the unit and "unknown" when the network name is null.
            TrackingManager.measureAdRevenue(
                activity,
                "appLovin",
                ad.adUnitId,
                ad.format.label,
                ad.networkName,
                ad.revenue
            )
            TrackingManager.trackingCustomPaidAd(
                activity,
                AdsPlatformName.AD_MAX,
                ad.revenue,
                "USD",
                idAds,
                ad.networkName ?: "unknown",
                AdsPlatformFormatName.REWARDED_VIDEO
            )
        }
        mRewardedMaxAd?.setListener(object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // The listener is told before the LOADED event is logged.
                adsLoadListener.onAdLoaded(screen, AdsName.AD_MAX.value, trackingScreen)
                logEventAds(
                    activityRef,
                    ActionAdsName.REWARDED,
                    StatusAdsResult.LOADED,
                    AdsName.AD_MAX.value,
                    screen
                )
            }

            override fun onAdDisplayed(ad: MaxAd) {
                logEventAds(
                    activityRef,
                    ActionAdsName.REWARDED,
                    StatusAdsResult.SHOWED,
                    AdsName.AD_MAX.value,
                    screen
                )
            }

            override fun onAdHidden(ad: MaxAd) {
                // A hidden ad starts no reload; the next loadRewardAds call requests again once
                // isReady is false.
                adsLoadListener.onAdDismiss(screen, AdsName.AD_MAX.value)
                logEventAds(
                    activityRef,
                    ActionAdsName.REWARDED,
                    StatusAdsResult.CLOSE,
                    AdsName.AD_MAX.value,
                    screen
                )
            }

            override fun onAdClicked(ad: MaxAd) {
                logEventAds(
                    activityRef,
                    ActionAdsName.REWARDED,
                    StatusAdsResult.CLICKED,
                    AdsName.AD_MAX.value,
                    screen
                )
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // Moves on to the configured backup unit, which loads a Google rewarded ad and
                // reports through mBackupLoadAdListener.
                loadBackupRewardAds(activity, screen)
                logEventAds(
                    activityRef,
                    ActionAdsName.REWARDED,
                    StatusAdsResult.LOAD_FAIL,
                    AdsName.AD_MAX.value,
                    screen
                )
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                logEventAds(
                    activityRef,
                    ActionAdsName.REWARDED,
                    StatusAdsResult.SHOW_FAIL,
                    AdsName.AD_MAX.value,
                    screen
                )
                adsLoadListener.onAdShowFailed(screen, AdsName.AD_MAX.value)
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                // The MAX reward goes to onRewardedMaxListener before the event is logged.
                onRewardedMaxListener?.invoke(reward)
                logEventAds(
                    activityRef,
                    ActionAdsName.REWARDED,
                    StatusAdsResult.REWARDED,
                    AdsName.AD_MAX.value,
                    screen
                )
            }

            fun onRewardedVideoStarted(ad: MaxAd) {

            }

            fun onRewardedVideoCompleted(ad: MaxAd) {

            }
        })
        // Requested only after both listeners are attached, so no load or revenue callback can
        // fire without a handler.
        mRewardedMaxAd?.loadAd()
    }
}
