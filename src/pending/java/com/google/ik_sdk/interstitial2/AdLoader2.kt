/*
 * Loads interstitial ads for a mediation request and reports the outcome through the request
 * holder's callbacks. The ads field keeps entries across calls, and each loadAds merges newly
 * sorted entries into it with no duplicate units. If a held or new top-priority unit is already
 * available, loading stops with success. Otherwise idle units are requested one at a time until
 * the listener signals through a shared flow. An availability check then chooses between success
 * and a load-failure report.
 */
package com.google.ik_sdk.interstitial2

import com.fyber.fairbid.ads.Interstitial
import com.google.ik_sdk.aps.AdLoadErrorReporter
import com.google.ik_sdk.banner.CustomEventAdRequest
import com.google.ik_sdk.session.AdRequest2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal class AdLoader2 {
    /**
     * Grows across loadAds calls. A unit already present is never added again, so held entries
     * keep their state.
     */
    var ads: MutableList<IKCustomEventData> = mutableListOf()

    suspend fun loadAds(ads: List<IKCustomEventData>, request: AdRequest2) {
        val adList = withContext(Dispatchers.Default) { SortCoroutine(ads).invoke(this) }
        val maxPriorityItem = adList.maxByOrNull { it.priority }
        val currentMaxPriorityItem = this.ads.maxByOrNull { it.priority }
        // Dedupe by unit. For example, held units A,B and new units B,C add only C.
        val existingUnits = this.ads.map { it.unit }.toSet()
        this.ads.addAll(adList.filter { it.unit !in existingUnits })

        // A ready ad held from before wins if its priority is at least the new top's. For example,
        // held priority 5 vs new priority 3 succeeds with no request.
        if (currentMaxPriorityItem != null && maxPriorityItem != null &&
            currentMaxPriorityItem.priority >= maxPriorityItem.priority &&
            Interstitial.isAvailable(currentMaxPriorityItem.unit)) {
            notifySuccess(request)
            return
        }

        // Otherwise, if the new top unit is already ready, no request is needed.
        if (maxPriorityItem != null && Interstitial.isAvailable(maxPriorityItem.unit)) {
            notifySuccess(request)
            return
        }

        // Only units that are neither ready nor marked loading get requested. If none are left,
        // the else branch reports NO_DATA_TO_LOAD_AD unless something is available.
        val idleAds = adList.filter { !Interstitial.isAvailable(it.unit) && !it.isLoading }.toMutableList()
        if (idleAds.isNotEmpty()) {
            val signal = MutableSharedFlow<Boolean>()
            // The listener is set before the first request so its results can reach the signal
            // flow.
            Interstitial.setInterstitialListener(InterstitialAdListener(request, signal))
            try {
                loadPending(idleAds, signal)
            } finally {
                // This runs after the loop, also when the loop exits by an exception, so the
                // request still gets a success or failure answer.
                val available = withContext(Dispatchers.Default) {
                    // Receives the new top priority, or 0 when the new list is empty.
                    AvailabilityCoroutine(this@AdLoader2, maxPriorityItem?.priority ?: 0).invoke(this)
                }
                reportFailure(request, available, IKSdkErrorCode.NO_AD_FROM_SERVER)
            }
            // Runs on the main thread only after the outcome has been reported.
            withContext(Dispatchers.Main) { DelayedCoroutine(this@AdLoader2).invoke(this) }
        } else {
            val available = withContext(Dispatchers.Default) { SortAndCheckCoroutine(this@AdLoader2).invoke(this) }
            reportFailure(request, available, IKSdkErrorCode.NO_DATA_TO_LOAD_AD)
        }
    }

    // Requests the ads one by one until the listener signals a result within an ad's timeout
    private suspend fun loadPending(idleAds: List<IKCustomEventData>, signal: MutableSharedFlow<Boolean>) {
        for (ad in idleAds) {
            Interstitial.request(ad.unit)
            // The flag is set only while waiting and cleared after a signal or a timeout. Cleared
            // entries can be picked again by a later call.
            ad.isLoading = true
            val result = withTimeoutOrNull(ad.time) {
                FirstEmissionCoroutine(signal).invoke(this)
            }
            ad.isLoading = false
            // A null result means ad.time ran out, so the next ad is tried. Any emitted value,
            // true or false, ends the loop.
            if (result != null) break
        }
    }

    private fun notifySuccess(request: AdRequest2) {
        // The cast requires a CustomEventAdRequest. Any other AdRequest2 throws
        // ClassCastException.
        val holder = (request as CustomEventAdRequest).holder
        // The value returned by onSuccess is stored as the holder's adCallback.
        holder.adCallback = holder.loadCallback.onSuccess(holder)
    }

    private fun reportFailure(request: AdRequest2, isAvailable: Boolean, code: IKSdkErrorCode) {
        if (isAvailable) notifySuccess(request)
        else {
            val err = IKAdError(code)
            val holder = (request as CustomEventAdRequest).holder
            // The failure goes to the holder's loadCallback with a fixed code and message.
            AdLoadErrorReporter.reportLoadFailure(
                102,
                "No ads to show",
                "com.google.ads.mediation.ikm_sdk.customevent",
                holder.loadCallback
            )
        }
    }
}
