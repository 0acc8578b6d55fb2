/*
 * Picks one ad network from a ranked list and asks that network's loader in InterstitialLoader to
 * show an interstitial. run holds InterstitialLoader.mutex for its whole body. Inside the lock it
 * passes adList to collectPriorities for five networks, ranks the entries, starts a DelayRoutine
 * job stored in jobHolder, dispatches the show call and joins that job. Because the join happens
 * inside the lock, another run on the same mutex cannot start until the delay job ends.
 */
package com.google.ik_sdk.interstitial

import android.app.Activity
import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdsScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * jobHolder is a shared Ref, so code holding the same Ref can reach the delay job that run
 * launches.
 */
internal class InterstitialLoadCoroutine(
    private val adList: ArrayList<SDKAdPriorityDto>,
    private val jobHolder: Ref.ObjectRef<Job?>,
    private val loader: AdEventListener3?,
    private val activity: Activity,
    private val placement: String,
    private val listener: AdEventForwarder,
) {
    /**
     * scope is used both to launch the delay job and as the scope handed to the chosen loader's
     * showAd.
     */
    suspend fun run(scope: CoroutineScope) {
        InterstitialLoader.mutex.withLock {
            // These calls run under the lock and before ranking, so the ranking sees adList as
            // they leave it.
            InterstitialLoader.collectPriorities(adList, AdNetwork.AD_MOB, 8)
            InterstitialLoader.collectPriorities(adList, AdNetwork.AD_MANAGER, 8)
            InterstitialLoader.collectPriorities(adList, AdNetwork.AD_MAX, 8)
            InterstitialLoader.collectPriorities(adList, AdNetwork.AD_FAIR_BID, 8)
            InterstitialLoader.collectPriorities(adList, AdNetwork.AD_IK, 8)

            // Highest ad priority first, then the highest show priority among those entries
            val maxPriority = adList.maxByOrNull { it.adPriority }?.adPriority ?: 0
            // Using >= keeps every entry tied at the top ad priority. Example: entries (adPriority
            // 3, showPriority 1), (3, 5) and (2, 9) give maxPriority 3 and keep the first two. The
            // next line then picks (3, 5) even though (2, 9) has the higher show priority.
            val sameAs = adList.filter { it.adPriority >= maxPriority }
            // sameAs is empty only when adList is empty, so the firstOrNull fallback then also
            // gives null.
            val bestNetwork = sameAs.maxByOrNull { it.showPriority } ?: adList.firstOrNull()

            val min = bestNetwork?.adsName
            // The delay job starts before any show call, so it runs alongside the show.
            jobHolder.element = scope.launch { DelayRoutine().run() }

            // A null adsName from an empty list, or one matching none of the five networks,
            // reports NO_AD_FROM_SERVER to listener.
            when (min) {
                AdNetwork.AD_MOB.value -> {
                    // With no loader, the show call starts at once. Otherwise it waits for
                    // onBeforeShow to return.
                    if (loader != null) {
                        val priority = bestNetwork?.showPriority
                        loader.onBeforeShow()
                    }
                    InterstitialLoader.adMobLoader.showAd(
                        scope,
                        activity,
                        placement,
                        AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL.value,
                        listener
                    )
                }

                AdNetwork.AD_MANAGER.value -> {
                    if (loader != null) {
                        val priority = bestNetwork?.showPriority
                        loader.onBeforeShow()
                    }
                    InterstitialLoader.adManagerLoader.showAd(
                        scope,
                        activity,
                        placement,
                        AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL.value,
                        listener
                    )
                }

                AdNetwork.AD_MAX.value -> {
                    if (loader != null) {
                        loader.onBeforeShow()
                    }
                    // When maxLoader is null, nothing is shown and listener gets no failure call
                    // from here; fairBidLoader and ikLoader behave the same.
                    InterstitialLoader.maxLoader?.showAd(
                        scope,
                        activity,
                        placement,
                        AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL.value,
                        listener
                    )
                }

                AdNetwork.AD_FAIR_BID.value -> {
                    if (loader != null) {
                        loader.onBeforeShow()
                    }
                    InterstitialLoader.fairBidLoader?.showAd(
                        scope,
                        activity,
                        placement,
                        AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL.value,
                        listener
                    )
                }

                AdNetwork.AD_IK.value -> {
                    if (loader != null) {
                        loader.onBeforeShow()
                    }
                    // Only this branch passes the IK script name; the other four pass the AdMob
                    // one.
                    InterstitialLoader.ikLoader?.showAd(
                        scope,
                        activity,
                        placement,
                        AdsScriptName.INTERSTITIAL_IKAD_INAPP_NORMAL.value,
                        listener
                    )
                }

                else -> listener.onAdShowFail(
                    "",
                    placement,
                    "",
                    IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER)
                )
            }
            // The mutex is released only after showAd returns and the delay job completes.
            jobHolder.element?.join()
        }
    }
}
