/*
 * Relays the show lifecycle of one ad to an optional listener and to an AdEventLogger. It also
 * cancels the job that AdShowFlow keeps in the shared jobRef. Dismiss, showed and show-fail each
 * cancel that job first. Showed and show-fail then ask RewardAdLoader for a fresh ad on the same
 * screen and ignore the load result. Impressions and clicks are only logged, and a reward notifies
 * the listener before it is logged.
 */
package com.google.ik_sdk.ads4

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdEventListener4
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class AdShowCallback(
    private val listener: AdEventListener4?,
    private val jobRef: Ref.ObjectRef<Job?>
) : AdEventListener2() {
    override fun onAdImpression(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        AdEventLogger().trackImpression(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdDismissed(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        // Cancels the job that AdShowFlow stored in jobRef and is waiting on with join.
        RewardAdLoader.cancelJob(jobRef.element)
        AdEventLogger().trackClosed(adNetworkName, screen, scriptName, adUUID)
        listener?.onAdsDismiss()
    }

    override fun onAdClick(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        AdEventLogger().trackClicked(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdShowed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        index: Int,
        adUUID: String
    ) {
        // Cancels the current job in jobRef, the one AdShowFlow started just before calling
        // showAd, so its join stops waiting.
        RewardAdLoader.cancelJob(jobRef.element)
        listener?.onAdsShowed()
        AdEventLogger().trackShowed(adNetworkName, screen, scriptName, index, adUUID)
        // Requests the next ad once this one is on screen, so a later show has something loaded;
        // the empty callback discards the outcome.
        RewardAdLoader.loadAd(screen, SilentAdLoadCallback())
    }

    override fun onAdRewarded(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        listener?.onAdsRewarded()
        AdEventLogger().trackRewarded(adNetworkName, screen, adUUID)
    }

    override fun onAdShowFail(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
        RewardAdLoader.cancelJob(jobRef.element)
        listener?.onAdsShowFail(error)
        AdEventLogger().trackError(adNetworkName, screen, scriptName, error)
        // Reloads after a failure as well; SilentAdLoadListener ignores both results.
        RewardAdLoader.loadAd(screen, SilentAdLoadListener())
    }
}
