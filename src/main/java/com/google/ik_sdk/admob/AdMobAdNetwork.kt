/*
 * Loads and shows rewarded ads through AdMob and reports each paid impression to Adjust and to
 * AdEvents. loadCoreAd rejects a blank unit id or an already-ready ad through the listener.
 * Otherwise it creates an AdLoadController, starts RewardedAd.load on the main thread with a
 * CoreRewardedLoadCallback, and then calls notifyOnMain on the controller. showAd fails at once
 * while isShowing is set; otherwise it launches RewardedShowAction on the main dispatcher.
 * createPaidEventListener builds the revenue listener for a loaded ad.
 */
package com.google.ik_sdk.admob

import android.app.Activity
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnPaidEventListener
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

class AdMobAdNetwork : BaseRewardAd(AdNetwork.AD_MOB) {

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        context: Context,
        unit: IKAdUnitDto,
        actionTag: String,
        placement: String?,
        adSize: IKSdkViewSize?,
        adsListener: AdLoadListener
    ) {
        log("loadCoreAd pre start")
        // The id is trimmed before the blank check, so an id of only whitespace fails with
        // UNIT_AD_NOT_VALID and no request is made.
        val adUnitId = unit.adUnitId?.trim()
        if (adUnitId.isNullOrBlank()) {
            adsListener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            log("loadCoreAd unit empty")
            return
        }

        // A null priority or cache size is passed as 0. When isReady returns true, the listener
        // gets READY_CURRENT_AD and no new load starts.
        if (isReady(
                unit.adPriority ?: 0,
                unit.cacheSize ?: 0,
                8
            )
        ) {
            adsListener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }

        log("loadCoreAd start")
        val controller = AdLoadController(networkKey(), unit, adsListener)
        // The callback receives the controller inside a Ref.ObjectRef holder, whose element can be
        // reassigned later.
        val listener = CoreRewardedLoadCallback(this, Ref.ObjectRef<AdLoadController?>().apply { element = controller }, actionTag, scope)
        val adRequest = AdRequest.Builder().build()
        // The suspending call stays in withContext until load returns on the main dispatcher, and
        // only then is notifyOnMain called.
        withContext(Dispatchers.Main) {
            RewardedAd.load(context, adUnitId, adRequest, listener)
        }
        controller.notifyOnMain(this, actionTag)
    }

    fun showAd(
        coroutineScope: CoroutineScope,
        activity: Activity,
        screen: String,
        adsListener: AdShowCallback
    ) {
        // A second show attempt while isShowing is set reports OTHER_ADS_SHOWING and launches
        // nothing.
        if (isShowing) {
            log("showAd is Ad showing")
            adsListener.onAdShowFail(networkKey(), screen, "show_", IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING))
            return
        }

        coroutineScope.launch(Dispatchers.Main) {
            RewardedShowAction(this@AdMobAdNetwork, adsListener, screen, activity)
        }
    }

    /**
     * Revenue arrives in micros and is divided by 1,000,000, so 1500000 becomes 1.5 in the given
     * currency. A null ad logs "unknown" for both its unit id and its adapter.
     */
    fun createPaidEventListener(ads: RewardedAd?): OnPaidEventListener =
        OnPaidEventListener { adValue ->
            val impressionRevenue = AdjustAdRevenue("admob_sdk")
            impressionRevenue.setRevenue(
                adValue.valueMicros.toDouble() / 1000000,
                adValue.currencyCode
            )
            AdEvents.logPaidAdImpression(
                networkKey(),
                adValue.valueMicros.toDouble() / 1000000,
                adValue.currencyCode,
                ads?.adUnitId ?: "unknown",
                ads?.responseInfo?.mediationAdapterClassName ?: "unknown",
                "reward"
            )
            // Adjust is called only after the AdEvents impression has been logged.
            Adjust.trackAdRevenue(impressionRevenue)
        }
}
