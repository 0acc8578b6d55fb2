package com.google.ik_sdk.ad

import android.app.Activity
import com.google.ik_sdk.admob.ShowAppOpenAdAction
import com.google.ik_sdk.session.AdEventListener2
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

/**
 * Chooses one app-open ad from the priority list, starts the load delay and dispatches the show,
 * all while holding the controller's show mutex.
 */
internal suspend fun CoroutineScope.AdPriorityLoader(
    sdkAppOpen: ArrayList<SDKAdPriorityDto>,
    isDelay: Ref.ObjectRef<Job?>,
    adEvent: AdEventListener3?,
    activity: Activity,
    callbackId: String,
    callback: AdEventListener2,
    adBuilder: OpenAdController
) {
    val mutex = adBuilder.showMutex
    // The lock lasts until the delay job finishes, so a second call suspends here until the first
    // one is done.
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
        val maxShowPriority = maxPriorityFiltered.maxByOrNull { it.showPriority }
        val firstAd = maxShowPriority ?: sdkAppOpen.firstOrNull()
        // With an empty list this is null, so the else branch reports the failure.
        val adNetwork = firstAd?.adsName

        // The job is stored in the caller's ref so the caller can reach it, and it is launched
        // before dispatch so it runs alongside the show.
        isDelay.element = launch {
            LoadDelay()()
        }
        when (adNetwork) {
            AdNetwork.AD_MOB.value -> {
                val loader = OpenAdController.instance.admobLoader
                launch(Dispatchers.Main) {
                    ShowAppOpenAdAction(loader, callback, callbackId, activity)()
                }
            }

            // Ad Manager, MAX and the maker's network have no open-ad loader in the tree, so
            // collectPriorityAds never names them.
            else -> {
                callback.onAdShowFail("", callbackId, "", IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
            }
        }

        // Waiting here keeps the mutex held for the full delay.
        isDelay.element?.join()
    } finally {
        // This unlocks even on cancellation or an exception, so later calls do not hang.
        mutex.unlock()
    }
}
