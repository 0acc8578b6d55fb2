package com.dortalor.android.sdk

import com.google.android.gms.ads.MobileAds
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore

object MobileAdsInitializer {
    @Volatile
    private var initializedInProcess = false

    suspend fun initialize() {
        val key = PreferenceKeys2.adsInitialized
        if (initializedInProcess) return

        val appContext = IKBaseApplication.context() ?: return

        // Stored after the context check, so a call that finds no context can be retried later.
        initializedInProcess = true
        PreferenceStore.write(key, true)
        MobileAds.initialize(appContext)
    }
}
