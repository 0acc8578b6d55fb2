package com.google.ik_sdk.config2

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Lambda expression to handle activity cache removal coroutines
 */
class ActivityCacheLambda(private val hostActivity: Activity) {
    /**
     * Lambda implementation - executed when coroutine is launched
     */
    suspend operator fun invoke(scope: CoroutineScope){
        val activityName = hostActivity.javaClass.name
        // Holding the registry mutex keeps this removal from interleaving with other users of
        // activities. Entries are keyed by class name, so one removal covers every instance of
        // that activity class.
        ActivityLockRegistry.registryMutex.withLock {
            runCatching {
                if (ActivityLockRegistry.activityMap.containsKey(activityName)) {
                    ActivityLockRegistry.activityMap.remove(activityName)
                }
            }
        }
    }
}
