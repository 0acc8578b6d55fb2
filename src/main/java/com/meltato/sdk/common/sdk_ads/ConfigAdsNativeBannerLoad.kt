/*
 * Loads a native banner ad into a container for one screen, choosing the ad network from the first
 * enabled native-banner entry in that screen's repository config. A shimmer placeholder is posted
 * to the main looper first. Then fresh AdMob, Ad Manager and FAN loaders are created, and only the
 * one matching the config's adsName is used. Each loader reports through an AdsEventListener. On
 * success, callbackLoadSuccess runs and the loaded ad may be kept in mNativeAdsMobExit. On
 * failure, all three loaders and both callbacks go to loadBackupNativeBannerAds. When loading is
 * not allowed, no config matches, or an exception is thrown, the container is hidden and callback
 * runs.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.native_ads.NBannerAM
import com.meltato.sdk.common.sdk_ads.model.native_ads.NBannerAdsManager
import com.meltato.sdk.common.sdk_ads.model.native_ads.NBannerFan
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.LoadAdError

/**
 * activity only supplies resources for dimensions, while context is the Activity given to
 * checkHasLoadAds and to every loader. screen picks the repository config and is compared with
 * mExitScreenGetNativeAds, while trackingScreen only reaches the listeners and the backup loader.
 */
internal suspend fun ConfigAds.loadNativeBannerAdsLoad(
    layoutType: AdsLayoutType,
    activity: Activity,
    viewGroup: ViewGroup?,
    screen: String,
    context: Activity,
    callback: (() -> Unit)?,
    trackingScreen: String,
    callbackLoadSuccess: (() -> Unit)?
) {
    try {
        val mainHandler = Handler(Looper.getMainLooper())
        // Posting makes the shimmer start on the main thread whichever thread runs this function.
        // It runs later, possibly after the checks below have already hidden the container.
        mainHandler.post {
            viewGroup?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                ?.startShimmer()
        }
        // Dimensions for the normal layout are read but not applied to the view
        var mediaSize = 0
        var mediaMarginVertical = 0
        var mediaMarginHorizontal = 0
        if (layoutType == AdsLayoutType.NORMAL_LAYOUT) {
            mediaSize = activity.resources?.getDimensionPixelOffset(R.dimen._2sdp) ?: 0
            mediaMarginVertical =
                activity.resources?.getDimensionPixelOffset(R.dimen._1sdp) ?: 0
            mediaMarginHorizontal = mediaMarginVertical
        }
        // New loader instances are made on every call. The same three are passed to the backup
        // path, and the success handlers read mCurrentNativeAd from them.
        val nBannerAM = NBannerAM()
        val nBannerFan = NBannerFan()
        val nBannerAd = NBannerAdsManager()

        // A null repository, or a screen with no config, gives null here, which makes adsConfig
        // null and ends at the early return below.
        val dataDto = mRepository?.getBannerDto(screen)
        val listAdsConfig = dataDto?.adsDetails
        // Only the first entry that is both a NATIVE_BANNER_AD and enabled is taken; later
        // matching entries are not looked at here.
        val adsConfig: AdsDetail? = listAdsConfig?.firstOrNull { ads ->
            ads.adsType == AdsType.NATIVE_BANNER_AD.value && ads.enableAds
        }
        // When ad loading is not allowed for this context or no usable entry exists, the container
        // collapses and completion is signalled without any load.
        if (!UtilsAds.checkHasLoadAds(context) || adsConfig == null) {
            viewGroup?.visibility = View.GONE
            callback?.invoke()
            return
        }

        // With a null container no loader runs and neither callback is invoked.
        if (viewGroup != null) {
            if (adsConfig.adsName == AdsName.AD_MOB.value) {
                nBannerAM.loadNativeAdmob(
                    context,
                    viewGroup,
                    adsConfig.idAds,
                    screen,
                    object : AdsEventListener(
                        trackingScreen,
                        ActionAdsName.NATIVE,
                        AdsName.AD_MOB.value
                    ) {
                        override fun onAdFailedToLoad(
                            param: String,
                            typeAds: String,
                            adGroup: ViewGroup?,
                            error: LoadAdError?
                        ) {
                            super.onAdFailedToLoad(param, typeAds, adGroup, error)
                            // callback is wrapped in a non-null lambda, so the backup path can
                            // always call it; when callback is null the call does nothing.
                            loadBackupNativeBannerAds(
                                context,
                                viewGroup,
                                nBannerAM,
                                nBannerFan,
                                nBannerAd,
                                trackingScreen,
                                screen,
                                layoutType,
                                { callback?.invoke() },
                                callbackLoadSuccess
                            )
                        }

                        override fun onAdLoaded(
                            param: String,
                            typeAds: String,
                            adGroup: ViewGroup?
                        ) {
                            super.onAdLoaded(param, typeAds, adGroup)
                            callbackLoadSuccess?.invoke()
                            // && binds tighter than ||, so this reads (ad present && this is the
                            // exit screen) || nothing stored yet. For example, with
                            // mNativeAdsMobExit null on a non-exit screen, the current ad is
                            // stored, even if it is null.
                            if (nBannerAM.mCurrentNativeAd != null && screen == mExitScreenGetNativeAds  || mNativeAdsMobExit == null) {
                                mNativeAdsMobExit = nBannerAM.mCurrentNativeAd
                            }
                        }
                    },
                    layoutType
                )
            } else if (adsConfig.adsName == AdsName.AD_MANAGER.value) {
                // Unlike the AdMob branch, layoutType is not passed to this loader.
                nBannerAd.loadNativeAds(
                    context,
                    viewGroup,
                    adsConfig.idAds,
                    screen,
                    object : AdsEventListener(
                        trackingScreen,
                        ActionAdsName.NATIVE,
                        AdsName.AD_MANAGER.value
                    ) {
                        override fun onAdFailedToLoad(
                            param: String,
                            typeAds: String,
                            adGroup: ViewGroup?,
                            error: LoadAdError?
                        ) {
                            super.onAdFailedToLoad(param, typeAds, adGroup, error)
                            loadBackupNativeBannerAds(
                                context,
                                viewGroup,
                                nBannerAM,
                                nBannerFan,
                                nBannerAd,
                                trackingScreen,
                                screen,
                                layoutType,
                                { callback?.invoke() },
                                callbackLoadSuccess
                            )
                        }

                        override fun onAdLoaded(
                            param: String,
                            typeAds: String,
                            adGroup: ViewGroup?
                        ) {
                            super.onAdLoaded(param, typeAds, adGroup)
                            callbackLoadSuccess?.invoke()
                            // The grouping is the same as in the AdMob branch: a null stored exit
                            // ad alone is enough for it to be overwritten.
                            if (nBannerAd.mCurrentNativeAd != null
                                && screen == mExitScreenGetNativeAds
                                || mNativeAdsMobExit == null
                            ) {
                                mNativeAdsMobExit = nBannerAd.mCurrentNativeAd
                            }
                        }
                    }
                )
            } else if (adsConfig.adsName == AdsName.AD_FAN.value) {
                nBannerFan.loadNativeFan(
                    context,
                    viewGroup,
                    adsConfig.idAds,
                    screen,
                    object : AdsEventListener(
                        trackingScreen,
                        ActionAdsName.NATIVE,
                        AdsName.AD_FAN.value
                    ) {
                        override fun onAdFailedToLoad(
                            param: String,
                            typeAds: String,
                            adGroup: ViewGroup?,
                            error: LoadAdError?
                        ) {
                            super.onAdFailedToLoad(param, typeAds, adGroup, error)
                            loadBackupNativeBannerAds(
                                context,
                                viewGroup,
                                nBannerAM,
                                nBannerFan,
                                nBannerAd,
                                trackingScreen,
                                screen,
                                layoutType,
                                { callback?.invoke() },
                                callbackLoadSuccess
                            )
                        }

                        override fun onAdLoaded(
                            param: String,
                            typeAds: String,
                            adGroup: ViewGroup?
                        ) {
                            super.onAdLoaded(param, typeAds, adGroup)
                            // This branch does not update mNativeAdsMobExit.
                            callbackLoadSuccess?.invoke()

                        }
                    }
                )
            } else  {
                // An adsName that matches none of the three networks goes straight to the backup
                // path.
                loadBackupNativeBannerAds(
                    context,
                    viewGroup,
                    nBannerAM,
                    nBannerFan,
                    nBannerAd,
                    trackingScreen,
                    screen,
                    layoutType,
                    { callback?.invoke() },
                    callbackLoadSuccess
                )
            }
        }
    } catch (e: Exception) {
        // A null message is logged as the text "null". Exceptions thrown inside listener callbacks
        // that run after this function returns are not caught here.
        LoggerAds.d(e.message.toString())
        viewGroup?.visibility = View.GONE
        callback?.invoke()
    }
}
