/*
 * Loads AdMob app-open ads for the OpenAdLoader base and turns their paid events into revenue
 * reports. loadCoreAd rejects a blank unit id and stops when isReady already holds an ad.
 * Otherwise it starts AppOpenAd.load on the main thread and sends the SDK's success or failure
 * through an AdLoadController that reports to the caller's listener. ShowAppOpenAdAction attaches
 * createPaidEventListener at show time.
 */
package com.google.ik_sdk.admob

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.ad.OpenAdLoader
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppOpenAdManager : OpenAdLoader(AdNetwork.AD_MOB) {

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        screenName: String,
        placement: String?,
        size: IKSdkViewSize?,
        callback: AdLoadListener
    ) {
        log("loadCoreAd pre start")
        // Trimming first means an id of only spaces counts as blank and gets UNIT_AD_NOT_VALID
        // instead of reaching AdMob.
        val trimmedId = adUnit.adUnitId?.trim()
        if (trimmedId.isNullOrBlank()) {
            callback.onAdFailedToLoad(networkKey(), IKAdError(code = IKSdkErrorCode.UNIT_AD_NOT_VALID))
            log("loadCoreAd unit empty")
            return
        }

        // A missing priority or cache size becomes 0. The constant 4 is the value
        // ShowAppOpenAdAction passes to getReadyAd. A ready ad is reported as a load failure with
        // READY_CURRENT_AD, so no second request is made.
        val priority = adUnit.adPriority ?: 0
        val cacheSize = adUnit.cacheSize ?: 0
        val isReady = isReady(priority, cacheSize, 4)
        if (isReady) {
            callback.onAdFailedToLoad(networkKey(), IKAdError(code = IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }
        log("loadCoreAd start")

        var loadController: AdLoadController? = AdLoadController(networkKey(), adUnit, callback)

        // Both SDK outcomes go to the same controller, which holds the unit and the caller's
        // listener. After the request starts, this method reaches the listener only through it.
        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                loadController?.onLoaded(this@AppOpenAdManager, scope, ad, screenName)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                loadController?.onFailed(this@AppOpenAdManager, IKAdError(loadAdError), screenName)
            }
        }

        val adRequest = AdRequest.Builder().build()
        // The load result arrives later through loadCallback, not as a return value of this call.
        withContext(Dispatchers.Main) {
            AppOpenAd.load(
                context,
                trimmedId,
                adRequest,
                loadCallback
            )
        }
        loadController?.notifyOnMain(this, screenName)
    }

    fun createPaidEventListener(
        ad: AppOpenAd?,
    ) = OnPaidEventListener { adValue ->

        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        // valueMicros is in millionths of the currency unit, so 250000 micros is reported as 0.25,
        // both here and to AdEvents.
        adjustAdRevenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
        // A null ad or missing response info still logs the event, with "unknown" as the unit name
        // or ad source.
        val adUnitId = ad?.adUnitId ?: "unknown"
        val mediationAdapterClassName = ad?.responseInfo?.mediationAdapterClassName ?: "unknown"
        AdEvents.logPaidAdImpression(
            networkKey(),
            adValue.valueMicros / 1_000_000.0,
            adValue.currencyCode,
            adUnitName = adUnitId,
            adSource = mediationAdapterClassName,
            adFormat= "open",
        )
        Adjust.trackAdRevenue(adjustAdRevenue)

    }

}
