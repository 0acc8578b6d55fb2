/*
 * Handles an incoming push intent by parsing its extras and racing an image load against the delay
 * from Config.retryLoadStep(). If the load is still running when the delay ends, it is cancelled,
 * a notification is sent with no image and SDK handling is skipped.
 */
package com.google.ik_sdk.notification

import android.content.Intent

import com.google.ik_sdk.events.AdEvents
import com.dortalor.android.sdk.core.fcm.IkmCoreFMService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun IkmCoreFMService.handleIntent(intent: Intent) {
    val extras = intent.extras ?: return
    // A parse failure gives null data rather than aborting, so the notification is still
    // attempted.
    val data = try {
        extras.parse()
    } catch (e: Exception) {
        null
    }
    AdEvents.logEvent("ikn_f_tr", "act" to "receive")
    var isRetryLoadStep = true
    withContext(Dispatchers.Default) {
        val task = async {
            NotificationParse(
                data
            ).loadImage(this@handleIntent)
        }
        // withContext returns only after the async child finishes or is cancelled, so the flag is
        // settled when checked below.
        delay(Config.retryLoadStep())
        if (task.isActive) {
            isRetryLoadStep = false
            task.cancel()
            sendNotification(data, null, extras)
        }
    }
    if (isRetryLoadStep) {
        handleIntentSdk(intent)
        AdEvents.logEvent("ikn_f_tr", "act" to "normal")
    }
}
