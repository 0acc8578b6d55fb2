/*
 * Shows an open-style full-screen ad for a screen id after three checks in order: premium status,
 * no other ad showing, and an enabled repository entry. Each failed check reports its own
 * IKSdkErrorCode and logs it; success passes the activity and a wrapped listener to
 * OpenAdController.
 */
package com.google.ik_sdk.config

import android.app.Activity

import com.dortalor.android.sdk.listener.pub.IKShowAdListener

import com.google.ik_sdk.ad.OpenAdController
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.events.AdEvents
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal class ShowFullAdsAction(
    private val listener: IKShowAdListener?,
    private val screenId: String,
    private val adsManager: AdLoadController,
    private val activity: Activity,
) {
    suspend operator fun invoke() {
        // Fails with USER_PREMIUM whenever isPremium() returns false, before the pre_show event is
        // logged.
        if (!PremiumChecker.isPremium()) {
            listener?.onAdsShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            TraceLog.d("CoreController_", "showFullAds error, cannot show")
            return
        }

        AdEvents.logAdAction("open", "pre_show", screenId)

        // Failures from here on go through the wrapper, which also gets the screen id; the premium
        // failure above calls the raw listener.
        val wrappedCallback = ShowAdListenerWrapper(listener, screenId)
        if (adsManager.isAnOtherAdsShowing()) {
            wrappedCallback.onAdsShowFail(IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING))
            TraceLog.d("CoreController_", "showFullAds block is ads showing")
            return
        }

        TraceLog.d("CoreController_", "showFullAds tracking show FullAds")

        val dto = adsManager.getRepository()?.getProdOpenDetail(screenId)
        if (dto?.enable == true) {
            OpenAdController.instance.showAdOnScreen(
                activity = activity,
                screen = screenId,
                listener = AdsCallbackAdapter(wrappedCallback)
            )
        } else {
            // A null repository or a missing entry gives NO_SCREEN_ID_AD; an entry whose enable is
            // not true gives DISABLE_SHOW.
            val code = if (dto == null) IKSdkErrorCode.NO_SCREEN_ID_AD else IKSdkErrorCode.DISABLE_SHOW
            wrappedCallback.onAdsShowFail(IKAdError(code))
            TraceLog.d("CoreController_", "showFullAds item ads valid $screenId ,errorCode=$code")
        }
    }
}
