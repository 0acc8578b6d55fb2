/*
 * A singleton object that turns the app's calls into coroutines and returns at once. sdkScope runs
 * loading, showing and start-up work on background threads; mConfigUiScope runs the splash,
 * context set-up and consent form on the main thread. Start-up is initConfig, then initAdsConfig
 * from the first activity. loadSplashScreenAdCore reads the firstAdsType that prepareFirstAd sets,
 * so the first ad's format is right only after that has run. Remote config, resume-ad activities
 * and the attribution listener are shared state that the rest of the SDK reads back through this
 * object.
 */
package com.dortalor.android.sdk

import android.app.Activity
import android.content.Context
import com.dortalor.android.firebase_sdk.IKFirebaseRemote
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.data.dto.pub.SDKNetworkType
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.keep.OnUserAttributionChangedListener
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener
import com.dortalor.android.sdk.listener.pub.IKRemoteConfigCallback
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.google.android.ump.UserMessagingPlatform
import com.google.ik_sdk.ad.OpenAdController
import com.google.ik_sdk.ads3.AdLoadManager
import com.google.ik_sdk.ads3.selectBestDisplayAd
import com.google.ik_sdk.ads4.RewardAdLoader
import com.google.ik_sdk.ads5.initAdNetworks
import com.google.ik_sdk.binder.LoadDisplayAdViewListenerWrapper
import com.google.ik_sdk.binder.ShowAdFailHandler
import com.google.ik_sdk.binder.ShowFirstAdCoroutine
import com.google.ik_sdk.binder.SplashAdLoadAndShow
import com.google.ik_sdk.binder.appOpenAdCoroutine
import com.google.ik_sdk.binder.splashConsentFlow
import com.google.ik_sdk.config.AdLoadController
import com.google.ik_sdk.config.ContextInitCoroutine
import com.google.ik_sdk.config.LoadAdListenerWrapper
import com.google.ik_sdk.config.RemoteConfigListener
import com.google.ik_sdk.config.RemoteConfigManager
import com.google.ik_sdk.config.RewardedEnabler
import com.google.ik_sdk.config.ShowFullAdsAction2
import com.google.ik_sdk.config.ShowFullAdsTask
import com.google.ik_sdk.config2.ActivityLockRegistry
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.interstitial.InterstitialLoader
import com.google.ik_sdk.session.AdShowCallback
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The SDK's entry point for the app: start-up, remote config, the splash ad and the other calls
 * the app makes; the engine reaches its shared state through it too.
 */
object IKSdkController : AdLoadController() {
    /**
     * SupervisorJob means one failed child coroutine does not cancel the scope or its other work.
     */
    val sdkScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Main-thread scope for work that touches views or activities; it is also a supervisor, so one
     * failure leaves the rest running.
     */
    val mConfigUiScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** Completes once the first ad's load has been requested; the splash countdown waits for it. */
    val loadCompletionSignal = CompletableDeferred<Unit>()

    /** Set from the first-ad config: no ad at start. */
    var disableFirstAd: Boolean = false

    /** Activities over which a resume ad may show, and whether resume ads show at all. */
    val enableShowResumeAdActivities = CopyOnWriteArrayList<Class<*>>()
    /**
     * Only setEnableShowResumeAds can change this, because the setter is private.
     */
    var mEnableShowResumeAds: Boolean = false
        private set

    var attributionChangedListener: OnUserAttributionChangedListener? = null
        private set

    fun initConfig(context: Context) {
        // The three launches run concurrently; nothing orders network start-up before the context
        // set-up or the other way round.
        sdkScope.launch { MobileAdsInitializer.initialize() }
        sdkScope.launch { initAdNetworks(context) }
        mConfigUiScope.launch { ContextInitCoroutine(context)() }
    }

    /** Runs once, from the first activity created: ad preloads and the rewarded switch. */
    fun initAdsConfig(activity: Activity, enableRewarded: Boolean) {
        // this@IKSdkController is needed because inside launch, this means the coroutine scope.
        sdkScope.launch { RewardedEnabler(this@IKSdkController, activity, enableRewarded).enable() }
    }

    fun addActivityEnableShowResumeAd(vararg activity: Class<*>) {
        // CopyOnWriteArrayList lets ad code read the list while this adds to it; adding a class
        // twice keeps two entries.
        enableShowResumeAdActivities.addAll(activity)
    }

    fun setEnableShowResumeAds(enable: Boolean) {
        mEnableShowResumeAds = enable
    }

    fun setOnAttributionChangedListener(listener: OnUserAttributionChangedListener) {
        attributionChangedListener = listener
    }

    fun setOnRemoteConfigDataListener(callback: IKRemoteConfigCallback) {
        RemoteConfigManager.remoteCallback = callback
    }

    fun getRemoteConfigData(): HashMap<String, IKRemoteConfigValue> = RemoteConfigManager.cache

    fun fetchNewRemoteConfigData(callback: IKRemoteConfigCallback) {
        // A fetch asked for here reports to its own callback only, not again to the start's listener.
        IKFirebaseRemote.removeCompleteListener(RemoteConfigManager.fetchListener)
        // The old start listener is removed and the new one added before the fetch is launched, so
        // the result cannot arrive with no listener in place.
        IKFirebaseRemote.addCompleteListener(RemoteConfigListener(this, callback))
        // Only a thrown fetch reaches onFail here; a fetch that completes reports through the
        // RemoteConfigListener added above.
        sdkScope.launch { runCatching { IKFirebaseRemote.fetchRemoteData() }.onFailure { callback.onFail() } }
    }

    fun preloadNativeAd(screen: String, listener: IKLoadAdListener?) {
        AdLoadManager.instance.loadAd(screen, LoadAdListenerWrapper(this, listener))
    }

    fun loadNativeDisplayAd(screen: String, listener: IKLoadDisplayAdViewListener) {
        // Selection runs on the ad manager's own scope on a background thread, starting from a
        // fresh empty list on every call.
        AdLoadManager.instance.scope.launch(Dispatchers.Default) {
            selectBestDisplayAd(ArrayList(), screen, LoadDisplayAdViewListenerWrapper(listener))
        }
    }

    suspend fun isRewardAdReadyAsync(): Boolean = RewardAdLoader.isAvailable(false)

    /**
     * The Job is returned so the caller can cancel the splash flow, for example when the splash
     * screen closes early.
     */
    fun loadAndShowSplashScreenAd(activity: Activity, listener: IKShowAdListener): Job =
        mConfigUiScope.launch { SplashAdLoadAndShow(activity, listener).run() }

    fun loadSplashScreenAd(activity: Activity, listener: IKLoadAdListener?) {
        sdkScope.launch { splashConsentFlow(sdkScope, activity, listener, activity) }
    }

    /** Requests the first ad in its configured format, then lets the splash countdown start. */
    fun loadSplashScreenAdCore(listener: IKLoadAdListener?) {
        // Only the OPEN format gets an open ad; every other value, including an unknown one, goes
        // to the interstitial loader.
        if (firstAdsType == IKAdFormat.OPEN.value) {
            OpenAdController.instance.loadAd("start", LoadAdListenerWrapper(this, listener))
        } else {
            InterstitialLoader.loadAd("start", LoadAdListenerWrapper(this, listener))
        }
        // Completed right after the load is requested, not when it finishes, so the splash
        // countdown never waits for the network. A CompletableDeferred completes once; later calls
        // leave it as it is.
        loadCompletionSignal.complete(Unit)
    }

    suspend fun showSplashScreenAd(activity: Activity, listener: IKShowAdListener): Any? {
        // Taken before anything runs, so the fail handler and the show coroutine measure elapsed
        // time from the same moment.
        val startTime = System.currentTimeMillis()
        // Ref holders let the fail handler and the show coroutine share one Job slot and one
        // callback slot that either side can fill later.
        val showJob = Ref.ObjectRef<Job?>()
        val resultCallback = Ref.ObjectRef<Function1<IKAdError, Unit>?>()
        // The fail handler is put in place before the show coroutine starts, so an early failure
        // already has a handler.
        resultCallback.element = ShowAdFailHandler(listener, showJob, startTime)
        return ShowFirstAdCoroutine(resultCallback, activity, listener, showJob, startTime)
    }

    /** Reads the first-ad config: its format and whether it is turned off. */
    suspend fun prepareFirstAd() {
        // With no repository or no first-ad entry, the format falls back to OPEN and the first ad
        // stays on.
        val firstAd = getAdDataRepository()?.getFirstAdDto()
        firstAdsType = firstAd?.adFormat ?: IKAdFormat.OPEN.value
        // Compared with true, so a null disableAd counts as false.
        disableFirstAd = firstAd?.disableAd == true
    }

    fun runningShowFirstAd(activity: Activity, callback: AdShowCallback, forceLoad: Boolean) {
        // Launched on sdkScope; the caller returns at once and hears the outcome only through
        // callback.
        sdkScope.launch { appOpenAdCoroutine(forceLoad, activity, callback) }
    }

    fun showAppOpenAdCore(activity: Activity, screen: String, callback: AdShowCallback) {
        sdkScope.launch { ShowFullAdsTask(callback, screen, this@IKSdkController, activity) }
    }

    fun showInterstitialAdCore(activity: Activity, screen: String, withLoading: Boolean, callback: AdShowCallback) {
        sdkScope.launch { ShowFullAdsAction2(callback, screen, this@IKSdkController, activity, withLoading)() }
    }

    /** A configured time when it is at least [min], else [default]. */
    fun getTimeOut(value: Long, default: Long, min: Long): Long = if (value >= min) value else default

    fun reloadNetworkState(context: Context) {
        // The type is read first because the connected flag below is derived from it; any type
        // other than NotConnect counts as connected.
        ActivityLockRegistry.networkType = PremiumChecker.networkType(context)
        ActivityLockRegistry.isConnected = ActivityLockRegistry.networkType != SDKNetworkType.NotConnect
    }

    fun requestCMPForm(activity: Activity?) {
        // With no activity there is nothing to show the form over, so the call does nothing.
        if (activity == null) return
        mConfigUiScope.launch {
            // The consent library shows its form only when consent is still required; the callback
            // gets its error, or null when the form closed without one.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                TraceLog.d("cmp", "form closed error=${it?.message}")
            }
        }
    }

    /** Logs [message] with the time since [startTime] and returns that time. */
    fun logAdEvent(message: String, startTime: Long): Long {
        // Milliseconds since startTime: a start 1500 ms ago logs and returns 1500.
        val elapsed = System.currentTimeMillis() - startTime
        TraceLog.d("IKSdkController_", "$message time=$elapsed")
        return elapsed
    }

    fun sendTrack(event: String, time: Long, position: Int, action: String, adUnit: String, error: IKAdError?) {
        // Every value goes out as a string; with no error, or an error without a code, error_code
        // is the empty string.
        AdEvents.logEvent(
            event,
            "time" to time.toString(),
            "position" to position.toString(),
            "action" to action,
            "ad_unit" to adUnit,
            "error_code" to (error?.code?.toString() ?: "")
        )
    }
}
