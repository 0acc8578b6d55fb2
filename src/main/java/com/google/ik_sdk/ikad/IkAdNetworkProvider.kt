/*
 * Loads banners from the maker's own ad server through RequestAdsCoroutine and puts the returned
 * view in the widget slot. loadAd reports to the AdLoadListener under the network's value. showAd
 * expects the loaded object to be an Android View and reports to both the per-show listener and
 * the event listener.
 */
package com.google.ik_sdk.ikad

import android.content.Context
import android.view.View
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdError
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.sdk.ads.RequestAdsCoroutine
import com.google.ik_sdk.ads2.AdLoadManager
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadListener
import com.google.ik_sdk.session.AdShowListener
import kotlinx.coroutines.CoroutineScope

/** Banner loader of the maker's own network (AD_IK): a unit's ad comes from its ad server. */
class IkAdNetworkProvider : AdLoadManager(AdNetwork.AD_IK) {

    override suspend fun loadAd(
        scope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        scriptName: String,
        screen: String,
        size: IKSdkViewSize,
        listener: AdLoadListener
    ) {
        // The unit id is trimmed; a null, empty or whitespace-only id fails at once with
        // NO_DATA_TO_LOAD_AD, and no request is made.
        val unitId = adUnit.adUnitId?.trim()
        if (unitId.isNullOrBlank()) {
            listener.onAdFailedToLoad(adNetwork.value, IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }
        // The callback copies the server's error code and message into an IKAdError. A loaded
        // result is passed on without a type check; showAd checks it later.
        RequestAdsCoroutine.requestAds(unitId, object : DortaLorAdLoadCallback<Any?> {
            override fun onAdLoaded(ads: Any?) = listener.onAdLoaded(ads, adNetwork.value)
            override fun onAdFailedToLoad(error: DortaLorAdError) =
                listener.onAdFailedToLoad(adNetwork.value, IKAdError(error.code, error.message))
        })
    }

    /** Shows an ad that came as a view; any other answer has nothing to put in the slot. */
    override fun showAd(
        adReady: IKSdkBaseLoadedAd,
        adsListener: AdEventListener2,
        scriptName: String,
        screen: String,
        adView: IKWidgetAdViewCore,
        showListener: AdShowListener
    ) {
        val view = adReady.loadedAd as? View
        if (view == null) {
            val error = IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            adsListener.onAdShowFail(adNetwork.value, screen, scriptName, error)
            showListener.onAdShowFail(error)
            return
        }
        // The old ad is destroyed before the new view is added. When adViewLayout is null nothing
        // is added, yet both show callbacks still fire.
        adView.destroyOldAd()
        adView.adViewLayout?.addView(view)
        // showListener hears first, then the event listener, which gets the ad's show priority and
        // uuid.
        showListener.onAdShowed(adReady)
        adsListener.onAdShowed(adNetwork.value, screen, scriptName, adReady.showPriority, adReady.uuid)
    }
}
