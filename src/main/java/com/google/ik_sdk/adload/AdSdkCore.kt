/*
 * Loads an Ad Manager banner view for a unit and attaches it to a widget's layout. loadAd checks
 * the unit id, sizes and configures the view, routes the outcome to listener through
 * CoreAdListener3, and starts the request on the main thread. showAd takes the loaded view from
 * the ready ad and reports the show, or its failure, to both listeners.
 */
package com.google.ik_sdk.adload

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.ik_sdk.ads2.AdLoadManager
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdLoadListener
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Banner loader of Ad Manager: loads an AdManagerAdView and puts it into a widget slot. */
open class AdSdkCore : AdLoadManager(AdNetwork.AD_MANAGER) {

    override suspend fun loadAd(
        scope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        scriptName: String,
        screen: String,
        size: IKSdkViewSize,
        listener: AdLoadListener
    ) {
        // A null, empty or whitespace-only unit id fails at once with NO_DATA_TO_LOAD_AD, and no
        // view is made.
        val unitId = adUnit.adUnitId?.trim()
        if (unitId.isNullOrBlank()) {
            listener.onAdFailedToLoad(adNetwork.value, IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }
        val adView = AdManagerAdView(context).apply {
            // Falls back to the fixed BANNER size when loadAdSize gives null; the inherited
            // loadAdSize returns the screen-wide anchored adaptive size.
            adSize = loadAdSize(context, size, screen) ?: AdSize.BANNER
            adUnitId = unitId
        }
        // The callback sits in a Ref holder passed to CoreAdListener3, and reports loads and
        // failures to listener under this network's value.
        val callback = Ref.ObjectRef<Any?>()
        callback.element = object : AdLoadCallback2 {
            override fun onAdLoaded(ad: Any) = listener.onAdLoaded(ad, adNetwork.value)
            override fun onAdLoadFailed(error: IKAdError) = listener.onAdFailedToLoad(adNetwork.value, error)
        }
        adView.adListener = CoreAdListener3(this, callback, adView, listener)
        // Only the request runs on the main thread; the view itself was created on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) { adView.loadAd(AdManagerAdRequest.Builder().build()) }
    }

    override fun showAd(
        adReady: IKSdkBaseLoadedAd,
        adsListener: AdEventListener2,
        scriptName: String,
        screen: String,
        adView: IKWidgetAdViewCore,
        showListener: AdShowListener
    ) {
        // Any throw in these steps, such as loadedAd not being a View, becomes SHOWING_FAIL with
        // the exception's message, or an empty one. That error goes to both listeners.
        runCatching {
            adView.destroyOldAd()
            adView.adViewLayout?.addView(adReady.loadedAd as View)
            showListener.onAdShowed(adReady)
            adsListener.onAdShowed(adNetwork.value, screen, scriptName, adReady.showPriority, adReady.uuid)
        }.onFailure {
            val error = IKAdError(IKSdkErrorCode.SHOWING_FAIL.code, it.message ?: "")
            adsListener.onAdShowFail(adNetwork.value, screen, scriptName, error)
            showListener.onAdShowFail(error)
        }
    }
}
