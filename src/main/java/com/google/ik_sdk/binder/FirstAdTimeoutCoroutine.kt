/*
 * Decides, on each call, whether the first ad should be shown now, reported as failed, or left for
 * a later call. It reads shared state from IKSdkController, the loading flag of the interstitial
 * or open-ad loader, NotificationIcons.active and PremiumChecker, and compares countTime with time
 * or timeToWaitLoadingInter. Every branch that ends the wait cancels the job held in jobs. Error
 * branches also invoke and then null out onSplashAdsListener, so a stored listener is called once.
 * Show branches launch appOpenAdCoroutine only for the caller that flips isShowOpenFirstRunning
 * from false to true.
 */
package com.google.ik_sdk.binder

import com.google.ik_sdk.session.AdShowCallback
import android.app.Activity
import com.dortalor.android.sdk.IKSdkController
import com.google.ik_sdk.config2.NotificationIcons
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.interstitial.InterstitialLoader
import com.google.ik_sdk.ad.OpenAdController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Checks on each tick whether the first ad can be shown: shows it once, reports an error
 * to the splash listener, or keeps waiting.
 */
suspend fun firstAdTimeoutCoroutine(
    countTime: Long,
    jobs: Ref.ObjectRef<Job?>,
    onSplashAdsListener: Ref.ObjectRef<((com.dortalor.android.sdk.data.dto.pub.IKAdError) -> Unit)?>,
    isWaitLoadingInter: Boolean,
    isAdLoad: Ref.BooleanRef,
    time: Long,
    isShowOpenFirstRunning: AtomicBoolean,
    activity: Activity,
    adsCallback: AdShowCallback,
    firstAdDto: IKSdkFirstAdDto?,
    timeToWaitLoadingInter: Long
) {
        // The disable flag is checked before anything else: it cancels the job and reports
        // DISABLE_SHOW without checking ad availability.
        if (IKSdkController.disableFirstAd) {
            jobs.element?.cancel()
            onSplashAdsListener.element?.invoke(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
            onSplashAdsListener.element = null
            TraceLog.d("IKSdkController_", "FirstOpenApp onSplashAdsListener = null ${1889}")
            return
        }

        // isOpenApp is true for any firstAdsType other than "open", and then the interstitial
        // loader's flag is read; for "open" the open-ad controller's loading flag is used instead.
        val isOpenApp: Boolean =
            IKSdkController.firstAdsType != "open"
        val isLoadOpen =
            if (isOpenApp) com.google.ik_sdk.interstitial.InterstitialLoader.loading
            else com.google.ik_sdk.ad.OpenAdController.instance.loading

        // This check waits if either the caller asked to wait for the interstitial or the chosen
        // loader is still loading, and it validates only when neither holds.
        val check = IKSdkController.checkAvailableFirstAds(
            isWaitOpen = isWaitLoadingInter || isLoadOpen,
            hasToRunCb = true,
            isLoading = isAdLoad.element,
            isValidate = !isLoadOpen && !isWaitLoadingInter,
        )
        // Showing also needs countTime above time. For example, with countTime 4000 and time 5000
        // this branch is skipped and the later checks run.
        if (check && countTime > time) {
            if (isShowOpenFirstRunning.compareAndSet(false, true)) {
                IKSdkController.sdkScope.launch(
                    context = Dispatchers.Default
                ) { appOpenAdCoroutine(false, activity, adsCallback) }
            }
            jobs.element?.cancel()
            return
        }
        // The second check never waits on loading, and it is gated by NotificationIcons.active
        // instead of elapsed time.
        val checkLoadInter = IKSdkController.checkAvailableFirstAds(
            isWaitOpen = false,
            hasToRunCb = true,
            isLoading = isAdLoad.element,
            isValidate = !isLoadOpen && !isWaitLoadingInter
        )
        if (checkLoadInter &&
            NotificationIcons.active
        ) {
            if (isShowOpenFirstRunning.compareAndSet(false, true)) {
                IKSdkController.sdkScope.launch(
                    context = Dispatchers.Default
                ) { appOpenAdCoroutine(false, activity, adsCallback) }
            }
            jobs.element?.cancel()
            return
        } else {
            // This path runs only when firstAdDto exists, enables the loading timeout, and the
            // chosen loader is idle. A null firstAdDto skips it.
            if (firstAdDto?.enableTimeOutWaitLoading == true && !isLoadOpen) {
                val check = IKSdkController.checkAvailableFirstAds(
                    isWaitOpen = isWaitLoadingInter,
                    hasToRunCb = true,
                    isLoading = isAdLoad.element,
                    isValidate = true
                )
                // Here the threshold is timeToWaitLoadingInter, not time. For example, with a
                // threshold of 2000 and countTime 2500, the ad is shown even if time is 5000.
                if (check && countTime > timeToWaitLoadingInter) {
                    if (isShowOpenFirstRunning.compareAndSet(false, true)) {
                        IKSdkController.sdkScope.launch(
                            context = Dispatchers.Default
                        ) { appOpenAdCoroutine(false, activity, adsCallback) }
                    }
                    jobs.element?.cancel()
                    return
                }
            }
        }
        // The final check uses the same arguments as the first one.
        val checkAll = IKSdkController.checkAvailableFirstAds(
            isWaitOpen = isWaitLoadingInter || isLoadOpen,
            hasToRunCb = true,
            isLoading = isAdLoad.element,
            isValidate = !isLoadOpen && !isWaitLoadingInter
        )
        // Failure is reported only after time has passed and PremiumChecker.isPremium() is false;
        // otherwise the next tick tries again.
        if (!checkAll && countTime > time && !PremiumChecker.isPremium()) {
            // The error is reported with NETWORK_AD_NOT_VALID_TO_LOAD, and clearing the listener
            // keeps later calls from reporting again.
            onSplashAdsListener.element?.invoke(IKAdError(IKSdkErrorCode.NETWORK_AD_NOT_VALID_TO_LOAD))
            onSplashAdsListener.element = null
            TraceLog.d("IKSdkController_", "FirstOpenApp onSplashAdsListener = null ${1924}")
            jobs.element?.cancel()

            return
        }
        // For a non-premium user, every call that reaches this point reports DISABLE_SHOW and
        // cancels the job; only for a premium user does the call end with no report and no cancel.
        if (!PremiumChecker.isPremium()) {
            onSplashAdsListener.element?.invoke(IKAdError(IKSdkErrorCode.DISABLE_SHOW))
            onSplashAdsListener.element = null
            TraceLog.d("IKSdkController_", "FirstOpenApp onSplashAdsListener = null ${1924}")
            jobs.element?.cancel()
            return
        }
}
