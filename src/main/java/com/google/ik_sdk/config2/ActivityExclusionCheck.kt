/*
 * Reports whether the activity's exact runtime class is missing from the registry's excluded list.
 */
package com.google.ik_sdk.config2

import android.app.Activity

class ActivityExclusionCheck(private val activity: Activity) {
    fun check(): Boolean = ActivityLockRegistry.excludedActivities.none { it == activity::class.java }
}
