/*
 * Routes app-open ad lifecycle events to tracking, an optional caller listener and the
 * OpenAdController singleton. Each event is recorded through a new AppOpenAdType. Dismiss, show
 * and show-failure also cancel the job in the shared jobRef. That job is read when the event
 * arrives, so the caller may set it after building this handler. A successful show notifies the
 * callback and then preloads the next ad for the screen. A failed show records the error, launches
 * showOpenAd on the main dispatcher with that error and callback, and starts a reload.
 */
package com.google.ik_sdk.ad

import android.app.Activity
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AdEventHandler(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val callback: AdEventListener3?,
    private val activity: Activity
) : AdEventListener2() {
    override fun onAdClick(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
        AppOpenAdType().trackClicked(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdDismissed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
        val appOpenManager = OpenAdController.instance
        appOpenManager.cancelJob(jobRef.element)
        AppOpenAdType().trackClosed(adNetworkName, screen, scriptName, adUUID)
        // With a null callback, only cancellation and tracking take effect.
        callback?.onAdsDismiss()
    }

    override fun onAdImpression(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        adUUID: String
    ) {
        AppOpenAdType().trackImpression(adNetworkName, screen, scriptName, adUUID)
    }

    override fun onAdShowed(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        position: Int,
        adUUID: String
    ) {
        val appOpenManager = OpenAdController.instance
        appOpenManager.cancelJob(jobRef.element)
        // The callback receives the position before tracking and the preload run.
        callback?.onAdsShowed(position)
        AppOpenAdType().trackShowed(adNetworkName, screen, scriptName, position, adUUID)
        // Preload the next ad for this screen
        appOpenManager.loadAd(screen, NoOpAdLoadListener())
    }

    override fun onAdShowFail(
        adNetworkName: String,
        screen: String,
        scriptName: String,
        error: IKAdError
    ) {
        val appOpenManager = OpenAdController.instance
        appOpenManager.cancelJob(jobRef.element)
        AppOpenAdType().trackError(adNetworkName, screen, scriptName, error)
        // The retry runs as a coroutine in the controller's scope, so loadAd below does not wait
        // for it.
        appOpenManager.scope.launch(Dispatchers.Main) {
            appOpenManager.showOpenAd(activity, error, callback)
        }
        // The no-op listener discards the reload's success or failure.
        appOpenManager.loadAd(screen, NoOpAdListener())
    }
}
