/*
 * Initializes FairBid once for each app key derived from the given placement IDs, then reports
 * success to the mediation InitializationCompleteCallback. An Activity is required, taken from the
 * context or the first non-null entry in ActivityLockRegistry. Without one, the status becomes
 * INITIALIZED_FAILURE and the callback's failure method is called with a message.
 */
package com.google.ik_sdk.banner

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.ik_sdk.config2.ActivityLockRegistry
import com.google.ik_sdk.interstitial2.FairBidInitializer
import com.google.ik_sdk.params.AppKeyListLoader
import com.google.ik_sdk.params.InitStatus
import com.dortalor.android.sdk.mediation.admob.custom.dte.DTECustomEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SdkInitializer (
    private val context: Context,
    private val callback: InitializationCompleteCallback,
    private val placementIds: List<String>,
) {

    suspend fun initialize() {
        // Falls back to the first registered activity that is not null
        val activity = context as? Activity
            ?: ActivityLockRegistry.activityMap.filterValues { it != null }.values.firstOrNull()
        if (activity == null) {
            DTECustomEvent.status = InitStatus.INITIALIZED_FAILURE
            return callback.onInitializationFailed("not have activity")
        }
        // Built on Dispatchers.Default; an empty list means no initialize call, yet success is
        // still reported.
        val appKeyList = withContext(Dispatchers.Default) {
            AppKeyListLoader(placementIds)
        }
        for (appKey in appKeyList){
            // No exception from initialize is caught here, so one would leave the method before
            // onInitializationSucceeded runs.
            FairBidInitializer.initialize(activity, appKey, InitAdListener())
        }
        callback.onInitializationSucceeded()
    }
}
