package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer
import com.meltato.sdk.common.sdk_ads.listener.LoadAdsListener
import com.meltato.sdk.common.sdk_ads.listener.LoadOpenAdsListener
import com.meltato.sdk.common.sdk_ads.listener.ShowOpenAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.CacheDto
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.intertial.InterstitialAds
import com.meltato.sdk.common.sdk_ads.model.open_ads.AppOpenManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.PreferUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

class ConfigAds {

    companion object {
        private lateinit var instance: ConfigAds

        /**
         * Synchronized so concurrent first calls cannot create two instances.
         */
        @Synchronized
        fun getInstance(): ConfigAds {
            if (!::instance.isInitialized) {
                instance = ConfigAds()
            }
            return instance
        }
    }

    var clickAdsDismiss: CommonAdsAction? = null
    var onFullAdsDismiss: CommonAdsAction? = null
    var onSplashAdsDismiss: CommonAdsAction? = null

    //normal value
    private var mFullAdDto: FullAdsDto? = null
    private var mLastTimeShowFullAds: Long = 0L
    private var mLastTimeShowOpenAds: Long = 0L
    private var mNeedToReloadAds: Boolean = false
    private var mEnableAutoReloadFullAds: Boolean = false
    private var mRemoteConfig: FirebaseRemoteConfig? = null
    private var mTimerLoadAds: CountDownTimer? = null


    // for first ads
    private var mIsReadyShowFirstAds: Boolean = false
    private var continueHandleShowFirstAds: Boolean = false


    //object
    private var mInterstitialAds: InterstitialAds? = null
    private var mBackUpInterstitialAds: InterstitialAds? = null
    private var mOpenAdsManager: AppOpenManager? = null


    private fun initInterstitialAds(mContext: Activity) {
        // Returns early so the listener and its retry counter are created only once.
        if (mInterstitialAds != null) return
        // Lives in this listener's closure, so every callback of this one instance shares the
        // count until it is reset on a successful load.
        var countAutoReload = 0

        mInterstitialAds = InterstitialAds.getInstance(
            object : LoadAdsListener {

                private fun onAdsDismiss(param: String) {
                    mFullAdsLoaded = false
                    val fullAdDetail = mFullAdDto?.fullAdsDetails?.firstOrNull {
                        it.screenName == param
                    }
                    if (mNeedToReloadAds)
                        loadFullAds(
                            mContext = mContext,
                            param = fullAdDetail?.screenName ?: param,
                        )
                    // Both timestamps are set before the dismiss callbacks run, so those callbacks
                    // see the new times. Open ad spacing is then counted from this full ad
                    // dismissal.
                    mLastTimeShowFullAds = System.currentTimeMillis()
                    mLastTimeShowOpenAds = mLastTimeShowFullAds
                    // Each callback is cleared right after it runs, so one dismissal fires it at
                    // most once.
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
                    mIsFullADsLoading = false
                    mFullAdsLoaded = true
                    // Set on both load and failure, so the first ad flow never stays waiting on
                    // this interstitial.
                    mIsReadyShowFirstAds = true
                    // A successful load restores the full retry budget for later failures.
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
                    if (
                        (mOtherConfig["enable_auto_reload"] == true) ||
                        (mEnableAutoReloadFullAds &&
                                countAutoReload <= 2 &&
                                param == ScreenAds.START.value || param == ScreenAds.START_CUSTOM.value)
                    ) {
                        countAutoReload += 1
                        loadFullAds(
                            mContext = mContext,
                            param = param,
                            screenAds = ScreenAds.START,
                            isForceLoad = false,
                        )
                    }

                    // After two automatic retries the flag is cleared, so only the
                    // enable_auto_reload remote value can trigger more reloads.
                    if (countAutoReload >= 2) {
                        mEnableAutoReloadFullAds = false
                    }
                    LoggerAds.d("ConfigAds_ getData loadFullAds onAdFailed, $param, countAutoReload=$countAutoReload")
                }

                override fun onAdDismiss(param: String, typeAds: String) {
                    onAdsDismiss(param)

                    LoggerAds.d("ConfigAds_ getData reload: type=$typeAds")
                    LoggerAds.d("ConfigAds_ getData loadFullAds onAdDismiss")
                    LoggerAds.d("ConfigAds_ onAdDismiss: param: =${param}")
                    LoggerAds.d("ConfigAds_ onAdDismiss remote")
                    // clickAdsDismiss runs only for the "remote" and "main" show paths. The name
                    // is then cleared, so a later dismissal from another path does not run it
                    // again.
                    when (nameParamShowAds) {
                        "remote", "main" -> {
                            clickAdsDismiss?.action?.invoke()
                            nameParamShowAds = ""
                        }
                    }
                }

                override fun onAdShowFailed(param: String, typeAds: String) {
                    mIsFullADsLoading = false
                    mFullAdsLoaded = false
                    mIsFullAdsShowingAds = false
                    // Routes a failed show through the dismiss path, so waiting callbacks still
                    // run and the flow continues even though no ad was shown.
                    onAdsDismiss(param)
                    LoggerAds.d("ConfigAds_ getData loadFullAds onAdFailed, $param")
                }

                override fun onAdStartLoad(param: String, typeAds: String, trackingScreen: String) {

                }
            }
        )
    }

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
                            mContext = mContext,
                            param = fullAdDetail?.screenName ?: param,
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
                    // Load results of the backup instance are only logged and never change the
                    // shared loading, loaded or first ad flags.
                    LoggerAds.d("ConfigAds_ getData BackupInterstitialAds onAdLoaded, $param")
                }

                override fun onAdFailed(param: String, typeAds: String, trackingScreen: String) {
                    LoggerAds.d("ConfigAds_ getData BackupInterstitialAds onAdFailed, $param")
                }

                override fun onAdShowFailed(param: String, typeAds: String) {
                    LoggerAds.d("ConfigAds_ getData BackupInterstitialAds onAdFailed, $param")
                    // A failed show still goes through the dismiss path so pending callbacks are
                    // not left hanging.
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

    private fun initOpenAds() {

        // Returns early so the load and show callbacks are registered only once.
        if (mOpenAdsManager != null) return

        mOpenAdsManager = AppOpenManager.getInstance(MyAdsApp().getApplication())
        mOpenAdsManager?.setLoadCallback(
            object : LoadOpenAdsListener {
                override fun onAdsLoaded() {
                    if (firstAdsType == AdsType.OPEN_AD.value) {
                        mTimerLoadAds?.cancel()
                    }
                    mIsReadyShowFirstAds = true
                    LoggerAds.d("ConfigAds_ getData open ads: onAdsLoaded")
                }

                override fun onAdsLoadFail(isActivityForeground: Boolean) {
                    if (firstAdsType == AdsType.OPEN_AD.value) {
                        mTimerLoadAds?.cancel()
                        // Stops the first ad flow only when no open ad is available and the
                        // activity is in the background. A foreground activity keeps it going.
                        if (mOpenAdsManager?.isAdAvailable() != true && !isActivityForeground) {
                            continueHandleShowFirstAds = false
                        }
                        // Unlike onAdsLoaded, a failure marks the first ad ready only when open
                        // ads are the first ad type.
                        mIsReadyShowFirstAds = true
                    }
                    LoggerAds.d("ConfigAds_ getData open ads: onAdsLoadFail")
                }
            }
        )
        mOpenAdsManager?.setShowAdsCallback(
            object : ShowOpenAdsListener {
                override fun onAdsShowed() {
                    LoggerAds.d("ConfigAds_ getData open ads: onAdsShowed")
                }

                override fun onAdsDismiss() {
                    LoggerAds.d("ConfigAds_ getData open ads: onAdsDismiss")
                    // Only a real dismissal updates the open ad time. A failed show leaves it
                    // unchanged but still releases the waiting callbacks.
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

    private fun checkForgeUpdateCache() {
        try {
            // Falls back to false when remote config is not set, so first ads stay enabled.
            val disableAdsShowFirstAds = mRemoteConfig?.getBoolean("disable_show_first_ads") ?: false
            PreferUtils.setIsDisableShowFirstAds(disableAdsShowFirstAds)
        } catch (ex: Exception) {

        }
        try {
            val cacheConfig = mRemoteConfig?.getString("cache_config") ?: ""
            // A blank or missing cache_config never forces a reset, and Gson is not called on it.
            val isForge = if (cacheConfig.isBlank()) {
                false
            } else {
                val cacheDto = Gson().fromJson(
                    cacheConfig,
                    CacheDto::class.java
                )
                val now = PreferUtils.getCacheTime()
                val second = (System.currentTimeMillis() / 1000) - now
                // Reset only when forgeUpdate is set and more than two minutes (120 s) have passed
                // since the stored cache time, which is compared in seconds. For example, stored
                // 1000 and now 1130 gives 130, so it resets; 1100 gives 100, so it does not.
                if (cacheDto.forgeUpdate && (second) > 60 * 2) {
                    PreferUtils.setCacheDto(cacheConfig)
                    // Stores the new config and -1 as the cache time before resetting remote
                    // config.
                    PreferUtils.setCacheTime(-1)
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
}
