/*
 * Holds SDK-wide mutable state that lifecycle handlers, ad shows and the network monitor share.
 * lockApp takes readyLock before topic setup and releases it in its finally block, so awaitReady
 * suspends callers until setup ends, whether it worked or failed. isShowing is set before a resume
 * ad shows and cleared by reset, so two full-screen ads do not overlap.
 */
package com.google.ik_sdk.config2

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import com.dortalor.android.sdk.data.dto.pub.SDKNetworkType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The SDK's process-wide registry: live activities by class name, the lifecycle and network
 * listeners, the network state, and the start lock that the first ad waits on.
 */
object ActivityLockRegistry {
    /**
     * Main-thread scope with a SupervisorJob, so one failed child does not cancel the others.
     */
    val appScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    val registryMutex = Mutex()
    /**
     * LinkedHashMap keeps insertion order, so snapshots list activities in the order their class
     * names were first added.
     */
    val activityMap = LinkedHashMap<String, Activity?>()
    /**
     * Copy-on-write, so a list can be iterated while listeners are added or removed.
     */
    val lifecycleCallbacks = CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks>()
    val networkCallbacks = CopyOnWriteArrayList<ConnectivityManager.NetworkCallback>()
    var connectivityManager: ConnectivityManager? = null
    var networkCallback: ConnectivityManager.NetworkCallback? = null
    var networkType = SDKNetworkType.NotConnect
    /**
     * Volatile, so any thread sees the network callback's latest value;
     * PremiumChecker.isNetworkAvailable reads it.
     */
    @Volatile
    var isConnected = false

    /** Activities over which no resume ad is shown. */
    val excludedActivities = CopyOnWriteArrayList<Class<*>>()
    @Volatile
    var isShowing = false
    private val readyLock = Mutex()

    fun configure(app: Application, adsEnabled: Boolean, billingEnabled: Boolean) {
        app.registerActivityLifecycleCallbacks(ActivityLifecycleHandler(adsEnabled, billingEnabled))
    }

    /** Holds the start lock while the app's message topics are set up. */
    suspend fun lockApp(app: Application) {
        // A second lockApp that arrives during setup suspends here until the first one releases
        // the lock.
        readyLock.lock()
        try {
            TopicSyncLambda(app).run()
            TopicSubscribeLambda(app).run()
        } finally {
            clearLock()
        }
    }

    /**
     * Takes the lock and releases it at once: it returns immediately when no setup runs, otherwise
     * after clearLock.
     */
    suspend fun awaitReady() = readyLock.withLock { }

    fun clearLock() {
        // The isLocked check and runCatching mean a call made while nothing holds the lock does
        // nothing.
        runCatching { if (readyLock.isLocked) readyLock.unlock() }
    }

    fun reset() {
        isShowing = false
    }

    /**
     * The predicate sees each class-name entry, and the activity in that entry may be null.
     */
    suspend fun getLockedActivities(predicate: (Map.Entry<String, Activity?>) -> Boolean) =
        filteredRegistrySnapshot(predicate)
}
