/*
 * Preloads ads for one screen and reports the outcome to an AdLoadListener2. It goes ahead only
 * when PremiumChecker.isPremium() is true and an application context exists; it then fetches ad
 * units and looks up the screen's widget config on the IO dispatcher. A banner mapping that names
 * a known network and a unit id is loaded directly through that network's provider. Otherwise the
 * enabled "inapp" adapters are started as concurrent waterfalls, and a CountDownLatch sized to
 * their count gates the choice between onAdLoaded and a fallback listener registration.
 */
package com.google.ik_sdk.ads2

import android.content.Context
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdSourceListenerAdapter
import com.google.ik_sdk.loader.LoadWaterfallAd
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PreloadAdsTask(
    private val listener: AdLoadListener2,
    private val screenName: String,
) {
    suspend operator fun invoke() {
        // Loading proceeds only when isPremium() returns true; otherwise the listener gets
        // USER_PREMIUM.
        if (PremiumChecker.isPremium()) {
            // A null application context ends with CONTEXT_NOT_VALID.
            val context = WeakReference(IKBaseApplication.instance?.applicationContext).get()

            if (context != null) {
                // baseDto's adapter list is read only after fetchAdUnits() has been called; a null
                // or empty list fails with NO_SCREEN_ID_AD.
                RewardedAdManager.instance.fetchAdUnits()
                val allAdapters = RewardedAdManager.instance.baseDto?.adapters
                
                if (allAdapters.isNullOrEmpty()) {
                    listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
                    return
                }

                // Everything from here on, including the repository lookup and the latch wait,
                // runs on Dispatchers.IO, so listener callbacks from this block are made on an IO
                // thread.
                withContext(Dispatchers.IO) {
                    val screenNameDto = AdDataRepository.instance?.getProdWidgetDto()
                        ?.data
                        ?.find { it.screenName == screenName }

                    if (screenNameDto == null) {
                        listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
                        return@withContext
                    }

                    // An enable of null counts as disabled, just like false.
                    if (screenNameDto.enable != true) {
                        listener.onAdLoadFail(IKAdError(IKSdkErrorCode.DISABLE_PRELOAD))
                        return@withContext
                    }

                    // Keeps only adapters with enable == true and label "inapp", ordered by
                    // AdapterPriorityComparator2; an empty result fails with NO_SCREEN_ID_AD.
                    val adapters = RewardedAdManager.instance.baseDto?.adapters
                        ?.filter { it.enable == true && it.label == "inapp" }
                        ?.sortedWith(AdapterPriorityComparator2())

                    if (adapters.isNullOrEmpty()) {
                        listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
                        return@withContext
                    }

                    // contains makes this a substring match on the first banner mapping found,
                    // e.g. a mapped name "home_top" matches a requested "home".
                    val mapDto = RewardedAdManager.instance.baseDto?.mapScreen?.find {
                        it.screenName?.contains(screenName) == true && it.adFormat == "banner"
                    }
                    val adUnitId = mapDto?.data

                    if (mapDto != null && adUnitId != null) {
                        // Any network other than these four gives no provider and falls through to
                        // the adapter waterfall below.
                        val provider = when (mapDto.adNetwork) {
                            AdNetwork.AD_MOB.value -> RewardedAdManager.instance.getAdMobProvider()
                            AdNetwork.AD_MANAGER.value -> RewardedAdManager.instance.getAdManagerProvider()
                            AdNetwork.AD_IK.value -> RewardedAdManager.instance.getIkProvider()
                            AdNetwork.AD_MAX.value -> RewardedAdManager.instance.getMaxProvider()
                            else -> null
                        }

                        if (provider != null) {
                            // The loader gets the manager's own scope, not this one; providerName
                            // is empty and a missing showPriority becomes 0.
                            provider.load(
                                scope = RewardedAdManager.instance.scope,
                                context = context,
                                adUnitId = adUnitId,
                                priority = mapDto.showPriority ?: 0,
                                providerName = "",
                                listener = AdSourceListenerAdapter(ScopedAdLoadListener(listener, this))
                            )
                            // A direct provider load skips the waterfall and latch entirely.
                            return@withContext
                        }
                    }

                    // One count per kept adapter. Adapters that are not started count down
                    // immediately; started ones leave their count to the LatchAdLoadListener that
                    // holds this latch. For example, with three adapters of which one is started,
                    // await waits for one more count.
                    val countDownLatch = CountDownLatch(adapters.size)
                    // Shared by all concurrent loads and read once after await to decide the
                    // outcome.
                    val isLoaded = AtomicBoolean(false)

                    // Adapters on other networks, or without enablePreloadManually == true, are
                    // not loaded and only count down.
                    adapters.forEach { adapter ->
                        if (adapter.adNetwork == AdNetwork.AD_MOB.value
                            || adapter.adNetwork == AdNetwork.AD_MAX.value
                            || adapter.adNetwork == AdNetwork.AD_MANAGER.value
                        ) {
                            if (adapter.enablePreloadManually == true) {
                                val provider = when (adapter.adNetwork) {
                                    AdNetwork.AD_MOB.value -> RewardedAdManager.instance.getAdMobProvider()
                                    AdNetwork.AD_MAX.value -> RewardedAdManager.instance.getMaxProvider()
                                    AdNetwork.AD_MANAGER.value -> RewardedAdManager.instance.getAdManagerProvider()
                                    AdNetwork.AD_IK.value -> RewardedAdManager.instance.getIkProvider()
                                    else -> null
                                }
                                if (provider != null) {
                                    var eventListener: LatchAdLoadListener? = null
                                    eventListener = LatchAdLoadListener(isLoaded, countDownLatch)
                                    // The listener reaches LoadWaterfallAd through this Ref
                                    // holder, not as a plain argument.
                                    var jobRef = Ref.ObjectRef<LatchAdLoadListener?>()
                                    jobRef.element = eventListener
                                    // Each waterfall runs in its own child coroutine of the
                                    // withContext scope, so the loads overlap while this coroutine
                                    // moves on to await.
                                    launch {
                                        LoadWaterfallAd(
                                            context,
                                            adapter,
                                            provider,
                                            null,
                                            jobRef,
                                            this@withContext
                                        ).invoke()
                                    }
                                }
                            } else {
                                isLoaded.set(false)
                                countDownLatch.countDown()
                            }
                        } else {
                            isLoaded.set(false)
                            countDownLatch.countDown()
                        }
                    }

                    // await blocks the IO thread rather than suspending, until every count has
                    // been taken.
                    countDownLatch.await()

                    // If the flag is still false, no failure is reported here;
                    // RegisterAdLoadListenerCoroutine is launched with the listener instead.
                    if (isLoaded.get()) {
                        listener.onAdLoaded()
                    } else {
                        launch {
                            RegisterAdLoadListenerCoroutine(listener).invoke()
                        }
                    }
                }

            } else {
                listener.onAdLoadFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            }
        } else {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
        }
    }
}
