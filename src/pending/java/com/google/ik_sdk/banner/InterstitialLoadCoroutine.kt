/*
 * Loads a mediated interstitial ad in two stages: when the shared DTECustomEvent.status is not
 * INITIALIZED_SUCCESS, it finds an Activity, parses an app key off the main thread and initializes
 * FairBid. It then creates an AdManagerLoadTask, stores it on the event, and launches
 * AdEventLogger for it on the main dispatcher.
 */
package com.google.ik_sdk.banner

import android.app.Activity
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.ik_sdk.config2.ActivityLockRegistry
import com.google.ik_sdk.interstitial2.FairBidInitializer
import com.google.ik_sdk.params.AppKeyParser
import com.google.ik_sdk.params.InitStatus
import com.dortalor.android.sdk.mediation.admob.custom.dte.DTECustomEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InterstitialLoadCoroutine(
    private val configuration: MediationInterstitialAdConfiguration,
    private val event: DTECustomEvent,
    private val callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
) {

    suspend fun load() {
        // Initialization runs only once; later calls go straight to creating the loader
        if (DTECustomEvent.status != InitStatus.INITIALIZED_SUCCESS) {
            DTECustomEvent.status = InitStatus.INITIALIZING
            // A context that is not an Activity falls back to the first non-null activity in
            // ActivityLockRegistry. With none, the status becomes failure and load returns before
            // any loader exists.
            val activity = (configuration.context as? Activity) ?: run {
                ActivityLockRegistry.activityMap.filterValues { it != null }.values.firstOrNull() ?: run {
                    DTECustomEvent.status = InitStatus.INITIALIZED_FAILURE
                    return
                }
            }

            // A null key skips initialization but still lets loading continue.
            val idApp: String? = withContext(Dispatchers.Default, AppKeyParser(configuration, null))

            if (idApp != null) {
                // runCatching swallows exceptions from initialize, so loading proceeds either way.
                runCatching {
                    FairBidInitializer.initialize(activity as Activity, idApp, PreloadAdListener())
                }
            }
        }

        event.interstitialLoader = AdManagerLoadTask(configuration, callback)

        val loader = event.interstitialLoader
        if (loader != null) {
            CoroutineScope(Dispatchers.Main).launch(block = AdEventLogger(loader, null))
        }
    }
}
