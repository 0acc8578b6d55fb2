package com.google.ik_sdk.ad

import android.app.Activity
import com.google.ik_sdk.ads.WidgetAdLaunchBlock
import com.google.ik_sdk.ads5.ShowAppOpenAdLambda
import com.google.ik_sdk.adload.ShowAppOpenLambda
import com.google.ik_sdk.admob.ShowAppOpenAdAction
import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun CoroutineScope.AdPriorityLoader(
    sdkAppOpen: ArrayList<SDKAdPriorityDto>,
    isDelay: Ref.ObjectRef<Job?>,
    adEvent: AdEventListener3?,
    activity: Activity,
    callbackId: String,
    callback: LoadedAd,
    adBuilder: OpenAdController
) {
    // Callers are serialized: the lock is held through selection, dispatch and the wait on the
    // delay job, and the finally block releases it even on failure or cancellation.
    val mutex = OpenAdController.instance.getMutex()
    mutex.lock()
    try {
        listOf(AdNetwork.AD_MOB, AdNetwork.AD_MANAGER, AdNetwork.AD_MAX, AdNetwork.AD_IK)
            .forEach { network ->
                adBuilder.collectPriorityAds(
                    sdkAppOpen,
                    network,
                    4
                )
            }
        // Among the ads with the highest ad priority, pick the one with the highest show priority
        val maxPriority = sdkAppOpen.maxByOrNull { it.adPriority }
        val maxPriorityFiltered =
            sdkAppOpen.filter { it.adPriority >= (maxPriority?.adPriority ?: 0) }
        // Example: (adPriority 2, show 1), (2, show 5), (1, show 9) picks the second entry; the
        // higher show 9 never beats a higher adPriority.
        val maxShowPriority = maxPriorityFiltered.maxByOrNull { it.showPriority }
        // An empty list leaves this null, which falls to the else branch and reports
        // NO_AD_FROM_SERVER.
        val firstAd = maxShowPriority ?: sdkAppOpen.firstOrNull()
        val adNetwork = firstAd?.adsName

        // The job is stored in the caller's ref before any show starts, so the caller can see or
        // cancel it.
        isDelay.element = launch {
            LoadDelay()
        }
        when (adNetwork) {
            AdNetwork.AD_MOB.value -> {
                adEvent?.prepare()
                val loader = OpenAdController.instance.admobLoader.value!!
                launch(Dispatchers.Main) {
                    ShowAppOpenAdAction(loader, callback, callbackId, activity)
                }
            }

            AdNetwork.AD_MANAGER.value -> {
                adEvent?.prepare()
                val loader = OpenAdController.instance.adManagerLoader.value!!
                launch(Dispatchers.Main) {
                    ShowAppOpenLambda(
                        loader, callback, callbackId, activity
                    )
                }
            }

            AdNetwork.AD_IK.value -> {
                adEvent?.prepare()
                // A null loader skips the show, and no callback is made here.
                OpenAdController.instance.ikLoader.value?.let {
                    launch(Dispatchers.Main) {
                        WidgetAdLaunchBlock(
                            it, callback, callbackId, activity
                        )
                    }
                }
            }

            AdNetwork.AD_MAX.value -> {
                adEvent?.prepare()
                OpenAdController.instance.maxLoader.value?.let {
                    launch(Dispatchers.Main) {
                        ShowAppOpenAdLambda(
                            it, callback, callbackId
                        )
                    }
                }
            }

            else -> {
                callback.onAdFailed(
                    network = "",
                    placement = callbackId,
                    ids = "",
                    error = IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER)
                )
            }
        }

        // Keeps the lock until the delay ends, not until the launched show finishes.
        isDelay.element?.join()
    } finally {
        mutex.unlock()
    }
}
