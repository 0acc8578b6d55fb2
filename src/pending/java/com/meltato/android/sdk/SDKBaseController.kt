/*
 * Gates and dispatches ad requests for open, interstitial, rewarded and native formats, and runs
 * the first-open ad flow together with the UMP consent check. The public show paths check their
 * preconditions in a fixed order. For most failures they report an SDKErrorCode through
 * onAdsShowFail and send an "ikshowad_track" event; otherwise they launch a coroutine object in
 * mConfigUiScope or getAdsScope() that does the actual work. showFirstOpenAppAds reads two stored
 * flags to decide whether consent must be handled before startFirstOpenFlow sets up timeouts,
 * callbacks and a countdown that all share Ref holders. The loading-dialog fields are shared by
 * showDialogLoading and closeDialogLoading, and the companion keeps the shared instance and the
 * consent callbacks.
 */
package com.meltato.android.sdk

import android.app.Activity
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import com.bmik.android.sdk.dialogs.SDKDialogLoading
import com.bmik.android.sdk.listener.CommonAdsListener
import com.bmik.android.sdk.listener.CommonAdsListenerAdapter
import com.bmik.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.bmik.android.sdk.listener.CustomSDKRewardedAdsListener
import com.bmik.android.sdk.listener.SDKDialogLoadingCallback
import com.bmik.android.sdk.listener.ShowOpenAdsListener
import com.bmik.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.FirstAdsType
import com.meltato.android.sdk.model.dto.FullAdsDetails
import com.meltato.android.sdk.model.dto.SDKErrorCode
import com.meltato.android.sdk.model.dto.ScreenAds
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.model.dto.TrackingEventName
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.sdk_bmik.AdsFlagHelper
import com.google.sdk_bmik.AdsLogger
import com.google.sdk_bmik.AdsSessionHelper
import com.google.sdk_bmik.AppConfigHolder
import com.google.sdk_bmik.AppConfigProvider
import com.google.sdk_bmik.AppLifecycleState
import com.google.sdk_bmik.BaseAdsController
import com.google.sdk_bmik.BannerAdsCallback
import com.google.sdk_bmik.CheckFirstAdsCoroutine
import com.google.sdk_bmik.CmpCheckCoroutine
import com.google.sdk_bmik.CmpResultCallback
import com.google.sdk_bmik.DefaultFirstOpenCoroutine
import com.google.sdk_bmik.DialogFallbackCallback
import com.google.sdk_bmik.FirstOpenAdsCallback
import com.google.sdk_bmik.FirstOpenAdsListener
import com.google.sdk_bmik.FirstOpenAdsRunnable
import com.google.sdk_bmik.FirstOpenCountDownTimer
import com.google.sdk_bmik.FirstOpenFallbackCoroutine
import com.google.sdk_bmik.FirstOpenFormCallback
import com.google.sdk_bmik.FirstOpenReloadCoroutine
import com.google.sdk_bmik.FirstOpenTimeoutCallback
import com.google.sdk_bmik.FirstOpenTimerCallback
import com.google.sdk_bmik.FirstOpenTracker
import com.google.sdk_bmik.LoadOpenAdsCoroutine
import com.google.sdk_bmik.NativeExitAdsCoroutine
import com.google.sdk_bmik.PrefsHelper
import com.google.sdk_bmik.PreloadFirstAdsCoroutine
import com.google.sdk_bmik.ResetFlagCallback
import com.google.sdk_bmik.RewardedAdsCallback
import com.google.sdk_bmik.RewardedAdsCoroutine
import com.google.sdk_bmik.ShowFirstAdsCoroutine
import com.google.sdk_bmik.ShowFullAdsCoroutine
import com.google.sdk_bmik.ShowRewardedAdsCoroutine
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Extends BaseAdsController, whose scopes, ad-controller getters, resetAdsState and last-show time
 * are used throughout; the shared instance comes from getInstance().
 */
class SDKBaseController : BaseAdsController() {

    /**
     * Set through setDialogLoadingCallback; receives onShow when a loading dialog is shown and
     * onClose from closeDialogLoading.
     */
    private var dialogLoadingCallback: SDKDialogLoadingCallback? = null

    /**
     * False means showDialogLoading only runs the caller's callbacks; true means it shows the
     * built-in SDKDialogLoading fragment.
     */
    private var enableDefaultDialog: Boolean = false

    /**
     * Captured in showDialogLoading from the most recently tracked activity; it becomes null when
     * that activity is not an AppCompatActivity, and then the dialog cannot be shown.
     */
    private var activity: AppCompatActivity? = null

    /**
     * Overwritten with the iCallback of each showDialogLoading call, including null.
     */
    private var dialogLoadingFunction: (() -> Unit)? = null

    /**
     * Becomes true through onOpenAdsLoadFail and is cleared at the start of every
     * startFirstOpenFlow call, so it only reflects failures since the current first-open attempt
     * began.
     */
    var mOnOpenAdsLoadFail: Boolean = false
        private set

    /**
     * Chooses between two coroutines. When the configured first ad type is not the open ad, the
     * call is not a custom start and an interstitial is already ready, ShowFirstAdsCoroutine is
     * launched directly. Every other case is tracked as a first-ads event and handed to
     * CheckFirstAdsCoroutine on the main dispatcher. For example, with an interstitial ready and
     * isStartCustomAds true, the second path runs anyway.
     */
    fun checkShowFirstOpenAds(
        activity: Activity,
        adsListener: CommonAdsListener,
        isStartCustomAds: Boolean = false,
        isSpecialCase: Boolean = false,
    ) {
        // The readiness check comes last in the && chain, so it is only evaluated when the first
        // two conditions already hold.
        if (getFirstAdsType() != FirstAdsType.OPEN_AD.value && !isStartCustomAds && isInterstitialAdReady(null, null)) {
            AdsLogger.log("CoreController_ checkShowFullAds1")
            mConfigUiScope.launch {
                ShowFirstAdsCoroutine(this@SDKBaseController, activity, adsListener)
            }
            return
        }
        // This event is sent only on the second path, never when ShowFirstAdsCoroutine was
        // launched above.
        SDKTrackingController.trackingAllApp(
            activity,
            TrackingEventName.FLOW_CUSTOM_FIRST_ADS_INTER,
            Pair("action_name", "start_show_first_ads"),
            Pair("action_type", "show_open")
        )
        mConfigUiScope.launch(Dispatchers.Main) {
            CheckFirstAdsCoroutine(this@SDKBaseController, activity, adsListener)
        }
    }

    /**
     * Both calls are null-checked, so calling this before any dialog or callback was set does
     * nothing; dialogLoading itself stays assigned and is reused by showDialogLoading.
     */
    fun closeDialogLoading() {
        dialogLoading?.closeDialog()
        dialogLoadingCallback?.onClose()
    }

    /**
     * Returns false both when no native controller exists and when it exists but has no ad ready.
     */
    fun isNativeAdReady(): Boolean {
        getNativeAdsController()?.let { controller ->
            if (controller.isAdReady()) {
                return true
            }
        }
        return false
    }

    /**
     * Has a side effect: when a controller exists but its ad is not ready, a rewarded load for
     * "in_app" is started before false is returned. With no controller it returns false without
     * loading.
     */
    fun isRewardAdReady(activity: Activity?): Boolean {
        if (getRewardAdsController(activity) == null) {
            return false
        }
        var isReady = false
        getRewardAdsController(activity)?.let {
            isReady = it.isAdReady()
        }
        if (!isReady) {
            loadRewardedAds(activity, "in_app")
        }
        return isReady
    }

    /**
     * Checks run in this order: null activity, another ad on screen, ads not allowed, missing
     * open-ad controller. The first failure wins and the later checks are skipped. Only after all
     * of them pass is the pre-show event sent and LoadOpenAdsCoroutine launched on the main
     * dispatcher with the delay and the callback.
     */
    fun loadAndShowOpenAds(
        activity: Activity?,
        delayTime: Long,
        trackingScreen: String,
        callback: ShowOpenAdsListener,
    ) {
        // A null activity returns without calling the callback or sending any tracking event.
        if (activity == null) {
            return
        }
        AdsLogger.log("CoreController_ loadAndShowOpenAds: " + isAnOtherAdsShowing())
        if (isAnOtherAdsShowing()) {
            callback.onAdsShowFail(SDKErrorCode.OTHER_ADS_SHOWING.code)
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Open_Ad"),
                Pair("code", SDKErrorCode.OTHER_ADS_SHOWING.code.toString()),
                Pair("screen", trackingScreen)
            )
            return
        }
        // checkHasShowAds returning false is reported as USER_PREMIUM.
        if (!IkmSdkUtils.checkHasShowAds()) {
            callback.onAdsShowFail(SDKErrorCode.USER_PREMIUM.code)
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Open_Ad"),
                Pair("code", SDKErrorCode.USER_PREMIUM.code.toString()),
                Pair("screen", trackingScreen)
            )
            return
        }
        if (getOpenAdsController() == null) {
            callback.onAdsShowFail(SDKErrorCode.NOT_READY_CONTROLLER.code)
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Open_Ad"),
                Pair("code", SDKErrorCode.NOT_READY_CONTROLLER.code.toString()),
                Pair("screen", trackingScreen)
            )
            return
        }

        // The "in_app" pre-show event is recorded before the load starts, so it counts requests
        // that passed the gates rather than ads that were displayed.
        SDKTrackingController.trackingAllAds(
            ActionAdsName.OPEN,
            StatusAdsResult.PRE_SHOW,
            "in_app",
            ActionWithAds.SHOW_ADS,
            "unknown",
            "",
            null
        )
        getAdsScope().launch(Dispatchers.Main) {
            LoadOpenAdsCoroutine(
                this@SDKBaseController,
                activity,
                delayTime,
                trackingScreen,
                callback
            )
        }
    }

    /**
     * A null activity returns without notifying adListener; otherwise all arguments are handed to
     * NativeExitAdsCoroutine on the main dispatcher.
     */
    fun loadNativeExitAds(
        activity: Activity?,
        screen: String,
        trackingScreen: String,
        adListener: CustomSDKAdsListenerAdapter?,
    ) {
        if (activity == null) {
            return
        }
        mConfigUiScope.launch(Dispatchers.Main) {
            NativeExitAdsCoroutine(
                this@SDKBaseController,
                screen,
                activity,
                trackingScreen,
                adListener
            )
        }
    }

    /**
     * Same null-activity rule: nothing is launched and no error is reported when activity is null.
     */
    override fun loadRewardedAds(
        activity: Activity?,
        screen: String,
    ) {
        if (activity == null) {
            return
        }
        mConfigUiScope.launch(Dispatchers.Main) {
            RewardedAdsCoroutine(this@SDKBaseController, activity, screen)
        }
    }

    /**
     * Only records the failure; startFirstOpenFlow clears the flag before each new attempt.
     */
    override fun onOpenAdsLoadFail() {
        mOnOpenAdsLoadFail = true
    }

    /**
     * Returns silently when loading is not allowed, when no application context is available or
     * when there is no native controller. Otherwise the config for screen is requested from the
     * getInstance() controller rather than this receiver. BannerAdsCallback receives the native
     * controller, the context and the tracking data.
     */
    fun preloadNativeAd(
        activity: Activity,
        screen: String,
        trackingScreen: String,
        adListener: CustomSDKAdsListenerAdapter? = null,
    ) {
        if (!IkmSdkUtils.checkHasLoadAds()) {
            return
        }
        val context = SDKBaseApplication.context()
        if (context == null) {
            return
        }
        val nativeController = getNativeAdsController() ?: return
        getInstance().getBannerAdsDto(
            screen,
            BannerAdsCallback(
                nativeController,
                context,
                screen,
                trackingScreen,
                adListener
            )
        )
    }

    /**
     * Runs the UMP consent-info update and, when it succeeds, the consent form. callbackFunction
     * is wrapped in CmpResultCallback and kept in objRef. Each completion path shown below invokes
     * it and then sets the holder to null, so a path that runs later finds nothing to call. With a
     * null activity the caller is answered with false at once and no tracking is sent.
     */
    fun requestCMPForm(activity: Activity?, callbackFunction: ((Boolean) -> Unit)?) {
        // Consent is requested without the under-age-of-consent tag.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        val objRef = Ref.ObjectRef<((Boolean) -> Unit)?>()
        objRef.element = CmpResultCallback(callbackFunction)
        // Starts false; either consent-info listener sets it to true, and the same holder is
        // passed to CmpCheckCoroutine.
        val isFormChecked = Ref.BooleanRef()
        if (activity != null) {
            SDKTrackingController.customizeTracking(activity, "cmp_track", Pair("action", "check"))
            val information: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
            // Success goes to onCmpCheckFormUpdate, which may show the form; failure goes to
            // onCmpCheckFormFail, which answers true.
            information.requestConsentInfoUpdate(
                activity,
                params,
                { onCmpCheckFormUpdate(activity, isFormChecked, information, objRef, this) },
                { formError -> onCmpCheckFormFail(activity, isFormChecked, objRef, formError) })

            // Launched right after the request is issued, without waiting for its answer, and
            // shares the same isFormChecked and objRef holders.
            mConfigUiScope.launch {
                CmpCheckCoroutine(isFormChecked, objRef)
            }
        } else {
            // Without an activity no consent request can be made, so the caller is told false
            // immediately.
            objRef.element?.invoke(false)
            objRef.element = null
        }
    }

    /**
     * Writes the autoReloadRewarded field inherited from BaseAdsController.
     */
    fun setAutoReloadRewarded(autoReloadRewarded: Boolean) {
        this.autoReloadRewarded = autoReloadRewarded
    }

    fun setDialogLoadingCallback(callback: SDKDialogLoadingCallback) {
        dialogLoadingCallback = callback
    }

    fun setEnableDefaultDialog(enableDefaultDialog: Boolean) {
        this.enableDefaultDialog = enableDefaultDialog
    }

    /**
     * With the default dialog off, only callbacks run. When titleName is null, the registered
     * dialogLoadingCallback's onShow runs and then iCallback. When titleName is given, only
     * titleName.onShow runs, its exceptions are swallowed and iCallback is not invoked. With the
     * default dialog on, SDKDialogLoading is shown on the latest AppCompatActivity and iCallback
     * is reached through DialogFallbackCallback.
     */
    fun showDialogLoading(
        titleName: SDKDialogLoadingCallback? = null,
        iCallback: (() -> Unit)? = null,
    ) {
        dialogLoadingFunction = iCallback

        // When no dialogLoadingCallback is registered, the elvis block applies the same titleName
        // rule, just without the registered onShow.
        if (!enableDefaultDialog) {
            (dialogLoadingCallback?.let { callback ->
                if (titleName == null) {
                    callback.onShow()
                    iCallback?.invoke()
                } else {
                    try {
                        titleName.onShow()
                    } catch (_: Throwable) {

                    }
                }
            } ?: apply {
                if (titleName == null) {
                    iCallback?.invoke()
                } else {
                    try {
                        titleName.onShow()
                    } catch (_: Throwable) {

                    }
                }
            })
        } else {
            // Takes the last non-null entry of AppLifecycleState.activities; the cast yields null
            // for an activity that is not an AppCompatActivity.
            activity = AppLifecycleState.activities.values.filterNotNull().lastOrNull() as? AppCompatActivity
            // The dialog instance is created once and reused on later calls.
            if (dialogLoading == null) {
                dialogLoading = SDKDialogLoading.newInstance()
            }
            // Wraps iCallback together with this controller; it is handed to the dialog, and it is
            // also called directly whenever the dialog cannot be shown.
            val dialogFallbackCallback: () -> Unit = DialogFallbackCallback(iCallback, this@SDKBaseController)
            try {
                // If either fragment-manager lookup yields null, the fallback runs instead of the
                // dialog; dialogLoadingCallback.onShow is only called when the dialog is actually
                // handed to show.
                activity?.supportFragmentManager?.let {
                    activity?.supportFragmentManager?.let { supportFragmentManager ->
                        dialogLoadingCallback?.onShow()
                        dialogLoading?.show(supportFragmentManager, dialogFallbackCallback)
                    } ?: dialogFallbackCallback()
                } ?: dialogFallbackCallback()
            } catch (_: Throwable) {
                // Any throwable raised while showing is turned into a direct fallback call, so
                // iCallback is still reached.
                dialogFallbackCallback()
            }
        }
    }

    /**
     * Forwards to the two-argument overload and returns its timer, or null when no countdown was
     * started.
     */
    fun showFirstOpenAppAds(
        activity: Activity?,
        delayTime: Long,
        adsListener: CommonAdsListenerAdapter?,
    ): CountDownTimer? {
        return showFirstOpenAppAds(activity, adsListener)
    }

    /**
     * Shows an interstitial without waiting for a load, using defaultShowDelay as the minimum gap
     * between full-screen ads.
     */
    fun showInterstitialAds(
        activity: Activity?, screen: String, trackingScreen: String,
        adsListener: CommonAdsListenerAdapter?,
    ) {
        showFullAds(
            activity,
            screen,
            screenName = trackingScreen,
            isWaitingLoad = false,
            adsListener = adsListener
        )
    }

    /**
     * Checks run in order: null activity, another ad showing, missing rewarded controller; each
     * failure reports a code and returns. With isWaitingLoad, readiness is sampled, a loading
     * dialog is shown only when the ad is already ready, and ShowRewardedAdsCoroutine receives
     * both values. Without it, the ad is shown straight through the controller with no readiness
     * check here.
     */
    fun showRewardedAds(
        activity: Activity?, screen: String, trackingScreen: String,
        adsListener: CustomSDKRewardedAdsListener, isWaitingLoad: Boolean,
    ) {
        // WeakReference(activity).get() returns the activity just passed in, so this branch is
        // taken exactly when activity is null.
        val safeContext = WeakReference(activity).get() ?: run {
            AdsLogger.log("CoreController_ showRewardedAds context null")
            adsListener.onAdsShowFail(SDKErrorCode.CONTEXT_NOT_VALID.code)
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Rewarded"),
                Pair("code", SDKErrorCode.CONTEXT_NOT_VALID.code.toString()),
                Pair("screen", trackingScreen)
            )
            return
        }
        if (isAnOtherAdsShowing()) {
            adsListener.onAdsShowFail(SDKErrorCode.OTHER_ADS_SHOWING.code)
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Rewarded"),
                Pair("code", SDKErrorCode.OTHER_ADS_SHOWING.code.toString()),
                Pair("screen", trackingScreen)
            )
            AdsLogger.log("CoreController_ showRewardedAds block is ads showing")
            return
        }
        AdsLogger.log("CoreController_ showRewardedAds tracking show Reward")
        if (getRewardAdsController(safeContext) == null) {
            AdsLogger.log("CoreController_ showRewardedAds controller null")
            adsListener.onAdsShowFail(SDKErrorCode.NOT_READY_CONTROLLER.code)
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Rewarded"),
                Pair("code", SDKErrorCode.NOT_READY_CONTROLLER.code.toString()),
                Pair("screen", trackingScreen)
            )
            return
        }
        if (isWaitingLoad) {
            // Readiness is sampled once here; the coroutine receives this snapshot, not a live
            // value.
            val isReady = getRewardAdsController(activity)?.isAdReady() ?: false
            // Starts false and is shared between ResetFlagCallback and the coroutine, so both work
            // on the same flag.
            val dialogLoadVisible = Ref.BooleanRef()
            if (isReady) {
                showDialogLoading(iCallback = ResetFlagCallback(dialogLoadVisible))
            }
            mConfigUiScope.launch(Dispatchers.Main) {
                ShowRewardedAdsCoroutine(
                    isReady,
                    dialogLoadVisible,
                    this@SDKBaseController,
                    safeContext,
                    screen,
                    trackingScreen,
                    adsListener
                )
            }
        } else {
            // If the controller has become null since the check above, the ?. skips showing and no
            // failure is reported.
            val rewardAdsController = getRewardAdsController(safeContext)
            rewardAdsController?.showAds(
                safeContext,
                screen,
                trackingScreen,
                RewardedAdsCallback(adsListener, trackingScreen)
            )
        }
    }

    /**
     * Works without an activity argument. It uses the last non-null entry of
     * AppLifecycleState.activities and stops when there is none or when the app is not alive.
     * After asking the interstitial controller to load, it also launches
     * BackupInterstitialCoroutine when needLoadBackup is true and the screen type is neither START
     * nor START_CUSTOM. For example, IN_APP with needLoadBackup true starts the backup load, and
     * START never does.
     */
    override fun loadInterstitialAds(
        screenAds: String,
        screenType: ScreenAds,
        trackingScreen: String,
        needLoadBackup: Boolean,
        forceLoad: Boolean,
    ) {
        val activity = AppLifecycleState.activities.values.filterNotNull().lastOrNull() ?: run {
            AdsLogger.warn("CoreController_ loadBackupInterstitialAds, act null")
            return
        }

        if (!AppLifecycleState.isAppAlive) {
            AdsLogger.log("CoreController_ loadFullAdsWithId, app not alive")
            return
        }

        val safeActivity = WeakReference(activity).get() ?: return
        getInterAdsController()?.loadAds(
            safeActivity, screenAds, trackingScreen
        )
        if (screenType != ScreenAds.START && screenType != ScreenAds.START_CUSTOM && needLoadBackup) {
            AdsLogger.warn("CoreController_ loadBackupInterstitialAds, start")
            mConfigUiScope.launch(Dispatchers.Main) {
                BackupInterstitialCoroutine(this@SDKBaseController)
            }
        }
    }

    /**
     * Decides from two stored flags whether consent must be handled before the first-open flow.
     * With "key_cmp_request_enable" false, or with no connection, the flow starts directly. When
     * "sdk_cmp_status" is already true, the flow starts and the consent info is rechecked without
     * waiting. Otherwise the consent form is requested and FirstOpenFormCallback receives its
     * result.
     */
    fun showFirstOpenAppAds(
        activity: Activity?,
        adsListener: CommonAdsListenerAdapter?,
    ): CountDownTimer? {
        val needCheckCanRequest = PrefsHelper.getBoolean("sdk_cmp_status")
        val needRequest = PrefsHelper.getBoolean("key_cmp_request_enable")
        AdsLogger.log("cmp,needRequest=$needRequest,canRequestAd=$needCheckCanRequest")
        if (!needRequest) {
            AdsLogger.log("cmp, not need request")
            return startFirstOpenFlow(activity, adsListener)
        } else {
            if (!IkmSdkUtils.isConnectionAvailable()) {
                AdsLogger.log("cmp, not connect internet")
                return startFirstOpenFlow(activity, adsListener)
            } else {
                if (needCheckCanRequest) {
                    // The flow is started before the recheck so the recheck cannot delay it; the
                    // recheck only rewrites "sdk_cmp_status" for later reads.
                    val timeCountdown = startFirstOpenFlow(activity, adsListener)
                    val params =
                        ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

                    // With a null activity the recheck is skipped and the stored status stays as
                    // it was.
                    if (activity != null) {
                        val information: ConsentInformation =
                            UserMessagingPlatform.getConsentInformation(activity)

                        information.requestConsentInfoUpdate(
                            activity,
                            params,
                            { onCmpRecheckUpdate(information) },
                            { onCmpRecheckFail(it) })
                    }
                    return timeCountdown
                } else {
                    requestCMPForm(activity, FirstOpenFormCallback(this@SDKBaseController, activity, adsListener))
                    // No countdown is started on this path, so the caller gets null.
                    return null
                }
            }
        }
    }

    /**
     * Same as the other overload, but lets the caller choose whether to wait for a load.
     */
    fun showInterstitialAds(
        activity: Activity?, screen: String, trackingScreen: String,
        isWaitingLoad: Boolean,
        adsListener: CommonAdsListenerAdapter?,
    ) {
        showFullAds(
            activity,
            screen,
            screenName = trackingScreen,
            isWaitingLoad = isWaitingLoad,
            adsListener = adsListener
        )
    }

    /**
     * onAdsPreShow fires before any check, so a call that fails still gets a pre-show followed by
     * onAdsShowFail. Checks run in order: null activity, another ad showing, too soon after the
     * last show, ads not allowed. Each failure calls resetAdsState and sends a tracking event.
     */
    fun showFullAds(
        activity: Activity?, screen: String?, delayTime: Long = this@SDKBaseController.defaultShowDelay, screenName: String?,
        isWaitingLoad: Boolean,
        dialogCallback: SDKDialogLoadingCallback? = null,
        adsListener: CommonAdsListenerAdapter?,
    ) {
        val safeContext = WeakReference(activity).get()
        adsListener?.onAdsPreShow()
        if (safeContext == null) {
            AdsLogger.log("CoreController_ showFullAds context null")
            adsListener?.onAdsShowFail(SDKErrorCode.CONTEXT_NOT_VALID.code)
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Interstitial"),
                Pair("code", SDKErrorCode.CONTEXT_NOT_VALID.code.toString()),
                Pair("screen", screenName)
            )
            resetAdsState()
            return
        }

        if (isAnOtherAdsShowing()) {
            adsListener?.onAdsShowFail(SDKErrorCode.OTHER_ADS_SHOWING.code)
            resetAdsState()
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Interstitial"),
                Pair("code", SDKErrorCode.OTHER_ADS_SHOWING.code.toString()),
                Pair("screen", screenName)
            )
            AdsLogger.log("CoreController_ showFullAds block is ads showing")
            return
        }
        AdsLogger.log("CoreController_ showFullAds tracking show FullAds")
        val currentTime = System.currentTimeMillis()

        // Passes when the screen is START or START_CUSTOM, or when at least delayTime ms have
        // passed since getLastShowTime(). Example: delayTime 30000 and a last show 12000 ms ago
        // give 12000 < 30000, so SHOW_ADS_FAST is reported.
        if (!(screen == ScreenAds.START.value || screen == ScreenAds.START_CUSTOM.value || currentTime - getLastShowTime() >= delayTime)) {
            adsListener?.onAdsShowFail(SDKErrorCode.SHOW_ADS_FAST.code)
            resetAdsState()
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Interstitial"),
                Pair("code", SDKErrorCode.SHOW_ADS_FAST.code.toString()),
                Pair("screen", screenName)
            )
            AdsLogger.log("CoreController_ showFullAds block time: ${currentTime - getLastShowTime()}")
            return
        }
        try {
            if (IkmSdkUtils.checkHasShowAds()) {
                // A readiness snapshot taken before the launch; it stays false when there is no
                // interstitial controller.
                val hasInterstitialAds = Ref.BooleanRef()
                getInterAdsController()?.let {
                    if (it.isAdReady()) {
                        hasInterstitialAds.element = true
                    }
                }
                // The surrounding try only covers work done before launch returns; exceptions
                // thrown inside ShowFullAdsCoroutine are not caught here.
                getAdsScope().launch {
                    ShowFullAdsCoroutine(this@SDKBaseController, screen, adsListener, screenName, isWaitingLoad, hasInterstitialAds, dialogCallback, safeContext)
                }
            } else {
                adsListener?.onAdsShowFail(SDKErrorCode.USER_PREMIUM.code)
                AdsLogger.log("CoreController_ showFullAds error, cannot show")
                resetAdsState()
                SDKTrackingController.customizeTracking(
                    null,
                    "ikshowad_track",
                    Pair("adNetwork", "preShow"),
                    Pair("adFormat", "Interstitial"),
                    Pair("code", SDKErrorCode.USER_PREMIUM.code.toString()),
                    Pair("screen", screenName)
                )
            }
        } catch (e: Exception) {
            // Any exception raised in the try block is reported as RUNNING_EXCEPTION after
            // logging, and the state is reset.
            adsListener?.onAdsShowFail(SDKErrorCode.RUNNING_EXCEPTION.code)
            AdsLogger.log(e.message.toString())
            resetAdsState()
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Interstitial"),
                Pair("code", SDKErrorCode.RUNNING_EXCEPTION.code.toString()),
                Pair("screen", screenName)
            )
        }
    }

    /**
     * First-ad variant of the show gates, with no failure reporting to the listener. A null
     * activity, another ad showing, ads not allowed, missing details or disabled ads all end in
     * resetAdsState. adsListener is only passed on to the interstitial controller when details
     * exist and enableAds is true.
     */
    private suspend fun showFullFirstAds(
        activity: Activity?,
        screen: String?,
        trackingScreen: String?,
        adsListener: CommonAdsListener?,
    ) {
        val safeActivity = WeakReference(activity).get()
        if (safeActivity == null) {
            AdsLogger.log("CoreController_ showFullAds context null")
            resetAdsState()
            return
        }
        if (isAnOtherAdsShowing()) {
            resetAdsState()
            AdsLogger.log("CoreController_ showFullAds block is ads showing")
            return
        }
        AdsLogger.log("CoreController_ showFullAds tracking show FullAds")
        try {
            if (!IkmSdkUtils.checkHasShowAds()) {
                AdsLogger.log("CoreController_ showFullAds internet")
                resetAdsState()
                return
            }
            // A failed lookup is treated like missing ad details
            val details: FullAdsDetails? = try {
                getFullAdsLoader()?.getFullAdsDetails(screen)
            } catch (e: Exception) {
                null
            }
            if (details == null) {
                AdsLogger.log("CoreController_ showFullAds objsize null ")
                resetAdsState()
                return
            }
            // Returns without resetAdsState; every other outcome in this method resets.
            if (details.enableAds) {
                getInterAdsController()?.showAds(safeActivity, screen, trackingScreen, details, adsListener)
                return
            }
            AdsLogger.log("CoreController_ showFullAds ads disable")
            resetAdsState()
        } catch (e: Exception) {
            // Exceptions from the checks or from showAds are logged and the state is reset.
            AdsLogger.log(e.message.toString())
            resetAdsState()
        }
    }

    /**
     * Forwards as an IN_APP load with backup enabled; the override picks the activity itself from
     * AppLifecycleState, so the activity argument does not choose where the ad loads.
     */
    fun loadInterstitialAds(activity: Activity?, screenAds: String, trackingScreen: String) {
        loadInterstitialAds(screenAds, ScreenAds.IN_APP, trackingScreen, true)
    }

    /**
     * Sets up one first-open attempt and returns its countdown, or null when the attempt stops
     * early or hands off to checkShowFirstOpenAds. The preload is launched before the disable and
     * premium checks. The callbacks are built around the countDownTimer holder before the timer
     * exists. Timeouts come from AppConfigHolder and are clamped, then a branch on
     * checkAvailableFirstAds picks a reload, fallback or default coroutine before the countdown
     * starts.
     */
    @Suppress("DEPRECATION")
    fun startFirstOpenFlow(
        activity: Activity?,
        adsListener: CommonAdsListenerAdapter?,
    ): CountDownTimer? {
        // Stores the calling activity's class name under "SPLASH_NAME_SHF"; any failure here is
        // ignored and does not stop the flow.
        try {
            if (activity != null) {
                val clsName = activity::class.java.name
                AppConfigProvider.getInstance(activity).putString("SPLASH_NAME_SHF", clsName)
            }
        } catch (_: Throwable) {

        }
        // Both resets happen before the null check, so even a call that fails with
        // CONTEXT_NOT_VALID clears the previous attempt's state.
        mOnOpenAdsLoadFail = false
        resetFirstOpenState()

        if (activity == null) {
            adsListener?.onAdsShowFail(SDKErrorCode.CONTEXT_NOT_VALID.code)
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Open_Ad"),
                Pair("code", SDKErrorCode.CONTEXT_NOT_VALID.code.toString()),
                Pair("screen", "start")
            )
            return null
        }
        // Launched on Dispatchers.Default before the disable and premium checks below, so it runs
        // even for calls that return early after this point.
        getAdsScope().launch(Dispatchers.Default) {
            PreloadFirstAdsCoroutine(activity)
        }
        if (IkmSdkUtils.isDisableShowFirstAds()) {
            adsListener?.onAdsShowFail(SDKErrorCode.DISABLE_SHOW.code)
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Open_Ad"),
                Pair("code", SDKErrorCode.DISABLE_SHOW.code.toString()),
                Pair("screen", "start")
            )
            return null
        }
        // Network state is refreshed before checkHasShowAds is asked.
        IkmSdkController.reloadNetworkState(activity)
        if (!IkmSdkUtils.checkHasShowAds()) {
            adsListener?.onAdsShowFail(SDKErrorCode.USER_PREMIUM.code)
            SDKTrackingController.customizeTracking(
                null,
                "ikshowad_track",
                Pair("adNetwork", "preShow"),
                Pair("adFormat", "Open_Ad"),
                Pair("code", SDKErrorCode.USER_PREMIUM.code.toString()),
                Pair("screen", "start")
            )
            return null
        }
        prepareFirstAds()
        // The pre-show event is tagged FULL when the first ad type is anything but the open ad,
        // and OPEN otherwise.
        if (getFirstAdsType() != FirstAdsType.OPEN_AD.value) {
            SDKTrackingController.trackingAllAds(
                ActionAdsName.FULL,
                StatusAdsResult.PRE_SHOW,
                "start",
                ActionWithAds.SHOW_ADS,
                "unknown",
                "",
                null
            )
        } else {
            SDKTrackingController.trackingAllAds(
                ActionAdsName.OPEN,
                StatusAdsResult.PRE_SHOW,
                "start",
                ActionWithAds.SHOW_ADS,
                "unknown",
                "",
                null
            )
        }
        AdsLogger.log("CoreController_FirstOpenApp time First Ads startTime")
        val firstLoadAdsTimestamp = System.currentTimeMillis()
        // Filled only when the timer is created near the end; the callbacks, the runnable and the
        // timer all receive this same holder, so they can reach the timer once it is set.
        val countDownTimer = Ref.ObjectRef<CountDownTimer>()

        // Both callbacks get the start timestamp taken just above along with the shared timer
        // holder.
        val timerCallbackRef = Ref.ObjectRef<() -> Unit>()
        timerCallbackRef.element = FirstOpenTimerCallback(activity, countDownTimer, firstLoadAdsTimestamp, this, adsListener)

        val adsCallbackRef = Ref.ObjectRef<() -> Unit>()
        adsCallbackRef.element = FirstOpenAdsCallback(activity, countDownTimer, firstLoadAdsTimestamp, this, adsListener)

        // Stays empty unless mEnableTimeOutShowOpenAd is on.
        val openTimeOutAdRef = Ref.ObjectRef<() -> Unit>()
        if (IkmSdkController.mEnableTimeOutShowOpenAd) {
            openTimeOutAdRef.element = FirstOpenTimeoutCallback(adsListener)
        }

        AdsSessionHelper.setFirstOpenStarted(true)

        startFirstOpenRunnable(
            FirstOpenAdsRunnable(
                activity,
                countDownTimer,
                timerCallbackRef,
                adsCallbackRef,
                this,
                openTimeOutAdRef,
                adsListener
            )
        )
        // A LongRef because the value is adjusted below and the same holder is later given to
        // FirstOpenCountDownTimer.
        val timeOut = Ref.LongRef()
        timeOut.element = AppConfigHolder.getInstance().getLong("ik_sdk_timeout_first_ad", 12_000L)
        // Values under 6000 ms fall back to 12000 rather than to 6000; for example, a configured
        // 4000 becomes 12000, while 8000 is kept.
        if (timeOut.element < 6000) timeOut.element = 12_000L

        // The extend and reload keys default to the already clamped timeout and get the same
        // under-6000 rule, so without their own config both equal it.
        val timeExtend =
            AppConfigHolder.getInstance().getLong("ik_sdk_timeout_first_ad_extend", timeOut.element)
        val timeExtendFinale = if (timeExtend < 6000) 12_000L else timeExtend

        val timeReload =
            AppConfigHolder.getInstance().getLong("ik_sdk_timeout_first_ad_reload", timeOut.element)
        val timeReloadFinale = if (timeReload < 6000) 12_000L else timeReload

        AdsLogger.log("FirstOpenApp:timeOut:${timeOut.element},TimeExtend:$timeExtendFinale,TimeReload:$timeReloadFinale")

        val isShowAds = Ref.BooleanRef()
        val needReload = Ref.BooleanRef()

        // On the very first launch the longer of the two timeouts is used
        val isFirstTimeInit = AppConfigHolder.getInstance().getBoolean("first_init_ads_bmiksdk", true)
        // Example: a timeout of 8000 with an extend of 15000 gives 15000 on the first launch,
        // while later launches keep 8000.
        if (isFirstTimeInit) {
            timeOut.element = if (timeExtendFinale >= timeOut.element) timeExtendFinale else timeOut.element
        }
        // Cleared right away, before the ad checks, so every later call uses the non-extended
        // timeout even if this attempt fails.
        AppConfigHolder.getInstance().putBoolean("first_init_ads_bmiksdk", false)
        // When this is false, only DefaultFirstOpenCoroutine is launched; the inner branches run
        // only when it is true.
        val checkHasFirstOpenAds = checkAvailableFirstAds()
        if (checkHasFirstOpenAds) {
            if (!AdsFlagHelper.isFirstOpenEnabled()) {
                val checkHasOpenAdsAfterTimeOut = checkAvailableFirstAds(fallback = true)
                // Reload case: no fallback ad, and the type is the open ad; needReload is shared
                // with the countdown. timeReloadFinale is at least 6000 here, so the 30% cut
                // applies only when it is exactly 6000: with a 10000 timeout that gives 10000 -
                // 3000 = 7000.
                if (!checkHasOpenAdsAfterTimeOut && getFirstAdsType() == FirstAdsType.OPEN_AD.value) {
                    timeOut.element =
                        if (timeReloadFinale > 6000) timeReloadFinale else timeOut.element - (timeOut.element * 0.3).toInt()
                    needReload.element = true
                    getAdsScope().launch(Dispatchers.Main) {
                        FirstOpenReloadCoroutine(this@SDKBaseController, activity)
                    }
                    AdsLogger.log("FirstOpenApp c1")
                } else {
                    AdsLogger.log("FirstOpenApp c2")
                    getAdsScope().launch(Dispatchers.Main) {
                        FirstOpenFallbackCoroutine(this@SDKBaseController, activity)
                    }
                }
            } else {
                // Hand-off case: the timer holder is cleared and checkShowFirstOpenAds takes over
                // with FirstOpenAdsListener, so no countdown is started and null is returned.
                countDownTimer.element?.cancel()
                countDownTimer.element = null
                checkShowFirstOpenAds(activity, FirstOpenAdsListener(this))
                return null
            }
        } else {
            AdsLogger.log("FirstOpenApp c3")
            getAdsScope().launch(Dispatchers.Main) {
                DefaultFirstOpenCoroutine(this@SDKBaseController, activity)
            }
        }
        AdsLogger.log("FirstOpenApp:last timeOut:${timeOut.element}, isShowAds=${isShowAds.element}")

        // A tenth of the timeout; for example, 12000 ms gives a 1200 ms tick.
        val tickDuration = timeOut.element / 10

        // The timer gets the timeout holder and the needReload and isShowAds flags, and it is
        // stored in the shared holder before it starts so the callbacks can reach it.
        val timer =
            FirstOpenCountDownTimer(timeOut, tickDuration, countDownTimer, this, needReload, isShowAds, activity)
        countDownTimer.element = timer
        timer.start()

        // Native splash ads are preloaded only when one of the two splash preload flags is on and
        // loading is allowed; the application context is used rather than the activity.
        if ((AdsSessionHelper.isPreloadNativeSplash() || AdsSessionHelper.isPreloadNativeFullSplash()) && IkmSdkUtils.checkHasLoadAds()) {
            val context = SDKBaseApplication.context()
            if (context != null) {
                val nativeAdsController = getNativeAdsController()
                nativeAdsController?.preloadAds(context)
            }
        }
        FirstOpenTracker.track(activity)
        // Returns the timer through the shared holder set above.
        return countDownTimer.element
    }

    companion object {

        /**
         * Created on the first getInstance call.
         */
        private lateinit var instance: SDKBaseController

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(): SDKBaseController {
            if (!::instance.isInitialized) {
                instance = SDKBaseController()
            }
            return instance
        }

        /**
         * Stores the current canRequestAds result in "sdk_cmp_status", which showFirstOpenAppAds
         * reads on a later call to choose between the recheck and the form.
         */
        private fun onCmpRecheckUpdate(information: ConsentInformation) {
            AdsLogger.log("cmp recheck onUpdate")
            if (information.canRequestAds()) {
                PrefsHelper.putBoolean("sdk_cmp_status", true)
            } else {
                PrefsHelper.putBoolean("sdk_cmp_status", false)
            }
        }

        /**
         * Only logs; "sdk_cmp_status" keeps its previous value.
         */
        private fun onCmpRecheckFail(formError: FormError) {
            AdsLogger.log("cmp recheck onFail")
        }

        /**
         * Marks the consent-info update as answered, then asks UMP to load and show the form if
         * required; the form's result goes to onCmpFormResult.
         */
        private fun onCmpCheckFormUpdate(
            activity: Activity,
            isFormChecked: Ref.BooleanRef,
            information: ConsentInformation,
            objRef: Ref.ObjectRef<((Boolean) -> Unit)?>,
            sdkBaseController: SDKBaseController,
        ) {
            AdsLogger.log("cmp checkForm onUpdate")
            SDKTrackingController.customizeTracking(
                activity,
                "cmp_track",
                Pair("action", "needed")
            )
            isFormChecked.element = true
            // The outcome is decided by canRequestAds in onCmpFormResult, not by whether formError
            // is set.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                onCmpFormResult(information = information,
                    activity = activity,
                    callbackFunction = objRef,
                    sdkBaseController = sdkBaseController,
                    formError = formError)
            }
        }

        /**
         * Answers the caller once and clears the holder. When ads may be requested, it reports
         * true and, if the stored status was still false, stores true and initializes MobileAds.
         * Otherwise it reports false and leaves the stored status unchanged.
         */
        private fun onCmpFormResult(information: ConsentInformation, activity: Activity?, callbackFunction: Ref.ObjectRef<((Boolean) -> Unit)?>, sdkBaseController: SDKBaseController, formError: FormError?) {
            val context = activity
            if (information.canRequestAds()) {
                AdsLogger.log("cmp check showForm canLoadAd")
                SDKTrackingController.customizeTracking(
                    activity,
                    "cmp_track",
                    Pair("action", "confirmed")
                )
                callbackFunction.element?.invoke(true)
                callbackFunction.element = null
                val statusCurrentCmp = PrefsHelper.getBoolean("sdk_cmp_status")
                // MobileAds is only initialized here when the status flips from false to true, so
                // a repeated confirmation does not initialize it again.
                if (!statusCurrentCmp) {
                    PrefsHelper.putBoolean("sdk_cmp_status", true)
                    if (activity != null) {
                        // context is the same activity checked non-null just above, so the !! is
                        // only reached with a non-null value, and only when no application context
                        // exists.
                        MobileAds.initialize(SDKBaseApplication.context() ?: context!!)
                    }
                }
            } else {
                AdsLogger.log("cmp check showForm disable")
                SDKTrackingController.customizeTracking(
                    activity,
                    "cmp_track",
                    Pair("action", "confirm_fail")
                )
                callbackFunction.element?.invoke(false)
                callbackFunction.element = null
            }
        }

        /**
         * A failed consent-info update is treated as consent not needed: it is tracked as
         * "no_need", marked answered, and the caller gets true.
         */
        private fun onCmpCheckFormFail(activity: Activity, isFormChecked: Ref.BooleanRef, callbackFunction: Ref.ObjectRef<((Boolean) -> Unit)?>, formError: FormError) {
            AdsLogger.log("cmp check onFail")
            SDKTrackingController.customizeTracking(
                activity,
                "cmp_track",
                Pair("action", "no_need")
            )
            isFormChecked.element = true
            callbackFunction.element?.invoke(true)
            callbackFunction.element = null
        }
    }
}
