/*
 * Passes an open-ad show through a premium check, an other-ad-showing check and the screen's
 * stored open-ad detail. It calls OpenAdController only when all of these pass. Each rejection
 * reports an IKAdError and writes a debug trace.
 */
package com.google.ik_sdk.config

import android.app.Activity
import com.google.ik_sdk.ad.OpenAdController
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdShowCallback
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

/**
 * Shows a full-screen open ad for the given screen ID, reporting any failure to the callback.
 */
internal suspend fun ShowFullAdsTask(
    callback: AdShowCallback?,
    screenId: String,
    controller: AdLoadController,
    activity: Activity,
) {
    // When isPremium() returns false, the caller gets USER_PREMIUM directly, before the pre_show
    // event is logged.
    if (!PremiumChecker.isPremium()) {
        callback?.handleError(IKAdError(IKSdkErrorCode.USER_PREMIUM))
        TraceLog.d(
            "CoreController_",
            "showFullAds error, cannot show"
        )
        return
    }

    AdEvents.logAdAction("open", "pre_show", screenId)
    // Failures after this point go through the wrapper, so they are also logged as show_failed
    // events.
    val callbackWrapper = ShowAdCallback(callback, screenId)
    if (controller.isAnOtherAdsShowing()) {
        callbackWrapper.onAdsShowFail(IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING))
        TraceLog.d("CoreController_", "showFullAds block is ads showing")
        return
    }

    TraceLog.d("CoreController_", "showFullAds tracking show FullAds")
    val openDetail = controller.getAdDataRepository()?.getProdOpenDetail(screenId)
    val isValid = openDetail != null && openDetail.enable == true
    if (isValid) {
        OpenAdController.instance.showAdOnScreen(
            activity,
            screenId,
            ShowAdsListenerWrapper(callbackWrapper),
        )
    } else {
        // A detail with enable false or null gives DISABLE_SHOW. A missing detail or a missing
        // repository gives NO_SCREEN_ID_AD.
        val errorCode = openDetail
            ?.let { IKSdkErrorCode.DISABLE_SHOW }
            ?: IKSdkErrorCode.NO_SCREEN_ID_AD

        callbackWrapper.onAdsShowFail(IKAdError(errorCode))
        TraceLog.d(
            "CoreController_",
            "showFullAds item ads valid $screenId ,errorCode=$errorCode"
        )
    }
}
