package com.google.ik_sdk.config

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.dortalor.android.firebase_sdk.IKFirebaseRemote
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.listener.pub.IKRemoteConfigCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.ik_sdk.datastore.DataStoreCore
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Remote config from its local source reaches DataStore and the app's callback; offline fails. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigFlowTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun fetch(): Pair<Boolean, HashMap<String, IKRemoteConfigValue>?> {
        IKFirebaseRemote.initFirebase(context)
        DataStoreCore.create(context)
        val latch = CountDownLatch(1)
        var result: Pair<Boolean, HashMap<String, IKRemoteConfigValue>?> = false to null
        RemoteConfigManager.remoteCallback = object : IKRemoteConfigCallback {
            override fun onSuccess(data: HashMap<String, IKRemoteConfigValue>) { result = true to data; latch.countDown() }
            override fun onFail() { result = false to null; latch.countDown() }
        }
        runBlocking { RemoteConfigManager.fetchRemoteConfig() }
        val end = System.currentTimeMillis() + 10_000
        while (latch.count > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); latch.await(50, TimeUnit.MILLISECONDS)
        }
        return result
    }

    @Test
    fun fetchedValuesReachCallbackAndDataStore() {
        FirebaseRemoteConfig.setFetchSource(mapOf("app_welcome" to "hello"))
        val (ok, data) = fetch()
        assertTrue(ok)
        assertEquals("hello", data!!["app_welcome"]!!.getString())
        val stored = runBlocking { PreferenceStore.read(PreferenceKeys2.remoteConfigData, "") }
        assertTrue(stored.contains("hello"))
    }

    @Test
    fun offlineFetchReportsFailure() {
        FirebaseRemoteConfig.setFetchSource(null)
        assertEquals(false, fetch().first)
    }
}
