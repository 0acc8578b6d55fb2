package com.google.ik_sdk.adload

import android.content.Context
import com.google.ik_sdk.config2.ActivityLockRegistry
import kotlinx.coroutines.CoroutineScope

class ActivityFinder(
    private val context: Context,
) : suspend (CoroutineScope) -> Context {

    // Most recently registered live activity, or the given context if none is left.
    override suspend fun invoke(p1: CoroutineScope): Context {
        // Null references are dropped before taking the last one, so an emptied entry never hides
        // a live activity.
        return ActivityLockRegistry.activityMap
            .mapNotNull { it.value }
            .lastOrNull()
            ?: context
    }
}
