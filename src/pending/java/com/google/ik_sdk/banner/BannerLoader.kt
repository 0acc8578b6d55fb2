/*
 * Loads a banner for one mediation request, first initializing FairBid whenever
 * DTECustomEvent.status is not INITIALIZED_SUCCESS. Initialization needs an Activity, taken from
 * the configuration's context or from ActivityLockRegistry, plus an app key built off the main
 * thread. With no Activity, the status becomes INITIALIZED_FAILURE and load stops. Otherwise a new
 * IkBannerAd is stored on the custom event, and loadBanner is launched for it on the main
 * dispatcher.
 */
package com.google.ik_sdk.banner

import android.app.Activity
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.ik_sdk.config2.ActivityLockRegistry
import com.google.ik_sdk.interstitial2.FairBidInitializer
import com.google.ik_sdk.params.AppKeyParser
import com.google.ik_sdk.params.InitStatus
import com.dortalor.android.sdk.mediation.admob.custom.dte.DTECustomEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerLoader(
    private val configuration: MediationBannerAdConfiguration,
    private val customEvent: DTECustomEvent,
    private val callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
) {

    suspend fun load() {
        if (DTECustomEvent.status != InitStatus.INITIALIZED_SUCCESS) {

            // Set before initialization starts; nothing in load moves it on to
            // INITIALIZED_SUCCESS.
            DTECustomEvent.status = InitStatus.INITIALIZING

            // Falls back to the first registered activity that is not null
            val activity =
                configuration.context as? Activity
                    ?: ActivityLockRegistry.activityMap.filterValues { it != null }.values.firstOrNull()
            if (activity != null) {
                // Built on Dispatchers.Default; if the result is null, initialization is skipped
                // but the banner is still created below.
                val pickAppKey = withContext(Dispatchers.Default) {
                    AppKeyParser(configuration)
                }
                if (pickAppKey != null) {
                    // runCatching swallows any exception from initialize, so loading continues
                    // after a failed initialization.
                    runCatching {
                        FairBidInitializer.initialize(activity, pickAppKey, BannerLoadAdListener())
                    }
                }
            } else {
                DTECustomEvent.status = InitStatus.INITIALIZED_FAILURE
                return
            }
        }

        customEvent.bannerLoader = IkBannerAd(
            mediationAdConfiguration = configuration,
            mediationAdLoadCallback = callback
        )

        customEvent.bannerLoader?.let {
            // The coroutine is not tied to the caller's scope, so load can return before
            // loadBanner finishes.
            CoroutineScope(Dispatchers.Main).launch {
                loadBanner(it)
            }
        }
    }

}
