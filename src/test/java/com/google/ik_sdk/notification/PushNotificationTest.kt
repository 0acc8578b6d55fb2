/*
 * Feeds IkmCoreFMService a receive intent like the one Firebase Cloud Messaging delivers, with a
 * title and body in the notification extras. It then checks that exactly one notification is
 * posted, with that title and text, and with a content intent carrying the SDK's extra. The
 * notification may be posted off the main thread, so the test idles the main looper in 20 ms
 * steps, for at most 10 s, until one appears.
 */
package com.google.ik_sdk.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import org.robolectric.RuntimeEnvironment
import com.dortalor.android.sdk.core.fcm.IkmCoreFMService
import com.google.ik_sdk.datastore.DataStoreCore
import com.google.ik_sdk.releaseStaleSdkState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A push reaching the SDK's service is tracked and shown as a notification that opens the app, with no server. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    @Before
    fun releaseStaleState() = releaseStaleSdkState()


    @Test
    fun pushIsShownAsTheSdkNotification() {
        val context: Context = RuntimeEnvironment.getApplication()
        // DataStoreCore is created before the service is set up and handles the message.
        DataStoreCore.create(context)
        val service = Robolectric.setupService(IkmCoreFMService::class.java)
        service.handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.title", "New channel")
                .putExtra("gcm.notification.body", "Open it on your TV")
        )
        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val end = System.currentTimeMillis() + 10_000
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        // single() fails if the push posted no notification or more than one.
        val notification = manager.allNotifications.single()
        assertEquals("New channel", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Open it on your TV", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        // savedIntent is the Intent the PendingIntent wraps, so its extras can be checked without
        // firing it.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertNotNull(open)
        assertEquals("ikn_vx", open.getStringExtra("ikn_fx"))
    }
}
