// Small replacement for the unserved com.base streaming library, written from the app's calls.
package com.base.mjpeg

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.base.common.module.StreamingModule
import com.base.mjpeg.internal.MjpegStreamingService
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The MJPEG module: each startModule opens a MjpegKoinScope with its own streaming service,
 * stopModule closes it.
 */
class MjpegStreamingModule : StreamingModule, KoinComponent {
    private var scope: Scope? = null
    private var service: MjpegStreamingService? = null

    override fun startModule(context: Context) {
        if (scope != null) return
        val scope = getKoin().createScope<MjpegKoinScope>()
        this.scope = scope
        service = scope.get<MjpegStreamingService> {
            parametersOf(MjpegModuleService(context), MutableStateFlow<Bitmap?>(null))
        }.also { it.start() }
    }

    override fun startStream() {
        service?.startStream()
    }

    override fun castPermissionsDenied() {
        service?.castPermissionsDenied()
    }

    override fun startProjection(intent: Intent) {
        service?.startProjection(intent)
    }

    override fun sendFrame(bitmap: Bitmap) {
        service?.sendFrame(bitmap)
    }

    override fun stopStream() {
        service?.stopStream()
    }

    override fun stopModule() {
        service?.destroy()
        service = null
        scope?.close()
        scope = null
    }
}
