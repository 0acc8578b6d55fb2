/*
 * Preloads ads for one screen and reports one outcome. It looks up the screen's widget settings,
 * then takes one of two paths. A mapped native unit is handed straight to a single network loader.
 * Otherwise every enabled in-app unit is loaded in priority order, and the call blocks on a latch
 * until each unit has counted down.
 */
package com.google.ik_sdk.ads3

import android.content.Context
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdSourceListenerAdapter
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenAdPreloader(
    val listener: AdLoadListener2,
    val context: Context,
    val screenName: String
) {

    suspend fun start(scope: CoroutineScope) {
        // The screen is matched here by exact name, while the native mapping below is matched with
        // contains.
        val dto = AdDataRepository.getInstance()
            ?.getProdWidgetDto()
            ?.data
            ?.find { it.screenName == screenName }

        if (dto == null) {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }
        if (dto.enable != true) {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.DISABLE_PRELOAD))
            return
        }

        // Only enabled adapters labelled inapp remain, ordered by NativeShowPriorityComparator; a
        // missing baseDto also ends in NO_DATA_TO_LOAD_AD.
        val adUnits = AdLoadManager.instance.baseDto?.adapters
            ?.filter { it.enable == true }
            ?.let { list ->
                list
                    .filter { it.label == "inapp" }
                    .sortedWith(NativeShowPriorityComparator())
            }

        if (adUnits.isNullOrEmpty()) {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }

        val mapScreen = AdLoadManager.instance.baseDto?.mapScreen
            ?.find { it.screenName?.contains(screenName) == true && it.adFormat == "native" }
        if (mapScreen?.data != null) {
            // A screen mapped to a native unit is loaded directly by its network's loader
            val manager = when (mapScreen.adNetwork) {
                AdNetwork.AD_MOB.value -> AdLoadManager.instance.admobAds
                AdNetwork.AD_MANAGER.value -> AdLoadManager.instance.managerAds
                AdNetwork.AD_MAX.value -> AdLoadManager.instance.maxAds
                else -> null
            }
            if (manager != null) {
                // The result goes to LoadFailLauncher rather than to the listener, and this path
                // returns without waiting for the load.
                manager.loadAdUnit(
                    AdLoadManager.instance.scope,
                    context,
                    mapScreen.data!!,
                    "",
                    LoadFailLauncher(listener, scope)
                )
                return
            }
        }

        // Otherwise preload every in-app unit and wait until each one has reported
        val countDownLatch = CountDownLatch(adUnits.size)
        val isSuccess = AtomicBoolean(false)

        // Example: with three units, one AdMob unit with manual preload and two units that are
        // not, the latch starts at 3 and the loop counts down twice. The count that remains is
        // left to the AdMob unit's LatchLoadListener.
        for (unit in adUnits) {
            if (unit.adNetwork == AdNetwork.AD_MOB.value
                || unit.adNetwork == AdNetwork.AD_MAX.value
                || unit.adNetwork == AdNetwork.AD_MANAGER.value
            ) {
                if (unit.enablePreloadManually == true) {
                    val manager = when (unit.adNetwork) {
                        AdNetwork.AD_MOB.value -> AdLoadManager.instance.admobAds
                        AdNetwork.AD_MAX.value -> AdLoadManager.instance.maxAds
                        AdNetwork.AD_MANAGER.value -> AdLoadManager.instance.managerAds
                        else -> null
                    }
                    manager?.let {
                        val callback = LatchLoadListener(isSuccess, countDownLatch)
                        it.load(scope, context, unit, callback, "")
                    }
                } else {
                    isSuccess.set(false)
                    countDownLatch.countDown()
                }
            } else {
                isSuccess.set(false)
                countDownLatch.countDown()
            }
        }

        // This blocks the IO thread itself until the count reaches zero, with no timeout.
        countDownLatch.await()
        if (isSuccess.get()) {
            listener.onAdLoaded()
        } else {
            // Failure is reported from a new coroutine in the caller's scope, while success is
            // reported on this thread.
            scope.launch {
                listener.onAdLoadFail(IKAdError(IKSdkErrorCode.OTHER.code, "Preload error"))
            }
        }
    }
}
