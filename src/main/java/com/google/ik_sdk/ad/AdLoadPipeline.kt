/*
 * Loads open ads for one request and reports one outcome to the wrapped listener. run checks
 * PremiumChecker, then picks either today's stored local entry or the enabled "start" adapters
 * from OpenAdController's base config. It starts one async load per entry and suspends each until
 * its LoadCallbackHandler resumes it. After every load finishes, the shared loaded counter decides
 * which final callback is sent.
 */
package com.google.ik_sdk.ad

import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.RefLoadCallback
import com.google.ik_sdk.session.AdLoadListener2
import kotlin.jvm.internal.Ref
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * localAds may be null, and then only the controller's adapter list can supply entries.
 */
class AdLoadPipeline(
    private val listener: LoadListenerWrapper,
    private val localAds: List<IKSdkDataOpLocalDto>?,
) {
    suspend fun run() {
        if (!PremiumChecker.isPremium()) {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            return
        }

        val currentDate = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(System.currentTimeMillis()) ?: ""
        // An entry matches only when validDate equals today in day/month/year form with Locale.US
        // and adData is not empty; the first match wins.
        val firstAdLocal = localAds?.find { it.validDate == currentDate && !it.adData.isNullOrEmpty() }
        val currentAdInfo = AdDataRepository.getInstance()?.getFirstAdDto()
        val currentNetwork = currentAdInfo?.adNetwork
        // When the first ad's network is a known one, every entry is loaded through that network
        val isKnownNetwork = currentNetwork in listOf(
            AdNetwork.AD_MOB.value,
            AdNetwork.AD_MANAGER.value,
            AdNetwork.AD_MAX.value,
            AdNetwork.AD_IK.value
        )
        OpenAdController.instance.fetchAdUnits()
        OpenAdController.instance.loadAdWithScope(listener, OpenAdController.instance.scope)

        // With no local match, the adapters are sorted by AppOpenShowPriorityComparator; with a
        // match from an unknown network, they keep config order.
        val adsToLoad = when {
            // A null baseDto ends run here without calling the listener.
            firstAdLocal == null -> (OpenAdController.instance.baseDto ?: return).adapters
                ?.filter { it.enable == true && it.label == "start" }
                ?.sortedWith(AppOpenShowPriorityComparator())

            isKnownNetwork -> listOf(firstAdLocal)
            else -> OpenAdController.instance.baseDto?.adapters
                ?.filter { it.enable == true && it.label == "start" }
        }

        // A null or empty list fails at once with NO_DATA_TO_LOAD_AD.
        if (adsToLoad.isNullOrEmpty()) {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }
            coroutineScope {
                val loadedCount = AtomicInteger(0)
                val failedCount = AtomicInteger(0)

                val loadJobs = adsToLoad.map { ad ->
                    async {
                        // For unknown networks each entry must be an IKAdapterDto, which holds
                        // because that case only yields adapter lists.
                        val network = if (isKnownNetwork) currentNetwork else (ad as IKAdapterDto).adNetwork
                        suspendCancellableCoroutine<Unit> { continuation ->
                            LoadCallbackHandler(loadedCount, continuation, failedCount).let {
                                // The loads run in their own scope: this one waits on them.
                                     when (network) {
                                        AdNetwork.AD_MOB.value -> {
                                            OpenAdController.instance.admobLoader.preloadAd(OpenAdController.instance.scope, ad, RefLoadCallback(Ref.ObjectRef<AdLoadListener2?>().apply { element = it }))
                                        }
                                         // Ad Manager, MAX and the maker's network have no open-ad
                                         // loader in the tree.
                                         else -> it.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
                                    }
                            }
                        }
                    }
                }
                loadJobs.awaitAll()
                // One success is enough: three entries where one loads and two fail give
                // loadedCount 1 and onAdLoaded, while three failures give NO_AD_FROM_SERVER.
                if (loadedCount.get() > 0) {
                    OpenAdController.instance.setLoading(false)
                    listener.onAdLoaded()
                } else {
                    OpenAdController.instance.setLoading(false)
                    listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
                }

            }
    }
}
