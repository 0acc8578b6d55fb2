/*
 * Bridges Android activity lifecycle events to the SDK: each callback passes the event to the
 * listeners in ActivityLockRegistry.lifecycleCallbacks, and runCatching swallows any exception.
 * The created, resumed and paused events also launch a coroutine on appScope that records the
 * activity in the shared activityMap under registryMutex, and the destroyed event removes it. On
 * creation the handler also flags notification launches, logs a rate-limited open event, and
 * starts ads and billing once while ConnectionManager2.isBound is false.
 */
package com.google.ik_sdk.config2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.billing.IKBillingController
import kotlin.Pair
import com.adjust.sdk.Adjust
import com.google.ik_sdk.events.AdEvents
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * adsEnabled goes to IKSdkController.initAdsConfig and billingEnabled decides whether billing
 * starts; both only matter while ConnectionManager2.isBound is still false.
 */
class ActivityLifecycleHandler(
    private val adsEnabled: Boolean,
    private val billingEnabled: Boolean
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // The registry update runs asynchronously, so it may finish after the listeners below have
        // already been notified.
        ActivityLockRegistry.appScope.launch {
            cacheActivity(activity)
        }
        // runCatching wraps the whole loop, so the first listener that throws stops the loop and
        // later listeners miss this event.
        runCatching {
            for (callback in ActivityLockRegistry.lifecycleCallbacks) {
                callback.onActivityCreated(activity, bundle)
            }
        }
        val extras = activity.intent?.extras
        // Only intents that carry this exact extra value count as notification launches; a null
        // intent or missing extras skips the block.
        if (extras != null && extras.getString("ikn_fx") == "ikn_vx") {
            NotificationIcons.openedFromNotification = true
            NotificationIcons.launchedFromNotification = true
            NotificationIcons.launchedFromNotification = true
            // Track notification opens at most once per minute
            if (System.currentTimeMillis() - NotificationIcons.lastNotificationTrackTime >= 60000L) {
                // Example: if the last track was at 1,000,000 ms, a launch at 1,059,999 ms logs
                // nothing, while one at 1,060,000 ms logs and resets the timestamp.
                NotificationIcons.lastNotificationTrackTime = System.currentTimeMillis()
                AdEvents.logEvent("ikn_f_tr", Pair("act", "op_a"))
                // A second event is logged only when the extras mark the open as a notification
                // click.
                if (extras.getString("ikn_f_atc") == "yes") {
                    AdEvents.logEvent("ikn_f_tr", Pair("act", "click_nf"))
                }
            }
        }
        val adsFlag = adsEnabled
        val billingFlag = billingEnabled
        // isBound is set before the init calls, so only the first created activity that finds it
        // false starts initialisation, even if an init call throws.
        val bound = ConnectionManager2.isBound
        if (!bound) {
            ConnectionManager2.isBound = true
            IKSdkController.initAdsConfig(activity, adsFlag)
            if (billingFlag) {
                val key = "YOUR_PLAY_BILLING_PUBLIC_KEY"
                if (key.isNotBlank()) {
                    IKBillingController.initBilling(activity)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityLockRegistry.appScope.launch {
            // Removal takes the same mutex as cacheActivity, so it never interleaves with a
            // rebuild; entries are keyed by class name, so this removes the entry whichever
            // instance of the class it holds.
            ActivityLockRegistry.registryMutex.withLock {
                ActivityLockRegistry.activityMap.remove(activity.javaClass.name)
            }
        }
        runCatching {
            for (callback in ActivityLockRegistry.lifecycleCallbacks) {
                callback.onActivityDestroyed(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
        runCatching {
            for (callback in ActivityLockRegistry.lifecycleCallbacks) {
                callback.onActivityPaused(activity)
            }
        }
        // Refreshing after pause lets cacheActivity prune the activity if it is already finishing.
        ActivityLockRegistry.appScope.launch {
            cacheActivity(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
        ActivityLockRegistry.appScope.launch {
            cacheActivity(activity)
        }
        runCatching {
            for (callback in ActivityLockRegistry.lifecycleCallbacks) {
                callback.onActivityResumed(activity)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        runCatching {
            for (callback in ActivityLockRegistry.lifecycleCallbacks) {
                callback.onActivitySaveInstanceState(activity, outState)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        runCatching {
            for (callback in ActivityLockRegistry.lifecycleCallbacks) {
                callback.onActivityStarted(activity)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        runCatching {
            for (callback in ActivityLockRegistry.lifecycleCallbacks) {
                callback.onActivityStopped(activity)
            }
        }
    }
}

// Registers the activity by class name and drops entries that are destroyed or finishing
private suspend fun cacheActivity(activity: Activity) {
    ActivityLockRegistry.registryMutex.withLock {
        runCatching {
            val activityMap = ActivityLockRegistry.activityMap
            // An existing entry for the same class name is kept, so a newer instance does not
            // replace it until the old one is pruned below.
            if (!activityMap.containsKey(activity.javaClass.name)) {
                val name = activity.javaClass.name
                activityMap[name] = activity
            }
            // The map is rebuilt instead of being edited while it is iterated; insertion order is
            // kept, and null, destroyed or finishing activities are dropped.
            val alive = LinkedHashMap<String, Activity?>()
            for (entry in activityMap) {
                val value = entry.value
                if (value != null && !value.isDestroyed && !value.isFinishing) {
                    alive[entry.key] = entry.value
                }
            }
            // Clearing and refilling both happen inside the mutex, so readers that take the lock
            // never see a half-rebuilt map.
            ActivityLockRegistry.activityMap.clear()
            ActivityLockRegistry.activityMap.putAll(alive)
        }
    }
}
