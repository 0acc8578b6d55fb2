/*
 * Turns collected push data into a posted notification. Bundle.parse collects the data; loadImage
 * copies every entry into a Bundle and then either posts at once or hands off to Glide, whose
 * NotificationTarget posts once the bitmap request ends.
 */
package com.google.ik_sdk.notification

import android.os.Bundle
import com.bumptech.glide.Glide
import com.dortalor.android.sdk.core.fcm.IkmCoreFMService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The collected data of one push: null when the SDK's filter dropped it. */
internal class NotificationParse(private val data: Map<String, String>?) {

    /**
     * Posts the push's notification: with no image at once, else once the image request ends
     * (NotificationTarget). The notification's extras are the push's data.
     */
    suspend fun loadImage(service: IkmCoreFMService) {
        // Null data posts nothing.
        val map = data ?: return
        val bundle = Bundle().apply { map.forEach { (key, value) -> putString(key, value) } }
        // A missing or blank ikn_image entry posts the notification without an image; otherwise
        // Glide loads the value as given.
        val image = map["ikn_image"].orEmpty()
        if (image.isBlank()) {
            service.sendNotification(map, null, bundle)
            return
        }
        // Glide's into() must be called on the main thread, hence the switch. The coroutine
        // resumes once the request has started, not when the image arrives.
        withContext(Dispatchers.Main) {
            Glide.with(service.applicationContext).asBitmap().load(image).into(NotificationTarget(service, map, bundle))
        }
    }
}

/** Reads the SDK's notification data out of a push's extras (NotificationDataCollector). */
internal suspend fun Bundle.parse(): Map<String, String>? = NotificationDataCollector(this).collect()

/**
 * 5,000 ms is five seconds.
 */
internal object Config {
    /** How long a push's image may take to load before the notification is sent without it. */
    fun retryLoadStep(): Long = 5_000L
}
