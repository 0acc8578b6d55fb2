/*
 * Loads and shows interstitials of the AD_IK network. loadCoreAd checks the unit and whether a
 * ready ad already suffices. It then starts the network's load on the main thread and routes its
 * single outcome into an AdLoadController. showAd refuses while another ad shows, and otherwise
 * runs the show on the main thread.
 */
package com.google.ik_sdk.ads

import android.app.Activity
import android.content.Context
import com.google.ik_sdk.interstitial.InterAdapterProvider
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdInterstitialLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdError
import com.dortalor.android.sdk.ads.model.full_screen.interstital.DortaLorInterstitialAd
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The maker's network's interstitial loader: loads with [InterstitialLoadLambda], shows with [ShowInterstitialAd]. */
internal class AdController : InterAdapterProvider(AdNetwork.AD_IK) {

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        screen: String,
        scriptName: String?,
        size: IKSdkViewSize?,
        listener: AdLoadListener
    ) {
        log("loadCoreAd pre start")
        // A null or blank unit fails with UNIT_AD_NOT_VALID before anything loads.
        val unit = adUnit.adUnitId?.trim()
        if (unit.isNullOrBlank()) {
            listener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            log("loadCoreAd unit empty")
            return
        }
        // A missing priority or cache size counts as 0; when isReady holds, the load is skipped
        // with READY_CURRENT_AD.
        if (isReady(adUnit.adPriority ?: 0, adUnit.cacheSize ?: 0, 8)) {
            listener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }
        log("loadCoreAd start")
        // Held in a local var that each callback nulls after first use, so one load reports at
        // most once.
        var controller: AdLoadController? = AdLoadController(networkKey(), adUnit, listener)
        val callback = object : DortaLorAdInterstitialLoadCallback {
            override fun onAdLoaded(ads: DortaLorInterstitialAd) {
                controller?.onLoaded(this@AdController, scope, ads, screen)
                controller = null
            }

            override fun onAdFailedToLoad(error: DortaLorAdError) {
                controller?.onFailed(this@AdController, IKAdError(error.code, error.message), screen)
                controller = null
            }
        }
        // The load is started from the main thread with the trimmed unit id.
        withContext(Dispatchers.Main) { InterstitialLoadLambda(context, unit, callback)() }
        // Runs only when neither callback has cleared controller by the time the load call
        // returns.
        controller?.notifyOnMain(this, screen)
    }

    fun showAd(scope: CoroutineScope, activity: Activity, screen: String, scriptName: String, adsListener: AdEventListener2) {
        // Only one interstitial may show at a time; a second request fails with OTHER_ADS_SHOWING.
        if (isShowing) {
            log("showAd is Ad showing")
            adsListener.onAdShowFail(networkKey(), screen, scriptName, IKAdError(IKSdkErrorCode.OTHER_ADS_SHOWING))
            return
        }
        // The show runs in the caller's scope, so cancelling that scope cancels a show that has
        // not finished.
        scope.launch(Dispatchers.Main) { ShowInterstitialAd(this@AdController, adsListener, screen, scriptName, activity)() }
    }
}
