/*
 * Chooses one widget ad for a placement and hands it to the provider for its network. Under the
 * shared mutex, show has RewardedAdManager load native ads for three networks, passing adViews. It
 * then ranks the views by their SDKAdPriorityDto and maps the winner's adsName to a provider. An
 * empty list or an unknown network falls back to showAdWithRetry. Afterwards it waits on a
 * launched job shared with a ScopedShowCallback, then requests a new ad load for the placement.
 */
package com.google.ik_sdk.ads2

import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.android.sdk.widgets.SdkDPWAdViewCore
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal class AdWidgetLoader(
    private val adViews: ArrayList<IkmDisplayWidgetAdView>,
    private val placement: String,

    private val widget: IKWidgetAdViewCore,
    private val config: AdEventRelay,
    private val request: AdShowListener?,
    private val detail: IKSdkProdWidgetDetailDto,
    private val useCache: Boolean,
    private val forceReload: Boolean
) {
    /**
     * All selection and loading runs under the shared RewardedAdManager mutex, so concurrent show
     * calls never interleave.
     */
    suspend fun show() {
        val lock = RewardedAdManager.mutex
        lock.withLock {

            // The three loads run one after another, in this order, before adViews is tested; each
            // receives the same list and cache flag.
            RewardedAdManager.loadNativeAds(useCache, adViews, AdNetwork.AD_MOB, 8)
            RewardedAdManager.loadNativeAds(useCache, adViews, AdNetwork.AD_MANAGER, 8)
            RewardedAdManager.loadNativeAds(useCache, adViews, AdNetwork.AD_MAX, 8)
            if (adViews.isEmpty()) {
                RewardedAdManager.showAdWithRetry(useCache, request, placement, widget, config, detail, forceReload)
                return
            }

            // A view whose getAdPriority result is not an SDKAdPriorityDto counts as adPriority 0.
            val highestPriorityAd = adViews.maxByOrNull { ((it as SdkDPWAdViewCore).getAdPriority(it) as? SDKAdPriorityDto)?.adPriority ?: 0 }
            if (highestPriorityAd == null) {
                RewardedAdManager.showAdWithRetry(useCache, request, placement, widget, config, detail, forceReload)
                return
            }
            val highestPriority = ((highestPriorityAd as SdkDPWAdViewCore).getAdPriority(highestPriorityAd) as? SDKAdPriorityDto)?.adPriority ?: 0
            // Example: views with (adPriority, showPriority) of (2,1), (3,1) and (3,5) give
            // highestPriority 3 and keep the last two; the next step picks (3,5), and on a
            // showPriority tie maxByOrNull keeps the first.
            val atHighestPriority = adViews.filter { ((it as SdkDPWAdViewCore).getAdPriority(it) as? SDKAdPriorityDto)?.adPriority ?: 0 >= highestPriority }
            val selectedAd = atHighestPriority.maxByOrNull { ((it as SdkDPWAdViewCore).getAdPriority(it) as? SDKAdPriorityDto)?.showPriority ?: 0 } ?: adViews.firstOrNull()


            // adsName is matched against each AdNetwork value; AD_IK is mapped here though it is
            // not among the three networks loaded above, and any other name or a missing DTO gives
            // null.
            val provider = when (((selectedAd as? SdkDPWAdViewCore)?.let { it.getAdPriority(it) } as? SDKAdPriorityDto)?.adsName) {
                AdNetwork.AD_MOB.value -> {
                    RewardedAdManager.getAdMobProvider()
                }
                AdNetwork.AD_MANAGER.value -> {
                    RewardedAdManager.getAdManagerProvider()
                }
                AdNetwork.AD_MAX.value -> {
                    RewardedAdManager.getMaxProvider()
                }
                AdNetwork.AD_IK.value -> {
                    RewardedAdManager.getIkProvider()
                }
                else -> null
            }

            if (provider == null) {
                RewardedAdManager.showAdWithRetry(useCache, request, placement, widget, config, detail, forceReload)
                return
            }



            coroutineScope {
                // The coroutineScope block cannot finish before this job does, because the job is
                // its child and is joined below; the same job is given to the callback.
                val job = launch { OneSecondDelayTask() }
                val scopedCallback = ScopedShowCallback(
                    request,
                    job,
                    placement,
                    detail,
                    widget,
                    config
                )
                provider.loadWidgetAd(RewardedAdManager.scope, placement, widget, config, scopedCallback)
                job.join()
            }

            // Still inside the lock, this runs only after the provider call returned and the job
            // finished.
            RewardedAdManager.loadAd(placement, EmptyAdLoadListener2())
        }
    }
}
