/*
 * Waits for excluded activities to clear, then returns the most recently locked activity.
 */
package com.google.ik_sdk.config2

import android.app.Activity
import kotlinx.coroutines.delay

suspend fun topActivityResolver(): Activity? {
    // The check runs twice, so the wait is at most 400 ms in total.
    if (DeviceNameHelper.hasExcludedActivity()) delay(200)
    if (DeviceNameHelper.hasExcludedActivity()) delay(200)
    // Any exception from the registry lookup yields null.
    return runCatching {
        ActivityLockRegistry.getLockedActivities { it.value != null }.values.lastOrNull()
    }.getOrNull()
}
