/*
 * Chooses and shows one MREC widget ad while holding the manager's shared mutex, so whole
 * selections never overlap. loadWidgets asks the manager to fill the widget list for AdMob, Ad
 * Manager and MAX in that order. It then keeps the widgets with the top ad priority and, among
 * them, picks the highest show priority. The chosen widget's network name decides the loader. Any
 * dead end (no widgets, no loader) hands the request to loadFallback and returns, which releases
 * the lock. On success it shows through the loader, waits for a delay job and then requests the
 * next load.
 */
package com.google.ik_sdk.mrec

import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.widgets.SdkDPWAdViewCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal class WidgetLoadCoroutine(
    private val ikmDisplayWidgets: ArrayList<IkmDisplayWidgetAdView>,
    private val context: String,
    private val ikWidgetAdViewCore: IKWidgetAdViewCore,
    private val adListener: AdEventForwarder,
    private val adShowListener: AdShowListener?,
    private val ikSdkProdWidgetDetailDto: IKSdkProdWidgetDetailDto,
    private val allowRetry : Boolean,
    private val isPreloadScreen : Boolean
) {
    /**
     * Yields null when getAdPriority returns something that is not an SDKAdPriorityDto; every
     * caller below treats a missing priority as 0.
     */
    private fun SdkDPWAdViewCore.priorityDto(): SDKAdPriorityDto? =
        (this as? SdkDPWAdViewCore)?.getAdPriority(this) as? SDKAdPriorityDto

    suspend fun CoroutineScope.loadWidgets() {
        // One mutex shared through the manager, so a second loadWidgets call waits here until the
        // first has finished, including its delay.
        val mutex = MrecAdManager.mutex
        mutex.withLock {
            MrecAdManager.loadAdsFor(allowRetry, ikmDisplayWidgets, AdNetwork.AD_MOB, 8)
            MrecAdManager.loadAdsFor(allowRetry, ikmDisplayWidgets, AdNetwork.AD_MANAGER, 8)
            MrecAdManager.loadAdsFor(allowRetry, ikmDisplayWidgets, AdNetwork.AD_MAX, 8)

            // No network supplied a widget, so selection is skipped entirely.
            if (ikmDisplayWidgets.isEmpty()) {
                MrecAdManager.loadFallback(allowRetry, adShowListener, context, ikWidgetAdViewCore, adListener, ikSdkProdWidgetDetailDto, isPreloadScreen)
                return
            }

            val highestPriWidget = ikmDisplayWidgets.maxByOrNull { it.priorityDto()?.adPriority ?: 0 }
            if (highestPriWidget == null) {
                MrecAdManager.loadFallback(allowRetry, adShowListener, context, ikWidgetAdViewCore, adListener, ikSdkProdWidgetDetailDto, isPreloadScreen)
                return
            }

            // Keep the widgets sharing the top ad priority, then prefer the highest show priority among them
            val highPriWidgets = ikmDisplayWidgets.filter {
                (it.priorityDto()?.adPriority ?: 0) >= (highestPriWidget.priorityDto()?.adPriority ?: 0)
            }

            // With (adPriority, showPriority) pairs (3,1), (3,5) and (2,9), the filter keeps the
            // first two and the widget with show priority 5 wins; among equal maxima maxByOrNull
            // keeps the first in list order.
            val highestShowPriWidget =
                highPriWidgets.maxByOrNull { it.priorityDto()?.showPriority ?: 0 }
                    ?: ikmDisplayWidgets.firstOrNull()

            val network = highestShowPriWidget?.priorityDto()?.adsName
            // Only a name equal to AD_MAX yields a loader; any other name, or a null one, pairs a
            // null loader with AD_MOB and so ends in the fallback below.
            val selected: Pair<BaseMrecAd?, AdNetwork> = when {
                network == AdNetwork.AD_MAX.value        -> MrecAdManager.maxWidgetLoader.value to AdNetwork.AD_MAX
                else ->  null to AdNetwork.AD_MOB
            }

            val (adLoader, adNetwork) = selected
            if(adLoader == null) {
                MrecAdManager.loadFallback(allowRetry, adShowListener, context, ikWidgetAdViewCore, adListener, ikSdkProdWidgetDetailDto, isPreloadScreen);
                return
            }
            // A child of the receiving scope, handed to showOnLoad. Joining it keeps the lock until
            // it ends.
            val delayJob = launch(block = DelayLambda())

            MrecAdManager.showOnLoad(adLoader, context, ikWidgetAdViewCore, adNetwork, adListener, adShowListener, ikSdkProdWidgetDetailDto, delayJob)

            delayJob.join()

            // Issued only after the delay job has ended and while the lock is still held, so the
            // next load starts after the current show completes.
            MrecAdManager.loadAd(context, EmptyAdLoadListener())
        }
    }
}
