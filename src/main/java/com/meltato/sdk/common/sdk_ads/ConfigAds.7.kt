package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meltato.sdk.common.sdk_ads.model.banner.BannerAds
import com.meltato.sdk.common.sdk_ads.model.db.CommonAdsDataRepository
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.model.intertial.InterstitialAds
import com.meltato.sdk.common.sdk_ads.model.native_ads.NBannerAM
import com.meltato.sdk.common.sdk_ads.model.native_ads.NBannerAdsManager
import com.meltato.sdk.common.sdk_ads.model.native_ads.NBannerFan
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeAM
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeAdsModManager
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeFan
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Chooses and loads banner, native and native-banner ads per screen from the repository config,
 * with a backup network for natives, and reports whether any interstitial is loaded.
 */
class ConfigAds {

    internal var mRepository: CommonAdsDataRepository? = null

    /**
     * hasExistFullAds checks both the primary and the backup interstitial holders.
     */
    private var mInterstitialAds: InterstitialAds? = null
    private var mBackUpInterstitialAds: InterstitialAds? = null

    // Action run when the banner cannot be shown.
    private fun loadBannerAdsOnFail(group: ViewGroup?, onFail: (() -> Unit)?) = {
        try {

            // Errors here are caught and logged, and onFail is then skipped because it is the last
            // step of the try.
            val listAdsSize =
                group?.context?.resources?.getStringArray(R.array.banner_sizes_ads_mediation)
            // maxByOrNull compares the strings alphabetically. A missing or empty array gives
            // null, which does not equal a non-null constant, so the container then stays as it
            // is.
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

    fun loadBannerAds(
        activity: Activity,
        group: ViewGroup?,
        screen: String,
        trackingScreen: String,
        onFail: (() -> Unit)?,
        onDone: (() -> Unit)?
    ) {
        // Because loadBannerAdsOnFail is declared with "= { }", this only builds the fail lambda.
        // Nothing hides or calls back until mLoadFailAction is invoked.
        val mLoadFailAction = loadBannerAdsOnFail(group, onFail)
        TrackingManager.trackingAllAds(
            activity,
            ActionAdsName.BANNER,
            StatusAdsResult.BEFORE_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            "before_load_ads_name"
        )
        // Without a connection the fail action runs at once on the caller's thread, before any
        // coroutine starts.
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
        // GlobalScope is not tied to the activity lifecycle, so this block still runs if the
        // activity finishes first.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // A null repository or an unknown screen gives a null adsItem and ends in the else
                // branch below.
                val dataScreen = mRepository?.getBannerDto(screen)
                // Only the first enabled banner entry is used, and later entries are ignored.
                val adsItem = dataScreen?.adsDetails?.firstOrNull {
                    it.adsType == AdsType.BANNER_AD.value && it.enableAds
                }
                if (adsItem != null && UtilsAds.checkHasLoadAds(activity)) {
                    if (group != null) {
                        val bannerAds = BannerAds(
                            bannerAdsListener(activity,trackingScreen,group,onDone,mLoadFailAction)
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
                            // Views from an earlier banner are cleared before showing, so banners
                            // do not stack.
                            container?.removeAllViews()
                            bannerAds.showBanner(activity, container, screen, adsItem)
                        } catch (e: Exception) {
                            LoggerAds.e("ConfigAds_ loadBannerAds,reinflate shimmer: ${e.stackTraceToString()}")
                        }
                        return@launch
                    }
                } else {
                    // This branch covers both a missing enabled banner entry and checkHasLoadAds
                    // returning false, and both are tracked under one status.
                    TrackingManager.trackingAllAds(
                        activity,
                        ActionAdsName.BANNER,
                        StatusAdsResult.NO_INTERNET_OR_PURCHASED,
                        trackingScreen,
                        ActionWithAds.LOAD_ADS,
                        "before_load_ads_name"
                    )
                    LoggerAds.d("ConfigAds_ loadBannerAds isPurchase or not connect")
                    // The whole group is hidden before the fail action runs, even when the fail
                    // lambda would only hide the inner container.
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

    private fun loadBackupNativeAds(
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
            // The backup network and id come from otherNativeAds, not from the screen's own
            // config.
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
                            backupNativeAdMobListener(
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
                            backupNativeAdManagerListener(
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
                            nativeAdsListener = backupNativeFanListener(
                                currentType, onFail, onDone,
                                ActionAdsName.NATIVE, AdsName.AD_MANAGER.value
                            ),
                            nativeAdsLayoutType
                        )
                    }
                }

                // IronSource and MAX have no native backup path here, so the caller is told to
                // fail straight away.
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

        // The fail action is built on the caller's thread before the coroutine is launched.
        val loadFail = loadNativeFailAction(parent, onFail)

        GlobalScope.launch(Dispatchers.Main) {
            loadNativeAdsCoroutine(
                screen,
                this@ConfigAds,
                activity,
                parent,
                loadFail,
                trackingScreen,
                layoutType,
                onDone
            )
        }
    }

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
            loadNativeBannerAdsCoroutine(
                layoutType,
                activity,
                parent,
                this@ConfigAds,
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
        val currentActivity = WeakReference(activity).get()
        if (currentActivity == null) {
            onFail?.invoke()
            return
        }
        try {
            // The backup network and id come from otherNativeBannerAds. currentId is passed along
            // next to the backup id.
            val backupAds = otherNativeBannerAds
            val idAds = backupAds.idAds
            when (backupAds.adsName) {
                AdsName.AD_MOB.value -> {
                    // Each network needs both a parent and its matching model. If either is null,
                    // no load starts and no callback runs.
                    if (parent != null && mNativeBannerAdmobModel != null) {
                        mNativeBannerAdmobModel.loadNativeAdmob(
                            currentActivity, parent, idAds, currentId,
                            backupNativeBannerAdMobListener(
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
                            backupNativeBannerAdManagerListener(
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
                            backupNativeBannerFanListener(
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

    fun hasExistFullAds(onFail: (() -> Unit)?, onDone: (() -> Unit)?): Boolean {

        // An ad counts as present if IronSource reports ready, or if either holder has a loaded
        // AdMob, Ad Manager, Facebook or ready MAX interstitial.
        val hasAds =
            IronSource.isInterstitialReady() || mInterstitialAds?.objectLoadAdmob != null || mInterstitialAds?.objectLoadFb?.isAdLoaded == true ||
                    mInterstitialAds?.maxInterstitialAd?.isReady == true
                    || mInterstitialAds?.mAdManagerInterstitialAd != null || mBackUpInterstitialAds?.mAdManagerInterstitialAd != null || mBackUpInterstitialAds?.objectLoadAdmob != null || mBackUpInterstitialAds?.objectLoadFb?.isAdLoaded == true
                    || mBackUpInterstitialAds?.maxInterstitialAd?.isReady == true
        // When an ad is present onFail runs, and when none is present onDone runs. The returned
        // value equals hasAds.
        if (hasAds) {
            onFail?.invoke()
        } else {
            onDone?.invoke()
        }
        return hasAds
    }

}
