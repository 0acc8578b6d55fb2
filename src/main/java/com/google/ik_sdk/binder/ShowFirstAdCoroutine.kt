/*
 * Decides whether to show the first ad at once or after a timed wait, then starts that wait. It
 * stops early with an error when the first ad is disabled or when PremiumChecker.isPremium()
 * returns false. Otherwise it arms the cooldown, builds the show and timeout callbacks, and works
 * out the wait times from the first-ad config. If a first ad is already available and
 * NotificationIcons.active is set, it shows the ad right away. Otherwise it waits on
 * loadCompletionSignal and launches a TickerCollector on the main thread whose ticks and finish
 * drive the attempt, storing that job in showJob so failure paths can cancel it.
 */
package com.google.ik_sdk.binder

import android.app.Activity
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.google.ik_sdk.config2.ConnectionManager2
import com.google.ik_sdk.config2.NotificationIcons
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.ResetCooldownLambda
import com.google.ik_sdk.config2.TickerCollector
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Prepares and starts showing the first ad: resolves the timeouts from the first ad config,
 * waits for loading to complete and then starts a countdown that drives the show attempt.
 */
suspend fun ShowFirstAdCoroutine(
    resultCallback: Ref.ObjectRef<Function1<IKAdError, Unit>?>,
    activity: Activity,
    showAdCallback: IKShowAdListener?,
    showJob: Ref.ObjectRef<Job?>,
    startTime: Long,
): Any? {
    if (IKSdkController.disableFirstAd) {
        // The callback is cleared after it fires, so later code holding the same ref finds null.
        resultCallback.element?.invoke(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
        resultCallback.element = null
        return null
    }
    IKSdkController.reloadNetworkState(activity)
    if (!PremiumChecker.isPremium()) {
        showAdCallback?.onAdsShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
        return null
    }
    IKSdkController.prepareFirstAd()
    ConnectionManager2.scope.launch(block = ResetCooldownLambda())
    ConnectionManager2.cooldown = true
    TraceLog.d("IKSdkController_", "FirstOpenApp time First Ads startTime")
    // Both handlers sit in refs shared with AdShowCallbackImpl; the timeout callback stays null
    // unless mEnableTimeOutShowOpenAd is set.
    val showTimeoutHandler = Ref.ObjectRef<((Int, String) -> Unit)?>()
    showTimeoutHandler.element = ShowTimeoutHandler(showAdCallback, showJob, startTime)
    val showTimeoutCallback = Ref.ObjectRef<(() -> Unit)?>()
    if (IKSdkOptions.mEnableTimeOutShowOpenAd) {
        showTimeoutCallback.element = ShowTimeoutCallback(showAdCallback)
    }
    val adShowCallback = AdShowCallbackImpl(resultCallback, showTimeoutHandler, showTimeoutCallback, showAdCallback, showJob)
    val firstAdDto: IKSdkFirstAdDto? = IKSdkController.getAdDataRepository()?.getFirstAdDto()
    var totalTime: Long = IKSdkController.getTimeOut(firstAdDto?.timeOut ?: 0L, 12000L, 8000L)
    // These two fallbacks take totalTime as an argument, so they must be computed after it and
    // before the first-launch adjustment changes it.
    val timeExtend: Long = IKSdkController.getTimeOut(firstAdDto?.timeExtend ?: 0L, totalTime, 12000L)
    val timeReload: Long = IKSdkController.getTimeOut(firstAdDto?.timeReload ?: 0L, totalTime, 12000L)
    // The first launch gets the extended timeout once.
    if (PreferenceStore.read(PreferenceKeys2.firstLaunchKey, true)) {
        // For example, a totalTime of 8000 and a timeExtend of 12000 give 12000 on the first
        // launch.
        totalTime = Math.max(totalTime, timeExtend)
        PreferenceStore.write(PreferenceKeys2.firstLaunchKey, false)
    }
    val searchForAlternativeAds = Ref.BooleanRef()
    if (IKSdkController.checkAvailableFirstAds()) {
        if (NotificationIcons.active) {
            IKSdkController.runningShowFirstAd(activity, adShowCallback, true)
            return null
        }
        if (!IKSdkController.checkAvailableFirstAds(checkBackup = true)) {
            // With no backup available the wait shrinks to 70% but never below timeReload: a
            // totalTime of 10000 and a timeReload of 8000 give max(8000, 7000) = 8000.
            totalTime = Math.max(timeReload, (totalTime * 0.7).toLong())
            searchForAlternativeAds.element = true
        }
    }
    // The wait is split into five ticks: 10000 ms gives a 2000 ms interval.
    val tickInterval: Long = totalTime / 5
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    val enableBid: Boolean = firstAdDto?.enableBid == true
    // With bidding, a configured value of at least 2000 ms is used and anything smaller becomes
    // 70% of totalTime; without bidding the value is fixed at 2000.
    val timeOutSoon: Long = if (enableBid) {
        if ((firstAdDto?.timeOutSoon ?: 0L) >= 2000L) {
            firstAdDto?.timeOutSoon ?: (totalTime * 0.7).toLong()
        } else {
            (totalTime * 0.7).toLong()
        }
    } else {
        2000L
    }
    // This follows the same rule with a 4000 ms floor: a configured 3000 with a totalTime of 10000
    // yields 7000.
    val timeOutWaitLoading: Long = if ((firstAdDto?.timeOutWaitLoading ?: 0L) >= 4000L) {
        firstAdDto?.timeOutWaitLoading ?: (totalTime * 0.7).toLong()
    } else {
        (totalTime * 0.7).toLong()
    }
    // The tick and finish handlers share this single flag.
    val handled = AtomicBoolean(false)
    // Suspends here, so the countdown only starts once loading has signalled completion.
    IKSdkController.loadCompletionSignal.await()
    val onTick: suspend (Long) -> Unit = { countTime ->
        firstAdTimeoutCoroutine(
            countTime, showJob, resultCallback, enableBid, searchForAlternativeAds, timeOutSoon,
            handled, activity, adShowCallback, firstAdDto, timeOutWaitLoading
        )
    }
    val onFinish: suspend () -> Unit = { launchFirstAdCoroutine(handled, activity, adShowCallback) }
    val running = MutableStateFlow(true)
    // The job is stored in showJob before it is returned, so ShowFailCoroutine and the timeout
    // handlers can cancel it.
    showJob.element = scope.launch(block = TickerCollector(totalTime, tickInterval, running, onTick, onFinish))
    return showJob.element
}
