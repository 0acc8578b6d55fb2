/*
 * Returns the Context for ad calls: the last non-null value in ActivityLockRegistry.activityMap's
 * iteration order, or the application context if none.
 */
package com.google.ik_sdk.admob

import android.content.Context
import com.google.ik_sdk.config2.ActivityLockRegistry

internal class CurrentActivityLambda(
    private val appContext: Context
) {
    operator fun invoke(): Context {
        return ActivityLockRegistry.activityMap
            .filterValues { it != null }
            .values
            .lastOrNull() ?: appContext
    }
}
