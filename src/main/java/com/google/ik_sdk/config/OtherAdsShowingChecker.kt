/*
 * Reports whether any locked activity with a non-null value has a class name that contains,
 * ignoring case, one of the strings in ConnectionManager2.items.
 */
package com.google.ik_sdk.config

import com.google.ik_sdk.config2.ActivityLockRegistry
import com.google.ik_sdk.config2.ConnectionManager2
import com.google.ik_sdk.config2.TraceLog

internal class OtherAdsShowingChecker {
    suspend operator fun invoke(): Boolean {
        // Any exception from the registry becomes null here, which the next check treats as no
        // other ads showing.
        val currentActivities = runCatching {
            ActivityLockRegistry.getLockedActivities { it.value != null }.values
        }.getOrNull()
        TraceLog.d("CoreController_", "OtherAdsShowing,containAdsActivity name=$currentActivities")
        if (currentActivities.isNullOrEmpty()) return false
        val inList = currentActivities.firstOrNull { activity ->
            ConnectionManager2.items.any {
                activity != null && activity.javaClass.name.contains(it, ignoreCase = true)
            }
        }
        return inList != null
    }
}
