package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Wraps the caller's AdShowListener.
 *
 * onAdShowFail: while retrying is enabled, retryCount > 0 and the error is READY_CURRENT_AD,
 *               shows the widget again (collapse banner or a new load) and counts the retry down;
 *               otherwise starts a new load without retry. Then calls RewardedAdManager.loadAd.
 * onAdShowed:   forwards to the delegate, then calls RewardedAdManager.loadAd with a no-op listener.
 */
internal class AdShowCallbackWrapper(
private val delegate: AdShowListener?,
private val screen: String,
private val retryEnabled: Boolean,
private val retryCount: Ref.IntRef,
private val adView: IKWidgetAdViewCore,
private val itemDetail: IKSdkProdWidgetDetailDto,
) : AdShowListener {

override fun onAdClick() {
delegate?.onAdClick()
}

override fun onAdShowFail(error: IKAdError) {
// Retry only when enabled, budget remains and the code is READY_CURRENT_AD. For example,
// retryCount 2 allows two retries, then failures take the plain reload below.
if (retryEnabled && retryCount.element > 0 && error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
AdOptions().enabled = false
if (itemDetail.enableCollapseBanner == true) {
BannerCollapseLoader.launchWidgetAd(screen, adView, itemDetail, delegate)
} else {
AdOptions().enabled = false
val eventRelay = AdEventRelay(delegate)
val loadedAds = ArrayList<IkmDisplayWidgetAdView>()
// The show runs on Dispatchers.Default in the repository scope, so this method returns before it
// finishes.
RewardedAdManager.scope.launch(Dispatchers.Default) {
RewardedAdManager.showWidgetAd(loadedAds, screen, adView, eventRelay, delegate, itemDetail, true, false)
}
}
// Counted down once per retry in either branch; being a Ref, the change is visible to whoever
// passed it in.
retryCount.element -= 1
} else {
val eventRelay = AdEventRelay(delegate)
val loadedAds = ArrayList<IkmDisplayWidgetAdView>()
RewardedAdManager.scope.launch(Dispatchers.Default) {
// Same call as the retry path, but the seventh argument is false.
RewardedAdManager.showWidgetAd(loadedAds, screen, adView, eventRelay, delegate, itemDetail, false, false)
}
}
// Runs on every failure, once the show has been launched but not finished.
RewardedAdManager.loadAd(screen, SilentLoadListener())
}

override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
// The delegate is told of the show before the next preload starts.
delegate?.onAdShowed(adData)
RewardedAdManager.loadAd(screen, NoOpAdListener())
}
}
