package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import com.applovin.mediation.MaxReward
import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener
import com.meltato.sdk.common.sdk_ads.model.db.CommonAdsDataRepository
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.intertial.InterstitialAds
import com.meltato.sdk.common.sdk_ads.model.open_ads.AppOpenManager
import com.meltato.sdk.common.sdk_ads.model.rewarded.RewardedAdsControl
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.google.android.gms.ads.rewarded.RewardItem
import com.ironsource.mediationsdk.model.Placement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConfigAds() {
    internal lateinit var mOpenAdsId: String
    private lateinit var firstAdsType: String

    private var mOpenAdsManager: AppOpenManager? = null
    private var mInterstitialAds: InterstitialAds? = null
    private var mBackUpInterstitialAds: InterstitialAds? = null
    private var mRewardedAds: RewardedAdsControl? = null

    internal var mRepository: CommonAdsDataRepository? = null
    internal var mFullAdDto: FullAdsDto? = null

    private var mIsFullAdsShowingAds = false
    private var onRewardedAdsDismiss: CommonAdsAction? = null
    private var onRewardedAdsShowFail: CommonAdsAction? = null
    private var mIsReadyShowFirstAds = false
    private var mEnableAutoReloadFullAds = false


    /**
     * A purchased user skips straight to onAdsCompleteAction. On the open-ad path onNextAction is
     * never invoked; only onAdsCompleteAction runs after the open ad.
     */
    fun checkShowFullAds(activity: Activity, onNextAction: (() -> Unit)?, onAdsCompleteAction: (() -> Unit)?) {
        if (UtilsAds.checkIsPurchase()) {
            onAdsCompleteAction?.invoke()
            LoggerAds.d("ConfigAds_ checkShowFullAds, IsPurchase")
            return
        }
        // Both flags are reset before every start-up attempt, whichever branch follows.
        mIsReadyShowFirstAds = false
        mEnableAutoReloadFullAds = false
        if (firstAdsType != FirstAdsType.OPEN_AD.value) {
            LoggerAds.d("ConfigAds_ tester,checkShowFullAds1")
            // A null or empty details list means there is no per-screen config, so an already
            // loaded full ad is shown instead of the START screen ad.
            if (mFullAdDto?.fullAdsDetails.isNullOrEmpty()) {
                showExistFullAds(activity, onNextAction, onAdsCompleteAction)
            } else {
                showFullFirstAds(activity, ScreenAds.START.value, openFrom = "start_app")
            }
        } else {
            LoggerAds.d("ConfigAds_ tester,checkShowFullAds2")
            mOpenAdsManager?.showAdIfAvailable(
                activity,
                openFrom = "start_app"
            ) {
                onAdsCompleteAction?.invoke()
            }
        }
    }

    /**
     * Returns true only when an ad is ready and onExitsAdsAction has been invoked. Otherwise
     * onAdsCompleteAction gets false for a purchased user and true when no ad is available,
     * including when the manager for the configured type is null.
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

    fun isAdsShowing(): Boolean {
        // If the open-ad manager is null, this falls back to the general check rather than
        // returning false.
        return if (firstAdsType == AdsType.OPEN_AD.value) {
            mOpenAdsManager?.isShowingAd() ?: return isAnOtherAdsShowing()
        } else isAnOtherAdsShowing()
    }

    fun isAnOtherAdsShowing(): Boolean {
        val name: String? = MyAdsApp.instance.mCurrentActivity?.get()?.javaClass?.name

        LoggerAds.d("ConfigAds_ OtherAdsShowing,name=$name")

        // Any single source counts: either interstitial, the full-ad flag, the open ad, or an
        // ad-network activity in the foreground.
        val isAdsShow = (mInterstitialAds?.isAdsShowing() ?: false)
                || (mBackUpInterstitialAds?.isAdsShowing() ?: false)
                || mIsFullAdsShowingAds
                || (mOpenAdsManager?.isShowingAd() ?: false)
                || containAdsActivity()
        LoggerAds.d(
            StringBuilder().append("OtherAdsShowing,name=").append(name)
                .append(",interstitialAdsShow=").append(mInterstitialAds?.isAdsShowing())
                .append(",mIsFullAdsShowingAds=")
                .append(mIsFullAdsShowingAds).append(", mOpenAdsManagershow=")
                .append(mOpenAdsManager?.isShowingAd()).append(",containAdsNam=")
                .append(containAdsActivity()).toString()
        )
        return isAdsShow
    }

    // True when the current activity belongs to an ad network or to one of the listed screens
    private fun containAdsActivity(): Boolean {
        val name: String? = MyAdsApp.instance.mCurrentActivity?.get()?.javaClass?.name
        LoggerAds.d("ConfigAds_ OtherAdsShowing,containAdsActivity name=$name")
        // A missing or blank class name is treated as no ad activity. The checks below are
        // case-sensitive substring matches on the fully qualified name.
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

    fun loadAndShowOpenAds(
        activity: Activity,
        delayTime: Long,
        openFrom: String,
        callback: ShowOpenAdsListener
    ) {
        val msg = "loadAndShowOpenAds: ${isAnOtherAdsShowing()}"
        // The caller always gets exactly one callback from here. When the ad is skipped because
        // another ad is showing, there is no manager, or the user has purchased, it gets
        // onAdsShowFail.
        if (!isAnOtherAdsShowing() && mOpenAdsManager != null && !isRemoveAds()) {
            mOpenAdsManager?.loadAndShowAds(
                activity,
                mOpenAdsId,
                delayTime,
                openFrom,
                { callback.onAdsDismiss() },
                { callback.onAdsShowFail() }
            )
        } else {
            callback.onAdsShowFail()
        }
    }

    fun loadRewardedAds(activity: Activity, screen: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val adIDs = mRepository?.getAllRewarded()
            // A null repository gives an empty list, so loadRewardAds is still called rather than
            // skipped.
            val adIDList = ArrayList(adIDs ?: emptyList())
            mRewardedAds?.loadRewardAds(
                activity, screen, adIDList
            )
        }
    }

    fun showRewardedAds(
        activity: Activity,
        screen: String,
        placementName: String,
        onRewardedAdsDismiss: (() -> Unit)?,
        onRewardedAdsShowFail: (() -> Unit)?,
        onRewardedAdsComplete: ((Placement?, RewardItem?, String?, MaxReward?) -> Unit)?
    ) {
        // These fields are overwritten on every call, so only the callbacks from the latest
        // showRewardedAds call are kept.
        this.onRewardedAdsDismiss = CommonAdsAction {
            onRewardedAdsDismiss?.invoke()
        }
        this.onRewardedAdsShowFail = CommonAdsAction {
            onRewardedAdsShowFail?.invoke()
        }

        // Each listener fills only its own slot and passes null for the other two, so each
        // completion carries at most one of Placement, RewardItem or MaxReward. placementName is
        // always passed through.
        mRewardedAds?.setOnPlacementListener { placement ->
            onRewardedAdsComplete?.invoke(placement, null, placementName, null)
        }
        mRewardedAds?.setOnRewardedListener { rewardItem ->
            onRewardedAdsComplete?.invoke(null, rewardItem, placementName, null)
        }
        mRewardedAds?.setOnRewardedMaxListener { maxReward ->
            onRewardedAdsComplete?.invoke(null, null, placementName, maxReward)
        }
        mRewardedAds?.showRewardedAds(activity, screen, placementName)
    }

    /**
     * Removing ads is tied entirely to the purchase state.
     */
    fun isRemoveAds(): Boolean {
        return UtilsAds.checkIsPurchase()
    }


}
