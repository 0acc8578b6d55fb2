/*
 * Loads one native ad for a screen. It reads the screen's banner config, takes the first enabled
 * native entry, and sends it to the AdMob, Ad Manager, FAN or MAX loader according to its network
 * name. Each loader gets a listener that calls callbackDone on success and falls back to
 * loadBackupNativeAds on failure. A shimmer placeholder is started first. A missing entry, a
 * failed UtilsAds.checkHasLoadAds check, or a thrown exception ends in loadFailAction instead.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeAM
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeAdsModManager
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeFan
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeMAX
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * screen selects the config; trackingScreen only labels tracking and listener events. If viewGroup
 * is null while an ad entry exists, the let block is skipped and neither loadFailAction nor
 * callbackDone is invoked.
 */
internal suspend fun ConfigAds.runLoadNativeAds(
    screen: String,
    activity: Activity,
    viewGroup: ViewGroup?,
    loadFailAction: () -> Unit,
    trackingScreen: String,
    layoutType: AdsLayoutType,
    callbackDone: (() -> Unit)?
) {
    // Only exceptions thrown directly in this body are caught; listener callbacks that run after
    // this function returns are outside this try.
    try {
        // All four loaders are built up front with the same screen, because AdMob, Ad Manager and
        // FAN are later handed to loadBackupNativeAds together; nativeMAX is not passed there.
        val nativeAM = NativeAM().apply {
            this.screen = screen
        }
        val nativeAdsModManager = NativeAdsModManager().apply {
            this.screen = screen
        }
        val nativeFan = NativeFan().apply {
            this.screen = screen
        }
        val nativeMAX = NativeMAX().apply {
            this.screen = screen
        }

        // Launched without awaiting, so the shimmer may appear after the config lookup below has
        // already started; a fail action such as LoadNativeAdsFailAction hides it again.
        GlobalScope.launch(Dispatchers.Main) {
            val view = viewGroup?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
            view?.visibility = View.VISIBLE
            view?.startShimmer()
        }
        // A null mRepository or a missing banner config leaves idAds null, which leads to
        // loadFailAction.
        val bannerDto = mRepository?.getBannerDto(screenName = screen)
        // The order of adsDetails sets priority: for entries [banner enabled, native disabled,
        // native enabled on MAX], the MAX entry is chosen.
        val idAds = bannerDto?.adsDetails?.firstOrNull { item ->
            item.adsType == AdsType.NATIVE_AD.value && item.enableAds
        }
        // When either check fails, the fail action runs at once, with no tracking and no backup
        // attempt.
        if (UtilsAds.checkHasLoadAds(activity) && idAds != null) {
            // `it` is the non-null container and is what the backup loader receives.
            viewGroup?.let {
                // The network is chosen by comparing the entry's adsName string with each AdsName
                // value; only this AdMob branch records a START_LOAD tracking event here.
                if (idAds.adsName == AdsName.AD_MOB.value) {
                    // Tracked before initAdMob so the start is recorded ahead of any load result.
                    TrackingManager.trackingAllAds(
                        activity,
                        actionName = ActionAdsName.NATIVE,
                        statusResult = StatusAdsResult.START_LOAD,
                        screen = trackingScreen,
                        actionWithAds = ActionWithAds.LOAD_ADS,
                        type = AdsName.AD_MOB.value
                    )
                    nativeAM.initAdMob(
                        activity,
                        viewGroup,
                        idAds.idAds,
                        layoutType,
                        object :
                            AdsEventListener(trackingScreen, ActionAdsName.NATIVE, AdsName.AD_MOB.value) {
                            // super runs first to keep the base listener's handling, and then the
                            // backup chain takes over with the same fail and done callbacks.
                            override fun onAdFailedToLoad(
                                action: String,
                                typeAds: String,
                                group: ViewGroup?,
                                loadAdError: LoadAdError?
                            ) {
                                super.onAdFailedToLoad(action, typeAds, group, loadAdError)
                                // Qualified with the function's receiver because inside the object
                                // expression `this` refers to the listener, not to ConfigAds.
                                this@runLoadNativeAds.loadBackupNativeAds(
                                    activity, it, layoutType, nativeAM, nativeAdsModManager,
                                    trackingScreen, nativeFan, { loadFailAction.invoke() }, callbackDone
                                )
                            }

                            // callbackDone is optional, and success needs no further action here.
                            override fun onAdLoaded(action: String, typeAds: String, group: ViewGroup?) {
                                super.onAdLoaded(action, typeAds, group)
                                callbackDone?.invoke()
                            }
                        }
                    )
                } else if (idAds.adsName == AdsName.AD_MANAGER.value) {
                    // Same listener pattern as AdMob, but no START_LOAD tracking call is made
                    // before loading.
                    nativeAdsModManager.initAdManager(
                        activity,
                        viewGroup,
                        idAds.idAds,
                        layoutType,
                        object :
                            AdsEventListener(trackingScreen, ActionAdsName.NATIVE, AdsName.AD_MANAGER.value) {
                            override fun onAdFailedToLoad(
                                action: String,
                                typeAds: String,
                                group: ViewGroup?,
                                loadAdError: LoadAdError?
                            ) {
                                super.onAdFailedToLoad(action, typeAds, group, loadAdError)
                                this@runLoadNativeAds.loadBackupNativeAds(
                                    activity, it, layoutType, nativeAM, nativeAdsModManager,
                                    trackingScreen, nativeFan, { loadFailAction.invoke() }, callbackDone
                                )
                            }

                            override fun onAdLoaded(action: String, typeAds: String, group: ViewGroup?) {
                                super.onAdLoaded(action, typeAds, group)
                                callbackDone?.invoke()
                            }
                        }
                    )
                } else if (idAds.adsName == AdsName.AD_FAN.value) {
                    // The FAN loader takes the container before the activity and receives
                    // layoutType as its last argument.
                    nativeFan.loadNativeFanFragment(
                        viewGroup,
                        activity,
                        idAds.idAds,
                        object :
                            AdsEventListener(trackingScreen, ActionAdsName.NATIVE, AdsName.AD_FAN.value) {
                            override fun onAdFailedToLoad(
                                action: String,
                                typeAds: String,
                                group: ViewGroup?,
                                loadAdError: LoadAdError?
                            ) {
                                super.onAdFailedToLoad(action, typeAds, group, loadAdError)
                                this@runLoadNativeAds.loadBackupNativeAds(
                                    activity, it, layoutType, nativeAM, nativeAdsModManager,
                                    trackingScreen, nativeFan, { loadFailAction.invoke() }, callbackDone
                                )
                            }

                            override fun onAdLoaded(action: String, typeAds: String, group: ViewGroup?) {
                                super.onAdLoaded(action, typeAds, group)
                                callbackDone?.invoke()
                            }
                        },
                        layoutType
                    )
                } else if (idAds.adsName == AdsName.AD_MAX.value) {
                    // Named arguments are used here, and no layoutType is passed to the MAX
                    // loader.
                    nativeMAX.initAds(
                        activity,
                        parentView = viewGroup,
                        adsID = idAds.idAds,
                        listener = object :
                            AdsEventListener(trackingScreen, ActionAdsName.NATIVE, AdsName.AD_MAX.value) {
                            override fun onAdFailedToLoad(
                                action: String,
                                typeAds: String,
                                group: ViewGroup?,
                                loadAdError: LoadAdError?
                            ) {
                                super.onAdFailedToLoad(
                                    action,
                                    typeAds,
                                    group,
                                    loadAdError
                                )
                                this@runLoadNativeAds.loadBackupNativeAds(
                                    activity, it, layoutType, nativeAM, nativeAdsModManager,
                                    trackingScreen, nativeFan, { loadFailAction.invoke() }, callbackDone
                                )
                            }

                            override fun onAdLoaded(
                                action: String,
                                typeAds: String,
                                group: ViewGroup?
                            ) {
                                super.onAdLoaded(action, typeAds, group)
                                callbackDone?.invoke()
                            }
                        }
                    )
                } else {
                    // An unrecognised network name skips the primary load and goes straight to the
                    // backup chain; here the implicit receiver is already ConfigAds, so no
                    // qualifier is needed.
                    loadBackupNativeAds(
                        activity, it, layoutType, nativeAM, nativeAdsModManager,
                        trackingScreen, nativeFan, { loadFailAction.invoke() }, callbackDone
                    )
                }
            }
        } else {
            // callbackDone is not called on this path, only the fail action.
            loadFailAction.invoke()
        }
    } catch (e: Exception) {
        // A null message is logged as the text "null", because Kotlin's toString on null returns
        // that.
        LoggerAds.d(e.message.toString())
        // Runs even if the shimmer was already started, so the fail action is left to clean up the
        // view.
        loadFailAction.invoke()
    }
}
