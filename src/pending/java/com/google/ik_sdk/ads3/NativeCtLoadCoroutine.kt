/*
 * Loads a native ad for a placement and reports failure once a timeout coroutine ends without a
 * confirmed load. Three flags are shared with the ShowAdCallback or ShowAdCallback2 given to the
 * loader, and the callbacks and this method both read and write them. The timeout runs in the
 * scope passed to invoke, while loading uses the constructor's coroutineScope.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdLoadCallback
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKMapScreenDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NativeCtLoadCoroutine(
    private val adManager: NativeAdController,
    private val placement: String,
    private val callback: AdLoadCallback,
    private val screenDto: IKMapScreenDto?,
    private val coroutineScope: CoroutineScope,
    private val adKey: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val adLoaded = Ref.BooleanRef()
        val timeOut = Ref.BooleanRef()
        val dataLoadFinish = Ref.BooleanRef()
        adManager.logShowEvent("showAd load 1")

        // Only the two ik_native_ct placements look up custom load settings; any other placement
        // gets null and loads normally.
        val customDetail = when (placement) {
            "ik_native_ct_op" -> AdDataRepository.instance?.getCustomNclDetail("ik_native_ct_op")
            "ik_native_ct_it" -> AdDataRepository.instance?.getCustomNclDetail("ik_native_ct_it")
            else -> null
        }
        // Only an explicit false stops the load here; a null detail lets the load go ahead.
        if (customDetail?.enableLoad == false) {
            callback.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER), adManager.adNetworkName)
            return
        }
        // invoke waits on this job further down, so the timeout's length bounds how long the
        // method takes.
        val timeoutJob = scope.launch {
            LoadTimeoutCoroutine(
                placement,
                customDetail
            )()
        }

        // Load the screen's own ad unit if it has one, otherwise load by placement
        val singleAdDto = screenDto?.data
        if (singleAdDto != null) {
            // screenDto is non-null here because singleAdDto came from it; a missing priority
            // becomes 0.
            val screenPriority = screenDto?.showPriority ?: 0
            val showCallback = ShowAdCallback(
                adManager,
                timeOut,
                timeoutJob,
                dataLoadFinish,
                adLoaded,
                callback,
                coroutineScope,
                placement
            )
            adManager.loadSingleAd(
                coroutineScope,
                singleAdDto,
                screenPriority,
                showCallback
            )
        } else {
            AdLoader2.loadAd(
                adManager,
                coroutineScope,
                null,
                0,
                placement,
                ShowAdCallback2(
                    adManager,
                    timeOut,
                    timeoutJob,
                    dataLoadFinish,
                    adLoaded,
                    callback,
                    coroutineScope,
                    placement
                )
            )
        }

        timeoutJob.join()
        // Marks the wait as over in the flag shared with the callback.
        dataLoadFinish.element = true
        // Failure is reported unless both flags were set true. For example, adLoaded true with
        // timeOut still false still reports NO_AD_FROM_SERVER.
        if (!adLoaded.element || !timeOut.element) {
            callback.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER), adManager.adNetworkName)
        }
    }
}
