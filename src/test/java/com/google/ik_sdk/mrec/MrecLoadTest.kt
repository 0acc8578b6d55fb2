/*
 * Checks that a widget slot whose screen the remote config marks as MREC loads through MAX, moves
 * to its backup screen, and reports the failure to the app. The setup order matters. The fetch
 * source is set, Firebase and DataStoreCore are created, the config is fetched, and the repository
 * is polled until it serves this fetch's MREC and widget data. Only then is MAX given an SDK key
 * and the slot loaded. Afterwards, MAX's delayed measurement start is awaited, and the fetch
 * source, MAX configs and both cache entries are cleared.
 */
package com.google.ik_sdk.mrec

import android.app.Activity
import com.dortalor.android.firebase_sdk.IKFirebaseRemote
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKMAXConfig
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.ik_sdk.ads5.AdConfigHolder
import com.google.ik_sdk.config.RemoteConfigManager
import com.google.ik_sdk.datastore.DataStoreCore
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.AdDtoCache
import com.google.ik_sdk.releaseStaleSdkState
import com.iab.omid.library.applovin.Omid
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** A widget slot that remote config makes an MREC asks MAX for its unit, then its backup screen's, and hears the failure. */
@RunWith(RobolectricTestRunner::class)
class MrecLoadTest {
    @Before
    fun releaseStaleState() = releaseStaleSdkState()


    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
    }

    @Test
    fun mrecSlotTriesMaxThenItsBackupScreenAndFails() {
        val context = RuntimeEnvironment.getApplication()
        // The second widget entry is the screen the slot falls back to, which the screenName
        // assertion checks.
        FirebaseRemoteConfig.setFetchSource(mapOf(
            "sdk_data_mrec" to """{"adapters":[{"adNetwork":"max","enable":true,"adData":[{"adUnitId":"mrec_unit","adPriority":1,"timeOut":1}]}]}""",
            "prod_data_widget" to """{"data":[{"screenName":"home_mrec","adFormat":"mrec","enable":true},
                {"screenName":"home_mrec_bup_mrec","adFormat":"mrec","enable":true}]}"""))
        RemoteConfigManager.lastFetchTime = 0L // the start's loaders skip a run within 30 s of the last
        IKFirebaseRemote.initFirebase(context)
        DataStoreCore.create(context)
        runBlocking { RemoteConfigManager.fetchRemoteConfig() }
        val repo = AdDataRepository.getInstance()!!
        // The repository keeps what it first read (this test's app start may have read widgets an
        // earlier test stored): it reads again until this fetch's are stored.
        idleUntil {
            // Without this reset on every round, a widget list cached before this fetch would keep
            // being returned and the wait would time out.
            AdDtoCache.mrec = Pair(0L, null); AdDtoCache.prodWidget = Pair(0L, null)
            runBlocking { repo.getMrecDto() != null && repo.getProdWidgetDetail("home_mrec") != null }
        }
        AdConfigHolder.maxConfigs = listOf(IKMAXConfig("max", "mrec_test_sdk_key", null, null, null)) // MAX's SDK key

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The slot is attached as the content view, so it is in a window when it loads.
        val slot = IkmWidgetAdView(activity, null).also { activity.setContentView(it) }
        var error: IKAdError? = null
        slot.loadAd("home_mrec", object : IKShowWidgetAdListener {
            override fun onAdShowed() {}
            override fun onAdShowFail(error2: IKAdError) { error = error2 }
        })
        // Waits up to 20 s of wall time for the failure callback.
        idleUntil { error != null }

        // No backup MREC unit is configured, so the engine ends each try with NO_SCREEN_ID_AD.
        assertEquals(IKSdkErrorCode.NO_SCREEN_ID_AD.code, error?.code)
        // The slot's screen name shows it moved to the backup screen before it failed.
        assertEquals("home_mrec_bup_mrec", slot.screenName)
        val maxFailures = ShadowLog.getLogsForTag("IKSdkAdLoader").count { it.msg.startsWith("mrec_max: load fail") }
        // The count must be at least 2, at least one MAX failure for each screen tried. The bound
        // is a minimum because more log lines may appear.
        assertTrue("MAX loads that failed: $maxFailures", maxFailures >= 2)
    }

    @After
    fun clear() {
        // MAX, started here with a test key, activates its measurement library on the main thread
        // some seconds later: that is awaited here, so that it doesn't land in a later test's start,
        // before Robolectric has its ActivityThread, where its receiver can't be registered.
        idleUntil { Omid.isActive() }
        // The fetch source, MAX configs and cache entries are process-wide, so later tests would
        // otherwise see this test's data.
        FirebaseRemoteConfig.setFetchSource(null)
        AdConfigHolder.maxConfigs = null
        AdDtoCache.mrec = Pair(0L, null)
        AdDtoCache.prodWidget = Pair(0L, null)
    }
}
