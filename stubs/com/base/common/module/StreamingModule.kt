// Small replacement for the unserved com.base streaming library, written from the app's calls.
package com.base.common.module

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

/**
 * A streaming module as the app's foreground service drives it. Its state goes to the
 * AppStateFlowProvider's flow.
 */
interface StreamingModule {
    /** Starts the server; [context] is the foreground service, which screen capture runs in. */
    fun startModule(context: Context)

    /** The app is asked for the screen-capture permission (AppState.waitingForCastPermission). */
    fun startStream()

    fun castPermissionsDenied()

    /** The screen-capture permission's result intent: capture starts and its frames are served. */
    fun startProjection(intent: Intent)

    /** Hands a frame to the server; every client gets the latest one. */
    fun sendFrame(bitmap: Bitmap)

    fun stopStream()

    /** Stops capture and the server. */
    fun stopModule()
}
