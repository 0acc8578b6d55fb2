/*
 * A Robolectric shadow of MediaProjectionManager. An OK result code yields a new MediaProjection
 * over IMediaProjection.Default, with the test application as its context. Any other code yields
 * null.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service

import android.app.Activity
import android.content.Intent
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's screen capture for tests: Robolectric's MediaProjectionManager hands over no
 * projection, this one hands over a projection on a system side that does nothing (no frames: a
 * test hands them to the streaming module as the capture would).
 */
@Implements(MediaProjectionManager::class)
class StandInMediaProjectionManager {
    /**
     * resultData is never read; only the result code decides.
     */
    @Implementation
    fun getMediaProjection(resultCode: Int, resultData: Intent): MediaProjection? =
        if (resultCode == Activity.RESULT_OK) {
            // A new projection is built on each call, and nothing is kept between calls.
            MediaProjection(RuntimeEnvironment.getApplication(), IMediaProjection.Default())
        } else null
}
