/*
 * Decides whether an interstitial may be shown for one placement and, if so, hands it to
 * InterstitialLoader.showAd. The checks run in order: premium status, another ad showing,
 * placement config present and enabled, minimum interval since the last show, then
 * InterShowPolicy. Any failure after the pre_show event reports an IKSdkErrorCode through an
 * InterAdCallback proxy and returns. AdLoadController.showTimes is only read here.
 */
package com.google.ik_sdk.config

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.db.InterShowPolicy
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.interstitial.InterstitialLoader
import com.google.ik_sdk.session.AdShowCallback
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal class ShowFullAdsAction2(
    private val showCallback: AdShowCallback?,
    private val placement: String,
    private val adManager: AdLoadController,
    private val activity: Activity,
    private val withLoading: Boolean
) {

    suspend operator fun invoke() {
        TraceLog.d("CoreController_", "showFullAds tracking show FullAds")
        if (!PremiumChecker.isPremium()) {
            // Fails through showCallback directly, before the proxy exists and before pre_show is
            // logged.
            showCallback?.handleError(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            TraceLog.d("CoreController_", "showFullAds error, cannot show")
            return
        }

        AdEvents.logAdAction("inter", "pre_show", placement)


        // Create listener wrapper
        val proxyCallback = InterAdCallback(showCallback, placement)

        // Check if other ads are showing
        if (adManager.isAnOtherAdsShowing()) {
            proxyCallback.onAdsShowFail(IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING))
            TraceLog.d("CoreController_", "showFullAds block is ads showing")
            return
        }

        val adDataRepo =
            adManager.getAdDataRepository()
        val itemAdConfig = adDataRepo?.getProdInterDetail(placement)

        // A missing config gives NO_SCREEN_ID_AD. A config whose enable is false or null gives
        // DISABLE_SHOW.
        if (itemAdConfig == null || itemAdConfig.enable != true) {
            val errorCode =
                if (itemAdConfig == null) IKSdkErrorCode.NO_SCREEN_ID_AD else IKSdkErrorCode.DISABLE_SHOW
            proxyCallback.onAdsShowFail(IKAdError(errorCode))
            TraceLog.d("CoreController_", "showFullAds item ads valid ${placement} ,errorCode=${errorCode}")
            return
        }

        val now = System.currentTimeMillis()

        // The "start" placement is not throttled by the minimum interval between shows
        if (placement != "start") {
            // A placement with no recorded show defaults to 0, so the interval check passes.
            val lastShowTime = adManager.showTimes[placement] ?: 0L

            // With timeShow 30000, last show at 10000 and now at 25000, the gap is 15000, which is
            // under 30000, so SHOW_ADS_FAST is reported. A null timeShow means a 500 ms minimum.
            if (now - lastShowTime < (itemAdConfig.timeShow ?: 500L)) {
                proxyCallback.onAdsShowFail(IKAdError(IKSdkErrorCode.SHOW_ADS_FAST))
                TraceLog.d("CoreController_", "showFullAds block time: ${(now - lastShowTime)}")
                return
            }
        }
        if (!InterShowPolicy.shouldShowInter(itemAdConfig)) {
            proxyCallback.onAdsShowFail(IKAdError(IKSdkErrorCode.ITEM_AD_BLOCK_SHOW))
            return
        }

        // Built on the main looper and passed, together with the proxy, to HandlerAdListener for
        // showAd.
        val mainHandler = Handler(Looper.getMainLooper())

        InterstitialLoader.showAd(
            activity,
            placement,
            withLoading,
            HandlerAdListener(
                mainHandler,
                proxyCallback
            )
        )
    }

}
