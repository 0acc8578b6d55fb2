/*
 * Reads the lock-screen launch intent and passes its target class, feature name and unlock flag to
 * onTarget.
 */
package com.dortalor.sdk.ik_sdk.activity

import android.app.Activity
import com.dortalor.android.sdk.core.SDKDataHolder
import com.google.ik_sdk.config2.NotificationIcons

/**
 * Resolves what a tap on the lock-screen notification opens: the class named in the intent (else
 * the app's notification holder class), the "ik_notify_feature" extra, and whether the device is
 * to be unlocked first ("ik_notify_unlock" extra, default true).
 */
fun loadLockScreenTarget(activity: Activity, onTarget: (Class<*>?, String, Boolean) -> Unit) {
    val intent = activity.intent
    // The key lookup is wrapped in runCatching, so if it throws, the extra is read under the
    // fallback key "".
    val name = intent?.getStringExtra(runCatching { SDKDataHolder.FFun.getCActCLNKey() }.getOrNull() ?: "")
    // A missing or unknown class name, which Class.forName rejects, falls back to
    // NotificationIcons.holderClass.
    val target = runCatching { Class.forName(name ?: "") }.getOrNull() ?: NotificationIcons.holderClass
    // When there is no intent, the feature is empty and the unlock flag defaults to true.
    onTarget(target, intent?.getStringExtra("ik_notify_feature") ?: "", intent?.getBooleanExtra("ik_notify_unlock", true) ?: true)
}
