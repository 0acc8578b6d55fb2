/*
 * Loads and shows Ad Manager rewarded ads and reports their paid revenue. loadCoreAd rejects a
 * blank ad unit or a case where an ad is already ready, then builds an AdLoadController and hands
 * it, through a shared reference, to RewardedLoadCallback before starting the load on the main
 * thread. showAd refuses while another ad is showing and otherwise runs the show step on the main
 * thread. createPaidEventListener turns each paid event into an Adjust revenue record and an
 * AdEvents log entry.
 */
package com.google.ik_sdk.adload

import android.app.Activity
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.ik_sdk.ads4.AdShowCallback
import com.google.ik_sdk.ads4.BaseRewardAd
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Manages Ad Manager rewarded ads. */
class RewardedAdManager : BaseRewardAd(AdNetwork.AD_MANAGER) {

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        context: Context,
        adUnitDto: IKAdUnitDto,
        caller: String,
        screenName: String?,
        viewSize: IKSdkViewSize?,
        mCallback: AdLoadListener
    ) {
        log("loadCoreAd pre start")
        // The ad unit id is trimmed first, so a null, empty or whitespace-only id fails with
        // UNIT_AD_NOT_VALID and returns before any request is built.
        val validAdUnit = adUnitDto.adUnitId?.trim().takeIf { it?.isNotBlank() == true } ?: run {
            mCallback.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            log("loadCoreAd unit empty")
            return
        }
        // A missing priority or cache size counts as 0. When an ad is already ready, the listener
        // gets READY_CURRENT_AD and no new load starts.
        if (isReady(adUnitDto.adPriority ?: 0, adUnitDto.cacheSize ?: 0, 8)) {
            mCallback.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }
        log("loadCoreAd start")

        // Shared with the load callback, which may replace or clear it
        val mAdLoader = Ref.ObjectRef<AdLoadController?>()
        // The controller must exist before the callback is created, so the callback can reach it
        // through the shared reference.
        mAdLoader.element = AdLoadController(networkKey(), adUnitDto, mCallback)

        val loadCallback = RewardedLoadCallback(this, mAdLoader, caller, scope)
        val request = AdManagerAdRequest.Builder().build()
        // The Google Mobile Ads SDK expects ad loads to start on the main thread.
        withContext(Dispatchers.Main) {
            RewardedAd.load(context, validAdUnit, request, loadCallback)
        }
        // The reference is read again after the load call, so a safe call skips the notification
        // if the callback has cleared it.
        mAdLoader.element?.notifyOnMain(this, caller)
    }

    fun showAd(
        coroutineScope: CoroutineScope,
        activity: Activity,
        screen: String,
        adsListener: AdShowCallback
    ) {
        // Only one ad may show at a time, and a second request fails at once with
        // OTHER_ADS_SHOWING.
        if (isShowing) {
            log("showAd is Ad showing")
            adsListener.onAdShowFail(networkKey(), screen, "show_", IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING))
            return
        }
        coroutineScope.launch(Dispatchers.Main) {
            showRewardedAdLambda(this@RewardedAdManager, adsListener, screen, activity)
        }
    }

    fun createPaidEventListener(ad: RewardedAd?): OnPaidEventListener = OnPaidEventListener { adValue ->
        val adRevenue = AdjustAdRevenue("admob_sdk")
        // Revenue arrives in micros, so 1,500,000 micros becomes 1.5 in the given currency.
        adRevenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
        AdEvents.logPaidAdImpression(
            networkKey(),
            adValue.valueMicros / 1_000_000.0,
            adValue.currencyCode,
            ad?.adUnitId ?: "unknown",
            ad?.responseInfo?.mediationAdapterClassName ?: "unknown",
            "reward"
        )
        Adjust.trackAdRevenue(adRevenue)
    }
}
