/*
 * Decides what interstitial data to load and starts it, reporting through callback. run checks
 * premium, picks today's cached entry and the first stored ad network, and triggers the loader's
 * own fetch and load. It then builds the adapter list and runs InterstitialLoadAllJob inside
 * coroutineScope, so run waits for coroutines the job launches there. A false result always
 * follows an onAdLoadFail call.
 */
package com.google.ik_sdk.interstitial

import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.db.AdDataRepository
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.coroutineScope

internal class AdLoadRoutine(
    private val callback: DelegatingAdListener,
    private val ads: List<IKSdkDataOpLocalDto>?
) {
    suspend fun run(): Boolean {

        // A false result stops loading with USER_PREMIUM
        if (!PremiumChecker.isPremium()) {
            callback.onAdLoadFail(
                IKAdError(IKSdkErrorCode.USER_PREMIUM)
            )
            return false
        }
        // With this pattern the day comes first and is zero-padded, so validDate must be stored in
        // exactly this form to match.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val currentDate = dateFormat.format(System.currentTimeMillis()) ?: ""
        val ads = ads?.firstOrNull { it.validDate == currentDate && !it.adData.isNullOrEmpty() }
        val provider = AdDataRepository.getInstance()?.getFirstAdDto()?.adNetwork
        val priorityProvider = listOf(
            AdNetwork.AD_MOB.value,
            AdNetwork.AD_MANAGER.value,
            AdNetwork.AD_MAX.value,
            AdNetwork.AD_FAIR_BID.value
        )
        // A null provider is never in the list, so it counts as not special.
        val isSpecialProvider = priorityProvider.contains(provider)
        InterstitialLoader.fetchAdUnits()
        InterstitialLoader.loadAdWithScope(callback, InterstitialLoader.scope)
        // Returns true with no adapter job, though the two loader calls above have already run.
        if (ads == null && InterstitialLoader.baseDto == null) {
            return true
        }
        // No cached entry gives enabled "start" adapters sorted by the priority comparator. A
        // cached entry with a priority provider loads only that entry. Otherwise the unsorted
        // enabled "start" adapters are used and the cached entry is ignored.
        val allAds = when {
            ads == null -> InterstitialLoader.baseDto?.adapters?.filter { it.enable && it.label == "start" }?.sortedWith(
                InterstitialShowPriorityComparator())
            isSpecialProvider -> listOf(ads)
            else -> InterstitialLoader.baseDto?.adapters?.filter { it.enable && it.label == "start" }
        }
        if (allAds.isNullOrEmpty()) {
            callback.onAdLoadFail(
                IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD)
            )
            return false
        }
        coroutineScope {
            val job = InterstitialLoadAllJob(
                callback = callback,
                customNetwork = provider ?: "",
                adapters = allAds,
                useCustomNetwork = isSpecialProvider
            )
            job.invoke(this)
        }
        return true
    }
}
