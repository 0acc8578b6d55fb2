/*
 * Takes incoming Firebase Cloud Messaging pushes before Firebase's default handling and builds
 * their notification itself. handleIntent sends only receive actions to the SDK handler on a
 * main-thread scope and passes every other action to the superclass. handleIntentSdk then turns
 * the intent's extras into a RemoteMessage for onMessageReceived, which subclasses can override
 * because the class is open. sendNotification builds one channel, a launch intent carrying the
 * push bundle, and an optional large picture.
 */
package com.dortalor.android.sdk.core.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import com.google.ik_sdk.config2.NotificationIcons
import com.google.ik_sdk.notification.NotificationPoster
import com.google.ik_sdk.notification.handleIntent as handlePush
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The SDK's Firebase Cloud Messaging service. A received push goes through the SDK's own handling
 * (handleIntent in com.google.ik_sdk.notification): its data is collected, its notification is
 * posted (with its image when that loads in time) and the receipt is tracked; the push then reaches
 * [onMessageReceived]. Tapping the notification opens the app with the extras that
 * ActivityLifecycleHandler tracks as an open from a notification.
 */
open class IkmCoreFMService : FirebaseMessagingService() {

    /**
     * The SupervisorJob keeps a failing push handler from cancelling the handling of later pushes.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun handleIntent(intent: Intent) {
        // Any other action keeps Firebase's own handling.
        if (intent.action != ACTION_RECEIVE) return super.handleIntent(intent)
        scope.launch { handlePush(intent) }
    }

    /** Hands the push on as a message, once the SDK has shown its notification. */
    fun handleIntentSdk(intent: Intent) {
        // Missing extras give an empty Bundle, so the message is still delivered.
        onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
    }

    fun sendNotification(map: Map<*, *>?, bitmap: Bitmap?, bundle: Bundle) {
        // A null data map posts nothing.
        val data = map ?: return
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add a second one, so this can run on
            // every push.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT))
        }
        // The push bundle is copied in first and the two fixed extras are set after it, so a
        // bundle key with the same name cannot override them.
        val open = (packageManager.getLaunchIntentForPackage(packageName) ?: Intent()).apply {
            putExtras(bundle)
            putExtra("ikn_fx", "ikn_vx")
            putExtra("ikn_f_atc", "yes")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every push reuses one PendingIntent, and
        // its extras are replaced by those of the latest push.
        val pending = PendingIntent.getActivity(
            this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Title and text come from the ikn_title and ikn_des entries, and a missing entry leaves
        // that line empty.
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(NotificationIcons.getNotificationIcon(NotificationParams(bundle), this))
            .setContentTitle(data["ikn_title"]?.toString())
            .setContentText(data["ikn_des"]?.toString())
            .setAutoCancel(true)
            .setContentIntent(pending)
        if (bitmap != null) {
            // The same bitmap serves as the collapsed large icon and as the expanded picture.
            builder.setLargeIcon(bitmap).setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
        }
        NotificationPoster(manager, builder).post()
    }

    private companion object {
        const val ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE"
        /**
         * The channel id also serves as the channel's user-visible name.
         */
        const val CHANNEL_ID = "ikm_notification"
    }
}
