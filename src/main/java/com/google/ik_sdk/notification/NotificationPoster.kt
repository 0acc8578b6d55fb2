/*
 * Posts the supplied builder's notification under a fixed ID, so each post replaces the previous
 * one.
 */
package com.google.ik_sdk.notification

import android.app.NotificationManager

import androidx.core.app.NotificationCompat

internal class NotificationPoster(
    private val notificationManager: NotificationManager,
    private val notificationBuilder: NotificationCompat.Builder,
) {
    fun post() {
        notificationManager.notify(899896, notificationBuilder.build())
    }
}
