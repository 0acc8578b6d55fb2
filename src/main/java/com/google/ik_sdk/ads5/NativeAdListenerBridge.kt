/*
 * Adapts MAX native loader callbacks to the SDK's load callback and to its click listener.
 */
package com.google.ik_sdk.ads5

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * MAX's native load events for [AdManager.loadCoreAd]: the loaded ad (with its loader, which
 * renders it later) or the failure goes to [callback]; clicks go to [listener].
 */
internal class NativeAdListenerBridge(
    private val callback: AdLoadCallback2,
    private val loader: MaxNativeAdLoader,
    private val owner: AdManager,
    private val listener: AdLoadListener
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        owner.log("loadCoreAd onAdLoaded")
        // The view MAX passes is ignored. The loader is kept with the ad in NativeMaxAdHolder.
        callback.onAdLoaded(NativeMaxAdHolder(loader, ad))
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        owner.log("loadCoreAd onAdFailedToLoad, $error")
        // The MaxError is wrapped whole into an IKAdError.
        callback.onAdLoadFailed(IKAdError(error))
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        // Clicks report only the network key.
        listener.onAdClicked(owner.networkKey())
    }
}
