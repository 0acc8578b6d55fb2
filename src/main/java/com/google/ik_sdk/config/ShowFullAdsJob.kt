/*
 * Decides whether an interstitial may be shown for a screen and, if so, hands it to
 * InterstitialLoader. run is a chain of gates (premium status, another ad already showing, the
 * screen's config entry and its enable flag, the time since the last show, and InterShowPolicy),
 * each of which reports its own IKSdkErrorCode and returns. From the second gate on, failures go
 * through ShowAdListenerWrapper2, so they are also logged as events.
 */
package com.google.ik_sdk.config

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.db.InterShowPolicy
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.interstitial.InterstitialLoader
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDetailDto
import kotlin.jvm.internal.Ref

/** Checks whether an interstitial may be shown for [screenId] and shows it. */
internal class ShowFullAdsJob(
    private val listener: IKShowAdListener?,
    private val screenId: String,
    private val controller: AdLoadController,
    private val loadingListener: IKLoadingsAdListener?,
    private val activity: Activity,
    private val enableLoading: Boolean,
) {

    suspend fun run() {
        TraceLog.d("CoreController_", "showFullAds tracking show FullAds")
        if (!PremiumChecker.isPremium()) {
            listener?.onAdsShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            TraceLog.d("CoreController_", "showFullAds error, cannot show")
            return
        }
        AdEvents.logAdAction("inter", "pre_show", screenId)
        val adMobListener = ShowAdListenerWrapper2(listener, screenId)
        if (this.controller.isAnOtherAdsShowing()) {
            adMobListener.onAdsShowFail(IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING))
            TraceLog.d("CoreController_", "showFullAds block is ads showing")
            return
        }
        val itemAds: IKSdkProdInterDetailDto? = controller.getRepository()?.getProdInterDetail(screenId)
        if (itemAds?.enable == true) {
            val currentTime = System.currentTimeMillis()
            // Screen id start is exempt from the spacing check.
            if (screenId != "start") {
                // A screen with no recorded time counts from 0, so the interval equals the current
                // epoch time and passes.
                val lastShowTime = controller.showTimes[screenId] ?: 0L
                val intervalTimes = currentTime - lastShowTime
                // Without a configured timeShow the minimum gap is 500 ms. For example, a last
                // show at 10_000 and now at 10_300 gives 300 < 500, so the result is
                // SHOW_ADS_FAST.
                if (intervalTimes < (itemAds.timeShow ?: 500L)) {
                    adMobListener.onAdsShowFail(IKAdError(IKSdkErrorCode.SHOW_ADS_FAST))
                    TraceLog.d("CoreController_", "showFullAds block time: $intervalTimes")
                    return
                }
            }
            if (!InterShowPolicy.shouldShowInter(itemAds)) {
                adMobListener.onAdsShowFail(IKAdError(IKSdkErrorCode.ITEM_AD_BLOCK_SHOW))
                return
            }
            val mainHandle = Handler(Looper.getMainLooper())
            val loading = loadingListener
            // A loading listener whose timeLoading is at least 1000 ms sends the show through
            // HandlerAdCallback, which also receives the controller and the loading listener.
            // Otherwise the plain AdListenerAdapter is used.
            if (loading != null && loading.timeLoading >= 1000L) {
                TraceLog.d("CoreController_", "showFullAds showLoading pre start")
                // The holder stays empty unless interstitial show timeouts are enabled in
                // IKSdkOptions.
                val timeoutCall = Ref.ObjectRef<AdsShowTimeoutAction?>()
                if (IKSdkOptions.mEnableTimeOutShowInterstitialAd) {
                    timeoutCall.element = AdsShowTimeoutAction(adMobListener)
                }
                InterstitialLoader.showAd(
                    activity,
                    screenId,
                    enableLoading,
                    HandlerAdCallback(mainHandle, controller, loadingListener, adMobListener, timeoutCall)
                )
                return
            }
            InterstitialLoader.showAd(
                activity,
                screenId,
                enableLoading,
                AdListenerAdapter(mainHandle, adMobListener)
            )
        } else {
            // A missing config entry and a disabled one report different codes.
            val errorCode = if (itemAds == null) IKSdkErrorCode.NO_SCREEN_ID_AD else IKSdkErrorCode.DISABLE_SHOW
            adMobListener.onAdsShowFail(IKAdError(errorCode))
            TraceLog.d(
                "CoreController_",
                "showFullAds item ads valid $screenId ,errorCode=$errorCode"
            )
        }
    }
}
