/*
 * Handles a primary native ad load by letting AdsEventListener process each event first. After a
 * failure, it starts a backup attempt through ConfigAds.loadBackupNativeAds with the same
 * activity, container, layout type, ad helpers and screen name. After a success, it calls the
 * optional callbackDone directly.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.ViewGroup

import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeAM
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeAdsModManager
import com.meltato.sdk.common.sdk_ads.model.native_ads.NativeFan
import com.google.android.gms.ads.LoadAdError

class NativeAdsListener2(
    private val trackingScreen: String,
    private val configAds: ConfigAds,
    private val activity: Activity,
    private val adContainer: ViewGroup,
    private val layoutType: AdsLayoutType,
    private val nativeAdMod: NativeAM,
    private val nativeAdManager: NativeAdsModManager,
    private val nativeAdFan: NativeFan,
    private val callbackDone: (() -> Unit)?,
    private val loadFailAction: () -> Unit,
    actionName: ActionAdsName, adKey: String
) : AdsEventListener(trackingScreen, actionName, adKey) {

    override fun onAdFailedToLoad(
        param: String,
        typeAds: String,
        viewGroup: ViewGroup?,
        loadAdError: LoadAdError?
    ) {
        super.onAdFailedToLoad(param, typeAds, viewGroup, loadAdError)
        // Nothing here reports the primary failure to the caller. The caller only hears back
        // through the two callbacks forwarded to the backup loader.
        configAds.loadBackupNativeAds(
            activity,
            adContainer,
            layoutType,
            nativeAdMod,
            nativeAdManager,
            trackingScreen,
            nativeAdFan,
            { loadFailAction.invoke() },
            callbackDone
        )
    }

    override fun onAdLoaded(param: String, typeAds: String, viewGroup: ViewGroup?) {
        super.onAdLoaded(param, typeAds, viewGroup)
        callbackDone?.invoke()
    }
}
