/*
 * Robolectric tests that run RemoteConfigManager.fetchRemoteConfig against a fetch source set in
 * each test, then check the app callback, the PreferenceStore copy and the Room rows built from
 * the fetched values. Each test first sets the source and, where a real fetch must run, clears
 * lastFetchTime. It then calls fetch(), which installs a one-shot callback and drives the main
 * looper until that callback fires. Room rows can appear after the callback, so the DAO checks
 * poll for up to ten seconds.
 */
package com.google.ik_sdk.config

import org.robolectric.RuntimeEnvironment
import android.content.Context
import android.os.Parcel
import com.dortalor.android.firebase_sdk.IKFirebaseRemote
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import com.dortalor.android.sdk.listener.pub.IKRemoteConfigCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.ik_sdk.datastore.DataStoreCore
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.google.ik_sdk.releaseStaleSdkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Remote config from its local source reaches DataStore, Room and the app's callback; offline fails. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigFlowTest {
    @Before
    fun releaseStaleState() = releaseStaleSdkState()

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Returns (true, data) on success and (false, null) on failure. It also returns (false, null)
     * when no callback comes within ten seconds, so a timeout looks the same as a failure.
     */
    private fun fetch(): Pair<Boolean, HashMap<String, IKRemoteConfigValue>?> {
        IKFirebaseRemote.initFirebase(context)
        DataStoreCore.create(context)
        // One count, released by whichever callback method runs first.
        val latch = CountDownLatch(1)
        var result: Pair<Boolean, HashMap<String, IKRemoteConfigValue>?> = false to null
        // Replaces the manager's callback for this fetch only. Each method sets result before
        // countDown, so the value is in place when the wait ends.
        RemoteConfigManager.remoteCallback = object : IKRemoteConfigCallback {
            override fun onSuccess(data: HashMap<String, IKRemoteConfigValue>) { result = true to data; latch.countDown() }
            override fun onFail() { result = false to null; latch.countDown() }
        }
        // runBlocking waits only for fetchRemoteConfig itself. A callback posted to the main
        // looper afterwards is run by the loop below.
        runBlocking { RemoteConfigManager.fetchRemoteConfig() }
        val end = System.currentTimeMillis() + 10_000
        // Idling the main looper runs posted callbacks on this thread. The 50 ms await returns
        // early once the latch is down, and the loop stops after ten seconds whatever happens.
        while (latch.count > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); latch.await(50, TimeUnit.MILLISECONDS)
        }
        return result
    }

    @Test
    fun fetchedValuesReachCallbackAndDataStore() {
        FirebaseRemoteConfig.setFetchSource(mapOf("app_welcome" to "hello", "sdk_data_first_config" to "{\"adFormat\":\"inter\"}"))
        RemoteConfigManager.lastFetchTime = 0L // the start's loaders skip a run within 30 s of the last
        val (ok, data) = fetch()
        assertTrue(ok)
        assertEquals("hello", data!!["app_welcome"]!!.getString())
        // Reads the stored raw config, defaulting to an empty string. contains("hello") shows the
        // fetched value made it into the stored text.
        val stored = runBlocking { PreferenceStore.read(PreferenceKeys2.remoteConfigData, "") }
        assertTrue(stored.contains("hello"))
        // The !! fails the test if the repository has no instance.
        val dao = AdDataRepository.getInstance()!!.dao
        val firstAdFormat = { runBlocking(Dispatchers.IO) { dao.getSDKFirstAd()?.adFormat } }
        val end = System.currentTimeMillis() + 10_000
        // The row can lag behind the callback, so this polls every 50 ms. If ten seconds pass, the
        // assert below reports the last value read.
        while (firstAdFormat() != "inter" && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals("inter", firstAdFormat())
    }

    @Test
    fun storedInterConfigKeepsItsFieldsThroughAParcel() {
        // Four scalar fields plus one-element adapters and mapScreen lists, each checked after the
        // parcel round trip.
        FirebaseRemoteConfig.setFetchSource(mapOf("sdk_data_inter" to "{\"loadMode\":\"parallel\",\"maxQueue\":2,\"enablePreload\":true,\"label\":\"inter_v2\"," +
            "\"adapters\":[{\"adNetwork\":\"admob\",\"enable\":true}],\"mapScreen\":[{\"screenName\":[\"home\"],\"adFormat\":\"inter\"}]}"))
        RemoteConfigManager.lastFetchTime = 0L
        assertTrue(fetch().first)
        val dao = AdDataRepository.getInstance()!!.dao
        val stored = { runBlocking(Dispatchers.IO) { dao.getSDKInter() } }
        val end = System.currentTimeMillis() + 10_000
        // Waits for the row carrying this test's label, so a row left by an earlier fetch is not
        // read.
        while (stored()?.label != "inter_v2" && System.currentTimeMillis() < end) Thread.sleep(50)
        val parcel = Parcel.obtain()
        stored()!!.writeToParcel(parcel, 0)
        // Rewinds so createFromParcel reads from the first byte written.
        parcel.setDataPosition(0)
        val copy = IKSdkInterDto.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // The four scalars are compared as one list, so a failure shows all of them at once.
        assertEquals(listOf("parallel", 2, true, "inter_v2"), listOf(copy.loadMode, copy.maxQueue, copy.enablePreload, copy.label))
        assertEquals("admob", copy.adapters!!.single().adNetwork)
        assertEquals(listOf("home"), copy.mapScreen!!.single().screenName)
    }

    @Test
    fun offlineFetchReportsFailure() {
        FirebaseRemoteConfig.setFetchSource(null)
        IKFirebaseRemote.getRemoteConfig().reset() // what the start or an earlier test fetched is not served from cache
        // With no fetch source, either onFail runs or the ten-second wait runs out, and both yield
        // false.
        assertEquals(false, fetch().first)
    }
}
