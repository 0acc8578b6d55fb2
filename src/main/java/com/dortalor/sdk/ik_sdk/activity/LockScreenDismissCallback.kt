/*
 * Keyguard dismiss callback that, once unlocking succeeds, launches the target class and feature
 * through IkmASideLock; a failed or cancelled dismiss does nothing here.
 */
package com.dortalor.sdk.ik_sdk.activity

import android.app.KeyguardManager
import com.dortalor.android.sdk.activity.IkmASideLock

/**
 * Opens the notification's target once the user has unlocked the device.
 */
class LockScreenDismissCallback(
    private val activity: IkmASideLock,
    private val target: Class<*>?,
    private val feature: String
) : KeyguardManager.KeyguardDismissCallback() {
    override fun onDismissSucceeded() {
        IkmASideLock.launchTargetFromLock(activity, target, feature)
    }
}
