/*
 * Loads a waterfall ad for one adapter by one of three paths: a preload when enablePreload is
 * true, an immediate NO_SCREEN_ID_AD failure when adData is null or empty, or one load of the unit
 * chosen by SelectPreloadUnitLambda. The listener sits in a Ref.ObjectRef that is shared with
 * RefLoadCallback.
 */
package com.google.ik_sdk.loader

import android.content.Context

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

import com.google.ik_sdk.session.AdLoadListener2

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Tải quảng cáo waterfall cho một adapter; báo lỗi qua listener khi không có ad data.
 */
internal suspend fun loadWaterfallAd(
    context: Context,
    adUnits: IKAdapterDto,
    loader: AdLoader2,
    adLoadListener: Ref.ObjectRef<AdLoadListener2?>,
    coroutineScope: CoroutineScope,
) {
    // Comparing with true makes a null enablePreload count as false.
    if (true == adUnits.enablePreload) {
        loader.preloadAd(scope = coroutineScope, adapter = adUnits, callback = RefLoadCallback(adLoadListener))
        return
    }
    val size = adUnits.adData?.size ?: 0
    if (size <= 0) {
        adLoadListener.element?.onAdLoadFail(
            IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD),
        )
        // After this single failure report the shared ref is emptied.
        adLoadListener.element = null
        return
    }
    loader.log("loadWFAd s=${adUnits.adData?.size}")
    // The unit is chosen on the Default dispatcher; when it returns null, the function ends
    // without calling the listener.
    val preloadUnit = withContext(Dispatchers.Default) {
        SelectPreloadUnitLambda(adUnits)(this)
    }
    if (null != preloadUnit) {
        val contextName = adUnits.adNetwork ?: "unknown"
        // With adNetwork null, the screen becomes "load_unknown".
        val referenceId = "load_$contextName"
        val callback = RefLoadCallback(adLoadListener)
        loader.loadUnit(
            scope = coroutineScope,
            context = context,
            adUnit = preloadUnit,
            screen = referenceId,
            scriptName = null,
            size = null,
        ).onSuccess { callback.onAdLoaded(it.loadedAd, loader.networkKey()) }
            .onFailure { callback.onAdLoadFail((it as AdLoader2.AdLoadException).error, loader.networkKey()) }
    }
}
