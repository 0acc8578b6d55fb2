/*
 * Holds shared notification state and chooses which small icon a Firebase-delivered notification
 * should use. The state includes a main-thread Handler that is created on first use, a runnable
 * that clears the scheduling flags, and flags that record a notification launch. Icon lookup runs
 * inside runCatching, so any failure during resolution gives the bundled drawable. On API 26,
 * candidate icons also pass through isUsableIcon.
 */
package com.google.ik_sdk.config2

import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.AdaptiveIconDrawable
import android.os.Build
import android.os.Bundle

import com.google.firebase.messaging.NotificationParams
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.core.fcm.IkmCoreFMService

object NotificationIcons {

    /**
     * The Handler is created on first access of value, through MainHandlerProvider.
     */
    val mainHandler = lazy(MainHandlerProvider)
    val clearRunnable = Runnable { cancelScheduled() }
    var scheduled = false
    var active = false
    var holderClass: Class<*>? = null
    val timeoutMillis: Long = 3600000L
    var lastTime: Long = 0L

    /** Set when an activity starts from one of the SDK's notifications. */
    var openedFromNotification = false
    var launchedFromNotification = false
    var lastNotificationTrackTime = 0L

    /**
     * Removes any pending clearRunnable before resetting both flags, so a queued run cannot fire
     * after the reset.
     */
    fun cancelScheduled() {
        mainHandler.value.removeCallbacks(clearRunnable)
        scheduled = false
        active = false
    }

    /**
     * Resolves the small notification icon: the message's icon, then the manifest's
     * default notification icon, then the application icon, else the SDK's fallback.
     */
    fun getNotificationIcon(params: NotificationParams, appContext: IkmCoreFMService): Int {
        val fallback = R.drawable.baseline_notifications_24
        // On API 24 and lower, lookup is skipped and the bundled drawable is always used.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) return fallback

        return runCatching {
            val res = appContext.getResources()
            val pkg = appContext.getPackageName()

            // A blank or missing name skips straight to the manifest lookup; otherwise drawable is
            // tried before mipmap.
            params.getString("gcm.n.icon")?.takeIf { it.isNotBlank() }?.let { iconName ->
                var id = res.getIdentifier(iconName, "drawable", pkg)
                // runCatching is inline, so this return exits getNotificationIcon directly with
                // the found id.
                if (id != 0 && isUsableIcon(res, id)) return id
                id = res.getIdentifier(iconName, "mipmap", pkg)
                if (id != 0 && isUsableIcon(res, id)) return id
            }

            // If the package lookup fails, appInfo is null, and only the metadata and app icon
            // steps are skipped.
            val appInfo =
                runCatching {
                    // API 33 and later take the flags-object overload; older versions use the
                    // deprecated int overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        appContext
                            .getPackageManager()
                            .getApplicationInfo(
                                appContext.getPackageName(),
                                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
                            )
                    } else {
                        @Suppress("DEPRECATION")
                        appContext
                            .getPackageManager()
                            .getApplicationInfo(
                                appContext.getPackageName(),
                                PackageManager.GET_META_DATA,
                            )
                    }
                }
                    .getOrNull()

            // With no metadata, the empty Bundle makes getInt return 0, which counts as no icon.
            val meta = appInfo?.metaData ?: Bundle.EMPTY
            val metaIcon =
                meta.getInt("com.google.firebase.messaging.default_notification_icon", 0)

            val resolved =
                when {
                    metaIcon != 0 && isUsableIcon(res, metaIcon) -> metaIcon
                    appInfo != null && appInfo.icon != 0 && isUsableIcon(res, appInfo.icon) -> appInfo.icon
                    else -> fallback
                }
            resolved
        }
            .getOrDefault(fallback)
    }

    /** On API 26 an icon is rejected if it is an adaptive icon or cannot be found. */
    fun isUsableIcon(res: Resources, resId: Int): Boolean {
        // Every other API level accepts any id without loading it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) return true
        return try {
            res.getDrawable(resId, null) !is AdaptiveIconDrawable
        } catch (e: Resources.NotFoundException) {
            // A missing resource counts as unusable, so the caller moves to its next candidate.
            false
        }
    }
}
