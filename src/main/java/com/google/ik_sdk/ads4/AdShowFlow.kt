/*
 * Chooses one ad network from a priority list and shows its reward ad while holding
 * RewardAdLoader.mutex, so only one run can select and show at a time. Under the lock it fills
 * adList with entries for AD_MOB, AD_MANAGER and AD_MAX and picks a winner. It then stores a new
 * job in the shared jobRef, calls onBeforeShow, asks the matching loader to show using adCallback,
 * and joins the job. AdShowCallback cancels that same job on show, dismiss or show failure.
 */
package com.google.ik_sdk.ads4

import android.app.Activity
import com.google.ik_sdk.session.AdEventListener4
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal class AdShowFlow(
    private val adList: ArrayList<SDKAdPriorityDto>,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val listener: AdEventListener4?,
    private val activity: Activity,
    private val name: String,
    private val adCallback: AdShowCallback
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // The lock is held until the join below finishes, so another run cannot start while an ad
        // is still on screen.
        RewardAdLoader.mutex.withLock {
            RewardAdLoader.fetchAdPriorities(adList, AdNetwork.AD_MOB, 8)
            RewardAdLoader.fetchAdPriorities(adList, AdNetwork.AD_MANAGER, 8)
            RewardAdLoader.fetchAdPriorities(adList, AdNetwork.AD_MAX, 8)

            // Keep ads at the highest ad priority, then take the one with the highest show priority
            val topAd = adList.maxByOrNull { it.adPriority }
            // Example with entries written as (adPriority, showPriority): A(2,1), B(2,5) and
            // C(1,9) give a top adPriority of 2. The filter keeps A and B, and B wins on
            // showPriority. An empty list yields null and falls to the else branch.
            val finalAd = adList.filter { it.adPriority >= (topAd?.adPriority ?: 0) }
                .maxByOrNull { it.showPriority } ?: adList.firstOrNull()

            when (finalAd?.adsName) {
                AdNetwork.AD_MOB.value -> {
                    // The job is assigned before showAd because the callbacks read jobRef.element
                    // when they fire and must cancel this job, not an older one.
                    jobRef.element = coroutineScope.launch {
                        DelayOneSecondA()()
                    }
                    listener?.onBeforeShow()
                    RewardAdLoader.adMobLoader.value
                        .showAd(coroutineScope, activity, name, adCallback)
                    // Suspends, still holding the mutex, until the job completes or adCallback
                    // cancels it.
                    jobRef.element?.join()
                }

                AdNetwork.AD_MANAGER.value -> {
                    jobRef.element = coroutineScope.launch {
                        DelayOneSecondB()()
                    }
                    listener?.onBeforeShow()
                    RewardAdLoader.adManagerLoader.value
                        .showAd(coroutineScope, activity, name, adCallback)
                    jobRef.element?.join()
                }

                AdNetwork.AD_MAX.value -> {
                    jobRef.element = coroutineScope.launch {
                        DelayOneSecondC()()
                    }
                    listener?.onBeforeShow()
                    // maxLoader can be null, in which case nothing is shown and the flow only
                    // waits on the job.
                    RewardAdLoader.maxLoader.value
                        ?.showAd(coroutineScope, activity, name, adCallback)
                    jobRef.element?.join()
                }

                else -> {
                    // No network was chosen, so the network and script names are empty and the
                    // error is NO_AD_FROM_SERVER.
                    adCallback.onAdShowFail("", name, "", IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
                    RewardAdLoader.loadAd(name, SilentAdLoadListener())
                }
            }
        }
    }
}
