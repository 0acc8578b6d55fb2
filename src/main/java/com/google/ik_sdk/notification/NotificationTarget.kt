/*
 * Glide target for a notification image that sends the notification from the service's coroutine
 * scope, with the bitmap on success and with no image on failure. The map and bundle are passed
 * through to sendNotification as given.
 */
package com.google.ik_sdk.notification

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.dortalor.android.sdk.core.fcm.IkmCoreFMService

import kotlinx.coroutines.launch

internal class NotificationTarget(
    private val service: IkmCoreFMService,
    private val map: Map<*, *>,
    private val bundle: Bundle
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap, transition: Transition<in Bitmap?>?
    ) {
        service.scope.launch {
            service.sendNotification(map, resource, bundle)
        }
    }

    /**
     * Left empty: clearing the load neither sends nor withdraws a notification.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        service.scope.launch {
            service.sendNotification(map, null, bundle)
        }
    }
}
