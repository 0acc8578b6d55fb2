/*
 * Runs the show flow for a rewarded ad at one placement: it checks premium status and whether
 * another ad is showing, looks up the placement's reward detail in the repository, and then either
 * starts a load through RewardAdLoader or reports a failure. Callbacks after the premium check go
 * through a RewardListenerWrapper, and load results are routed through a main-looper Handler.
 */
package com.google.ik_sdk.config

import android.app.Activity
import android.os.Handler
import android.os.Looper

import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener

import com.google.ik_sdk.ads4.RewardAdLoader
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.events.AdEvents

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

class CoreAdLoader(
    private val rewardListener: IKShowRewardAdListener?,
    private val placement: String,
    private val adManager: AdLoadController,
    private val loadingListener: IKLoadingsAdListener?,
    private val activity: Activity
) {
    suspend fun run() {

        if(!PremiumChecker.isPremium()) {
            rewardListener?.onAdsShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            TraceLog.d(
                "CoreController_",
                "showFullAds error, cannot show"
            )
            return
        }
        AdEvents.logAdAction("reward", "pre_show", placement)
        // Every later failure is reported through this wrapper rather than the raw listener, which
        // may be null.
        val adOption = with(rewardListener) {
            RewardListenerWrapper(this, placement)
        }

        if(adManager.isAnOtherAdsShowing()) {
            adOption.onAdsShowFail(IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING))
            TraceLog.d("CoreController_",
                "showFullAds block is ads showing")
            return
        }
        TraceLog.d("CoreController_",
            "showFullAds tracking show FullAds")


        adManager.getAdDataRepository()?.getProdRewardDetail(placement).also {
            if(it != null && it.enable == true) {
                val handler = Handler(Looper.getMainLooper())
                // A loading listener with timeLoading of at least 1000 gets the loading-aware
                // listener; a value of 500, for example, or no listener at all, takes the plain
                // handler path.
                if (loadingListener != null && loadingListener.timeLoading >= 1000) {
                    TraceLog.d("CoreController_",
                        "showFullAds showLoading pre start")

                    RewardAdLoader.loadAd(activity, placement, MainThreadAdListener(handler, adOption, loadingListener));
                } else {

                    RewardAdLoader.loadAd(activity, placement, HandlerAdListener2(handler, adOption));
                }
            } else {
                // No detail for the placement gives NO_SCREEN_ID_AD; a detail whose enable is
                // false or null gives DISABLE_SHOW.
                val errorCode =if(it == null) {
                    IKSdkErrorCode.NO_SCREEN_ID_AD
                } else IKSdkErrorCode.DISABLE_SHOW
                adOption.onAdsShowFail(IKAdError(errorCode))
                TraceLog.d("CoreController_",
                    "showFullAds item ads valid $placement ,errorCode=$errorCode")
            }
        }
    }
}
