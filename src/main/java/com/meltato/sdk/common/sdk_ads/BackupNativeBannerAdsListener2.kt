/*
 * Passes a backup ad load result to the caller: the inherited AdsEventListener handler runs first,
 * then failure calls callback and success calls callbackLoadSuccess.
 */
package com.meltato.sdk.common.sdk_ads

import android.view.ViewGroup

import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.google.android.gms.ads.LoadAdError

class BackupNativeBannerAdsListener2(
    trackingScreen: String,
    private val callback: (() -> Unit)?,
    private val callbackLoadSuccess: (() -> Unit)?,
    actionName: ActionAdsName, adKey: String
) : AdsEventListener(trackingScreen, actionName, adKey) {

    override fun onAdFailedToLoad(
        param: String,
        typeAds: String,
        viewGroup: ViewGroup?,
        loadAdError: LoadAdError?
    ) {
        super.onAdFailedToLoad(param, typeAds, viewGroup, loadAdError)
        callback?.invoke()
    }

    override fun onAdLoaded(param: String, typeAds: String, viewGroup: ViewGroup?) {
        super.onAdLoaded(param, typeAds, viewGroup)
        // The success lambda is optional, so a null value means the load is only handled by the
        // base class.
        callbackLoadSuccess?.invoke()
    }
}
