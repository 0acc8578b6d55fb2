/*
 * Copies the registry entries that pass the predicate into a new LinkedHashMap while holding
 * registryMutex, so callers iterate a stable copy in insertion order.
 */
package com.google.ik_sdk.config2

import android.app.Activity
import kotlinx.coroutines.sync.withLock

internal suspend fun filteredRegistrySnapshot(
    predicate: (Map.Entry<String, Activity?>) -> Boolean,
): Map<String, Activity?> {
    ActivityLockRegistry.registryMutex.withLock {
        val result = LinkedHashMap<String, Activity?>()
        for (entry in ActivityLockRegistry.activityMap) {
            if (predicate(entry)) {
                result[entry.key] = entry.value
            }
        }
        return result
    }
}
