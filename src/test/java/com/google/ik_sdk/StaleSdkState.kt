/*
 * Resets global SDK state that outlives a test. Every loader's mutex and the open-ad show mutex
 * are unlocked if still held, and the SDK's data store is replaced with one backed by a separate
 * preferences file.
 */
package com.google.ik_sdk

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.ik_sdk.ad.OpenAdController
import com.google.ik_sdk.ads2.BannerCollapseLoader
import com.google.ik_sdk.ads2.InlineBannerLoader
import com.google.ik_sdk.ads2.RewardedAdManager
import com.google.ik_sdk.ads3.AdLoadManager
import com.google.ik_sdk.ads4.RewardAdLoader
import com.google.ik_sdk.datastore.DataStoreCore
import com.google.ik_sdk.interstitial.InterstitialLoader
import com.google.ik_sdk.mrec.MrecAdManager
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric clears the main looper's queue between tests, so an SDK coroutine of an earlier test,
 * cut off on its way back to the main thread, never ends: a preloader lock it held stays held, and
 * the SDK's data store stays stuck in an edit whose block was to run there (DataStore runs it in
 * the caller's context). No test holds either when it begins: the SDK tests call this first, and
 * get the locks free and a store of their own (under its own name, as the app's start may have
 * opened the usual one in this test's folder).
 */
internal fun releaseStaleSdkState() {
    // Each mutex is checked first because unlocking an unlocked kotlinx Mutex throws
    // IllegalStateException. An unlock with no owner given frees it whoever locked it.
    listOf(InterstitialLoader, RewardAdLoader, RewardedAdManager, InlineBannerLoader, BannerCollapseLoader, AdLoadManager, MrecAdManager, OpenAdController)
        .map { it.mutex }.plus(OpenAdController.showMutex)
        .forEach { if (it.isLocked) it.unlock() }
    val app = RuntimeEnvironment.getApplication()
    // The store is replaced rather than cleared, so an edit stuck in the old store cannot block
    // the new one.
    DataStoreCore.dataStore = PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("ik_sdk_data_lc_test") }
}
