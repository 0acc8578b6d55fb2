package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import com.meltato.sdk.common.sdk_ads.listener.LoadAdsListener
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.intertial.InterstitialAds
import com.meltato.sdk.common.sdk_ads.model.rewarded.RewardedAdsControl
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.PreferUtils
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.flurry.android.FlurryConfig
import com.flurry.android.FlurryConfigListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfigAds {
    var mRemoteConfig: FirebaseRemoteConfig? = null
        private set

    private var mRewardedAds: RewardedAdsControl? = null

    private var onRewardedAdsDismiss: CommonAdsAction? = null
    private var onRewardedAdsShowFail: CommonAdsAction? = null

    private var mFullAdDto: FullAdsDto? = null;
    private var mEnableBackupConfig = false;

    private var mFlurryConfig: FlurryConfig? = null
    private var mFlurryLoadTimer: CountDownTimer? = null

    private var mTimerLoadAds: CountDownTimer? = null
    private var onFullAdsDismiss: CommonAdsAction? = null
    private var onSplashAdsDismiss: CommonAdsAction? = null

    var firstLoadAds: (() -> Unit)? = null
    private var mEnableAutoReloadFullAds = false
    private var mInterstitialAds: InterstitialAds? = null
    private var mIsReadyShowFirstAds = false
    private var mNeedToReloadAds = false
    var firstAdsType: String = ""
        private set
    private var continueHandleShowFirstAds = false


    companion object {
        @Synchronized
        fun getInstance(): ConfigAds {
            // Lazily creates the single shared instance. @Synchronized keeps concurrent first
            // calls from making two.
            if (!::instance.isInitialized) {
                instance = ConfigAds()
            }
            return instance
        }
    }




    fun initAdsConfig(
        activity: Activity,
    ) {
        // A blank stored value falls back to OPEN_AD, so firstAdsType is never empty.
        val currentFirstAdsType = PreferUtils.getFirstAdsType(FirstAdsType.OPEN_AD.value)
        firstAdsType = if (currentFirstAdsType.isBlank()) {
            FirstAdsType.OPEN_AD.value
        } else {
            currentFirstAdsType
        }

        // These flags are reset on every call because onFetchError can call initAdsConfig again.
        mIsReadyShowFirstAds = false
        mEnableAutoReloadFullAds = false
        mEnableBackupConfig = false
        mNeedToReloadAds = true
        continueHandleShowFirstAds = true
        // Fallback window of 12000 ms with 1000 ms ticks. If it runs out while offline and no full
        // or open ad is held, the waiting dismiss callbacks are released so the screen is not
        // stuck. It then hands over to the second timer, so the total wait can reach 24 s.
        mFlurryLoadTimer = object : CountDownTimer(12000, 1000) {
            override fun onTick(p0: Long) {
            }

            override fun onFinish() {
                val hasConnectNet = UtilsAds.isConnectionAvailable(activity)
                LoggerAds.d("ConfigAds_ initAdsConfig onFinish hasConnectNet=$hasConnectNet")

                if (!hasConnectNet && !checkExitsFullOrOpenAds()) {
                    if (onFullAdsDismiss != null) {
                        onFullAdsDismiss?.action?.invoke()
                    }
                    onFullAdsDismiss = null

                    if (onSplashAdsDismiss != null) {
                        onSplashAdsDismiss?.action?.invoke()
                    }
                    onSplashAdsDismiss = null
                    mDataHasCache = true
                }
                mEnableBackupConfig = true
                mTimerLoadAds?.start()
            }
        }

        // A second 12 s window, started after the config fetch or the first-ad load. If the first
        // ad is ready by then, only the timers are stopped. Otherwise the dismiss callbacks fire
        // and mIsReadyShowFirstAds is set, so later finishes return early.
        mTimerLoadAds = object : CountDownTimer(12000, 1000) {
            override fun onTick(p0: Long) {
            }

            override fun onFinish() {
                if (mIsReadyShowFirstAds) {
                    cancelAllTimer()
                    return
                }

                // Each callback is invoked and then set to null, so it fires at most once across
                // the timers, the offline check and the exception path.
                if (onFullAdsDismiss != null) {
                    onFullAdsDismiss?.action?.invoke()
                }
                onFullAdsDismiss = null

                if (onSplashAdsDismiss != null) {
                    onSplashAdsDismiss?.action?.invoke()
                }
                onSplashAdsDismiss = null
                mDataHasCache = true
                cancelCountDown()
                mIsReadyShowFirstAds = true
            }
        }

        if (!UtilsAds.isConnectionAvailable(activity) && !checkExitsFullOrOpenAds()) {
            if (onFullAdsDismiss != null) {
                onFullAdsDismiss?.action?.invoke()
            }
            onFullAdsDismiss = null

            if (onSplashAdsDismiss != null) {
                onSplashAdsDismiss?.action?.invoke()
            }
            onSplashAdsDismiss = null
            LoggerAds.d("ConfigAds_ initAdsConfig lost connect")
        } else {
            LoggerAds.d("ConfigAds_ initAdsConfig has connect")
        }
        try {
            initAds(activity)
            var hashCache = false
            val context: Context = activity
            // The timer starts before the cache read and the remote fetch, so the fallback runs
            // even if both stall.
            mFlurryLoadTimer?.start()
            GlobalScope.launch(Dispatchers.Main) {
                // read the cached ads config off the main thread
                withContext(Dispatchers.IO) {
                    try {
                        mFullAdDto = PreferUtils.getKeyToFullAds()
                        hashCache = mFullAdDto != null
                    } catch (exception: Exception) {
                        hashCache = false
                    }
                }

                // This must run before firstLoadAds is invoked below, because it assigns the
                // lambda. When it runs, the lambda clears itself and restarts mTimerLoadAds.
                initActionFirstAds(activity)
                mDataHasCache = hashCache

                // A cached config starts the first ad at once, without waiting for the remote
                // fetch. The Flurry timer is no longer needed then.
                if (hashCache) {
                    mFlurryLoadTimer?.cancel()
                    if (firstLoadAds != null) {
                        firstLoadAds?.invoke()
                        firstLoadAds = null
                    }
                }

                if (mRemoteConfig != null) {
                    val task = mRemoteConfig?.fetchAndActivate()
                    // Binding the listener to the activity ties its lifetime to that activity, as
                    // the Play Services Task API does.
                    task?.addOnCompleteListener(activity) {
                        mFlurryLoadTimer?.cancel()

                        if (it.isSuccessful) {
                            GlobalScope.launch(Dispatchers.Main) {
                                try {
                                    // set status on from remote
                                    PreferUtils.setKeyInterAndNativeAdsStatus(true)
                                    PreferUtils.setKeyBannerAdsStatus(true)
                                    PreferUtils.setKeyInterAdsStatus(true)
                                } catch (_: Exception) {
                                }
                            }

                            TrackingManager.trackingFlowApp(
                                activity,
                                "action_name" to "remote_config_fetch_success",

                                )

                            LoggerAds.d("ConfigAds_ RemoteConfig onFetchSuccess:onFetchConfig=$onFetchConfig, hashCache=$hashCache")
                            // onFetchConfig is shared with the Flurry onFetchNoChange path, so
                            // getData and the load timer start only once, whichever source answers
                            // first.
                            if (onFetchConfig) {
                                LoggerAds.d("ConfigAds_ RemoteConfig onActivateComplete block feting:onFetchConfig=$onFetchConfig, hashCache=$hashCache")
                                return@addOnCompleteListener
                            }
                            // With a cache the first ad was already started from it, so only
                            // checkForgeUpdateCache runs here.
                            if (hashCache) {
                                checkForgeUpdateCache()
                                LoggerAds.d("ConfigAds_ RemoteConfig onActivateComplete block cache:onFetchConfig=$onFetchConfig, hashCache=$hashCache")
                                return@addOnCompleteListener
                            }
                            // Set before launching, so a later callback from the other source sees
                            // it and returns.
                            onFetchConfig = true
                            GlobalScope.launch(Dispatchers.Main) {
                                try{
                                    getData(context)
                                    mTimerLoadAds!!.start()
                                }
                                catch (e: Exception){
                                    LoggerAds.d("RemoteConfig onFetchSuccess getData error: ${e.stackTraceToString()}")
                                }
                            }

                        } else {
                            TrackingManager.trackingFlowApp(
                                activity,
                                "action_name" to "remote_config_fetch_fail",

                                )
                            // A failed Firebase fetch switches to Flurry as the backup config
                            // source.
                            mFlurryConfig?.fetchConfig()
                            mEnableBackupConfig = true

                            LoggerAds.d("ConfigAds_ RemoteConfig fetch fail, ${it.exception?.message}")
                        }
                    }?.addOnFailureListener {
                        // Failure cancels the Flurry timer too, because the Flurry fetch below
                        // takes over the wait.
                        mFlurryLoadTimer?.cancel()
                        mFlurryConfig?.fetchConfig()
                        mEnableBackupConfig = true
                        TrackingManager.trackingFlowApp(
                            activity,
                            "action_name" to "remote_config_fetch_fail",

                            )
                        LoggerAds.d("ConfigAds_ RemoteConfig fetch error: ${it.message}\n$it")
                    }
                }
            }

            mFlurryConfig?.registerListener(object : FlurryConfigListener {
                override fun onFetchSuccess() {
                    mFlurryConfig?.activateConfig()
                }

                override fun onFetchError(isRetrying: Boolean) {
                    LoggerAds.d("ConfigAds_ FlurryConfigListener onFetchError")
                    // Without cached data a Flurry fetch error restarts the whole init. Flags and
                    // timers are rebuilt at the top.
                    if (!mDataHasCache) {
                        initAdsConfig(activity)
                    }
                }

                override fun onActivateComplete(isCache: Boolean) {
                    LoggerAds.d("ConfigAds_ FlurryConfigListener onActivateComplete")
                }

                override fun onFetchNoChange() {
                    mFlurryLoadTimer?.cancel()
                    LoggerAds.d("ConfigAds_ FlurryConfigListener onFetchNoChange")

                    if (onFetchConfig) {
                        LoggerAds.d("ConfigAds_ FlurryConfigListener onFetchNoChange block feting:onFetchConfig=$onFetchConfig, hashCache=$hashCache")
                        return
                    }

                    if (hashCache) {
                        checkForgeUpdateCache()
                        LoggerAds.d("ConfigAds_ FlurryConfigListener onFetchNoChange block cache:onFetchConfig=$onFetchConfig, hashCache=$hashCache")
                        return
                    }

                    onFetchConfig = true
                    GlobalScope.launch(Dispatchers.Main) {
                        try{
                            getData(context)
                            mTimerLoadAds!!.start()
                        }
                        catch (e: Exception){
                            LoggerAds.d("FlurryConfigListener onFetchNoChange getData error: ${e.stackTraceToString()}")
                        }
                    }

                }
            })
        } catch (exception: Exception) {
            // Any exception during setup runs the same offline release and hand-off as a timed-out
            // fallback. The countdown is then cancelled.
            mFlurryLoadTimer?.onFinish()
            cancelCountDown()
            LoggerAds.e("ConfigAds_ RemoteConfig, ${exception.stackTraceToString()}")
        }
    }

    private fun initActionFirstAds(activity: Activity){
        firstLoadAds = {
            firstLoadAds = null
            cancelAllTimer()
            mTimerLoadAds?.start()
            LoggerAds.d("ConfigAds_ getData firstLoadAds")
            // without a full ads config the open ad is loaded first
            val isFirstFullOrOpen =
                if (mFullAdDto == null) AdsType.OPEN_AD.value else firstAdsType
            if (isFirstFullOrOpen == AdsType.FULL_AD.value) {
                // onAdStartLoad clears continueHandleShowFirstAds once the full ad begins loading.
                // onAdLoaded stops the timeouts so they do not release the callbacks.
                mInterstitialAds?.loadFullFirstAds(
                    activity = activity,
                    currentScreen = ScreenAds.START,
                    fullAdDto = mFullAdDto,
                    onAdStartLoad = {
                        continueHandleShowFirstAds = false
                        LoggerAds.d("ConfigAds_ getData firstLoadAds fullAdDto start to load")
                    },
                    onAdLoaded = {
                        LoggerAds.d("ConfigAds_ getData firstLoadAds fullAdDto loaded")
                        cancelAllTimer()
                    },
                    typeAds = "start_app"
                )
            } else {
                loadOpenAds(
                    "start_app"
                )
            }
        }
    }

    private fun initRewardedAds(activity: Activity) {
        // The rewarded control and its listener are created only once. Later calls keep the first
        // activity captured here.
        if (mRewardedAds != null) return
        mRewardedAds = RewardedAdsControl.getInstance(object : LoadAdsListener {
            override fun onAdStartLoad(param: String, typeAds :String, trackingScreen: String) {

            }

            override fun onAdLoaded(param: String, typeAds :String, trackingScreen: String) {
                LoggerAds.d("ConfigAds_ RewardAdLoaded")
            }

            override fun onAdFailed(param: String, typeAds :String, trackingScreen: String) {
                LoggerAds.d("ConfigAds_ RewardAdFailed")
            }

            override fun onAdShowFailed(param: String, typeAds :String) {
                if (onRewardedAdsShowFail != null) {
                    onRewardedAdsShowFail?.action?.invoke()
                }
            }

            override fun onAdDismiss(param: String, typeAds :String) {
                if (onRewardedAdsDismiss != null) {
                    onRewardedAdsDismiss?.action?.invoke()
                }
                // After a dismiss the next rewarded ad is loaded for "home", but only when
                // reloading is enabled.
                if (mEnableReloadRewardedAds) {
                    loadRewardedAds(activity, "home")
                }
            }
        })
    }
}
