package com.google.ik_sdk.mrec

import android.content.Context
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.sdk.data.IKMapScreenDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the screen's ad unit when the app context and unit data are present,
 * otherwise loads without a unit.
 */
internal suspend fun showAdLambda(
    loader: BaseMrecAd,
    dto: IKMapScreenDto?,
    scope: CoroutineScope,
    tag: String,
    placement: String,
    core: IKWidgetAdViewCore,
    config: AdEventListener2,
    listener: AdShowListener,
) {
    loader.log("showAd load 1")
    // When this is null, the unit data is ignored and the fallback load below runs.
    val appContext: Context? = IKBaseApplication.context()
    val callback = AdLoadListener(
        scope = scope,
        loader = loader,
        config = config,
        listener = listener,
        core = core,
        tag = tag,
        placement = placement
    )
    val adData = dto?.data
    val size = IKSdkViewSize(core.width, core.height)
    if (appContext != null && adData != null) {
        loader.loadUnit(scope, appContext, adData, placement, tag, size)
            .onSuccess { callback.onAdLoaded(it, loader.networkKey()) }
            .onFailure { callback.onAdLoadFail((it as AdLoader2.AdLoadException).error, loader.networkKey()) }
        return
    }
    if (appContext == null) {
        callback.onAdLoadFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID), loader.networkKey())
        return
    }
    // Without a unit for the screen the network's units load in turn; a loaded ad waits in the
    // loader's pool, where showWhenVisible takes it (the error is for when none is there).
    loader.loadAd(scope, appContext, placement, tag, size, object : AdLoadListener2 {
        override fun onAdLoaded() = callback.onAdLoadFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), loader.networkKey())
        override fun onAdLoadFail(error: IKAdError) = callback.onAdLoadFail(error, loader.networkKey())
    })
}
