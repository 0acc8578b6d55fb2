/*
 * Turns interstitial show events into tracking calls, cancellations and follow-up loads. Each
 * callback records the event through a new InterstitialAdType. Dismiss, reward and show failure
 * first pass the job currently held in jobRef to InterstitialLoader.cancelJob. Only dismiss and
 * show failure reach the caller's listener. Reward and show failure can also start a fresh load
 * for the same screen.
 */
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
 * jobRef is a shared reference read when each event fires, not at construction, so a job stored
 * into it after this forwarder is built is the one passed to cancelJob.
 */
internal class AdEventForwarder(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val listener: AdEventListener3?,
    private val preloadInter: Boolean,
    private val activity: Activity
) : AdEventListener2() {

    override fun onAdShowed(adNetworkName: String, screen: String, scriptName: String, position: Int, adUUID: String) {
        InterstitialAdType().trackShowed(adNetworkName, screen, scriptName, position, adUUID)
    }

    override fun onAdDismissed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
        InterstitialLoader.cancelJob(jobRef.element)
        InterstitialAdType().trackClosed(adNetworkName, screen, scriptName, adUUID)
        listener?.onAdsDismiss()
    }

    override fun onAdClick(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        InterstitialAdType().trackClicked(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdRewarded(adNetworkName: String, screen: String, scriptName: String, adUUID: String) {
        InterstitialLoader.cancelJob(jobRef.element)
        InterstitialAdType().trackRewarded(adNetworkName, screen, adUUID)
        // Both the global preload option and this forwarder's preloadInter must be true, and the
        // follow-up load's result is dropped by EmptyAdLoadListener.
        if(IKSdkOptions.enablePreloadInterAd && preloadInter) {
            InterstitialLoader.loadAd(
                screen = screen,
                listener = EmptyAdLoadListener()
            )
        }
    }

    override fun onAdShowFail(adNetworkName: String, screen: String, scriptName: String, error: IKAdError) {
        InterstitialLoader.cancelJob(jobRef.element)
        InterstitialAdType().trackError(adNetworkName, screen, scriptName, error)
        // The error routine runs later on Main in the loader's scope, so this callback returns
        // without waiting and the preload below may start first.
        InterstitialLoader.scope.launch(Dispatchers.Main) {
            ShowErrorRoutine(activity, error, listener).run()
        }
        if(IKSdkOptions.enablePreloadInterAd && preloadInter) {
            InterstitialLoader.loadAd(
                screen = screen,
                listener = NoOpLoadListener()
            )
        }
    }
}
