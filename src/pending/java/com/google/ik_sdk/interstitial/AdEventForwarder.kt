package com.google.ik_sdk.interstitial

import android.app.Activity
import com.dortalor.android.sdk.IKSdkOptions
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * jobRef is read at each event, so a job stored after construction is still the one cancelled.
 */
private class AdEventForwarder(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val listener: AdEventListener3?,
    private val preloadInter: Boolean,
    private val activity: Activity
) : AdEventListener2() {

    override fun onAdShown(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        InterstitialAdType().onAdShown(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdDismissed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
        // Dismiss, reward and show failure cancel the tracked job first; shown and clicked events
        // leave it running.
        InterstitialLoader.cancelJob(jobRef.element)
        InterstitialAdType().onAdDismissed(adNetworkName, screen, scriptName, adUUID)
        listener?.onAdsDismiss()
    }

    override fun onAdClicked(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        InterstitialAdType().onAdClicked(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdRewarded(adNetworkName: String, screen: String, scriptName: String, amount: Int, adUUID: String) {
        InterstitialLoader.cancelJob(jobRef.element)
        listener?.onAdRewarded(amount)
        InterstitialAdType().onAdRewarded(adNetworkName, screen, scriptName, amount, adUUID)
        // Preloads for the same screen only when enabled globally and for this call.
        if(IKSdkOptions.enablePreloadInterAd && preloadInter) {
            InterstitialLoader.loadAd(
                placement = screen,
                listener = EmptyAdLoadListener()
            )
        }
    }

    override fun onAdShowFailed(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
        InterstitialLoader.cancelJob(jobRef.element)
        InterstitialAdType().onAdShowFailed(adNetworkName, screen, scriptName, error)
        // Launched on the main dispatcher; the preload below does not wait for it.
        InterstitialLoader.scope.launch(Dispatchers.Main) {
            ShowErrorRoutine(activity, error, listener).run()
        }
        if(IKSdkOptions.enablePreloadInterAd && preloadInter) {
            InterstitialLoader.loadAd(
                placement = screen,
                listener = NoOpLoadListener()
            )
        }
    }
}
