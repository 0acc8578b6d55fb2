/*
 * Keeps process-wide Firebase Remote Config state: the lazily built instance, the cached value map
 * passed to callbacks, fetch timing and flags, and the registered callback. fetchRemoteConfig
 * starts a fetch that reports to fetchListener and subscribes to live updates.
 * buildAndPublishConfig first runs the sync job, then loads defaults on the IO dispatcher, then
 * prefetches from them.
 */
package com.google.ik_sdk.config

import android.content.Context
import com.dortalor.android.firebase_sdk.IKFirebaseRemote
import com.dortalor.android.sdk.listener.pub.IKRemoteConfigCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RemoteConfigManager {
    val remoteConfigInstance: FirebaseRemoteConfig? get() = remoteConfig

    /**
     * RemoteConfigProvider creates the instance once, on the first read of remoteConfig, and the
     * result may be null.
     */
    private val remoteConfigLazy: Lazy<FirebaseRemoteConfig?> = lazy(RemoteConfigProvider)
    val remoteConfig: FirebaseRemoteConfig? get() = remoteConfigLazy.value
    var remoteCallback: IKRemoteConfigCallback? = null
    var lastFetchTime: Long = 0L
    var fetchStartTime: Long = 0L
    var fetched: Boolean = false

    var initialized: Boolean = false
    var cache = hashMapOf<String, IKRemoteConfigValue>()

    fun isFetched(): Boolean = fetched

    fun setRemoteData(data: HashMap<String, IKRemoteConfigValue>?) {
        // A null map leaves the previous cache unchanged.
        if (data != null) cache = data
    }

    fun markFetched() { fetched = true }

    suspend fun checkDeviceIdChanged(): Boolean {
        val current = PremiumChecker.getDeviceId(IKBaseApplication.instance?.context).toString()
        val savedId = PreferenceStore.read(PreferenceKeys2.deviceIdKey)
        // An unchanged ID returns false without writing. A new ID is stored, so the next call
        // returns false.
        if (current == savedId) return false
        PreferenceStore.write(PreferenceKeys2.deviceIdKey, current)
        return true
    }

    suspend fun fetchRemoteConfig() {
        runCatching {
            fetchStartTime = System.currentTimeMillis()
            IKFirebaseRemote.addCompleteListener(fetchListener)
            IKFirebaseRemote.fetchRemoteData()
        }.onFailure {
            // This runs only if starting the fetch throws. A fetch that fails after it has started
            // is not seen here.
            remoteCallback?.onFail()
        }
        // This runs even if starting the fetch failed, and is skipped while remoteConfig is null.
        // Each call adds another listener.
        remoteConfig?.addOnConfigUpdateListener(RemoteConfigUpdateListener())
    }

    val fetchListener =
        RemoteConfigFailListener()

    suspend fun buildAndPublishConfig(context: Context) {
        // The sync job completes before the defaults are loaded.
        runOnDefaultDispatcher()
        val cfgObj = withContext(Dispatchers.IO) {
            DefaultConfigLoader(context).load()
        }

        // The prefetch is detached, so this function returns without waiting for it.
        CoroutineScope(Dispatchers.Main).launch(Dispatchers.Default) {
            ConfigPrefetchJob(cfgObj).prefetch(this)
        }
    }

    suspend fun runOnDefaultDispatcher() =
        withContext(Dispatchers.Default) { RemoteConfigSyncJob().run() }

}
