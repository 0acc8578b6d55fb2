package com.dortalor.android.sdk

import com.google.android.gms.ads.MobileAds
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore

object MobileAdsInitializer {
    suspend fun initialize() {
        val key = PreferenceKeys2.adsInitialized
        val alreadyInitialized = PreferenceStore.read(key, false)
        if (alreadyInitialized) return

        // Stored before the context check, so later calls return early even when this call finds
        // no context.
        PreferenceStore.write(key, true)

        val appContext = IKBaseApplication.context() ?: return
        MobileAds.initialize(appContext)
    }
}
