/*
 * Checks what the app's start leaves in ActivityLockRegistry and NotificationIcons. An activity
 * built under Robolectric is listed by class name while alive and dropped after it finishes and
 * pauses. An intent extra marks whether the activity was opened from the SDK's notification.
 * registered() idles the main looper first, so registration work posted there has run.
 */
package com.google.ik_sdk.config2

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The app's start registers its activities with the SDK: live ones are listed, finished ones dropped. */
@RunWith(RobolectricTestRunner::class)
class ActivityRegistryTest {
    private fun registered(): Set<String> {
        ShadowLooper.idleMainLooper()
        // Only entries that still hold a value count as registered.
        return runBlocking { ActivityLockRegistry.getLockedActivities { it.value != null }.keys }
    }

    /** A screen of its own: an instance of a class already listed keeps the first one's entry. */
    class RemoteScreen : Activity()

    @Test
    fun liveActivityIsListedAndFinishedOneDropped() {
        val controller = Robolectric.buildActivity(RemoteScreen::class.java).setup()
        assertTrue(RemoteScreen::class.java.name in registered())
        controller.get().finish()
        /**
         * The test expects the entry to go once a finishing activity is paused.
         */
        controller.pause()
        assertTrue(RemoteScreen::class.java.name !in registered())
    }

    @Test
    fun openFromTheSdkNotificationIsMarked() {
        // Both globals are reset, so only the launch below can set the flag.
        NotificationIcons.openedFromNotification = false
        NotificationIcons.lastNotificationTrackTime = 0L
        Robolectric.buildActivity(Activity::class.java, Intent().putExtra("ikn_fx", "ikn_vx")).setup()
        assertEquals(true, NotificationIcons.openedFromNotification)
        // Cleared again, so the second launch alone decides the result.
        NotificationIcons.openedFromNotification = false
        // A different value under the same key must not mark the open.
        Robolectric.buildActivity(Activity::class.java, Intent().putExtra("ikn_fx", "other")).setup()
        assertEquals(false, NotificationIcons.openedFromNotification)
    }
}
