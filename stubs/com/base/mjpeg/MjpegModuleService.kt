// Small replacement for the unserved com.base streaming library, written from the app's calls.
package com.base.mjpeg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.HandlerThread

/**
 * Screen capture for the module: MediaProjection into an ImageReader, each image handed on as a
 * Bitmap. [context] is the foreground service that the projection belongs to.
 */
class MjpegModuleService(private val context: Context) {
    private var projection: MediaProjection? = null
    private var display: VirtualDisplay? = null
    private var reader: ImageReader? = null
    private var thread: HandlerThread? = null

    /** [intent] is the screen-capture permission's result; [onStop] runs when the system ends it. */
    fun startCapture(intent: Intent, onFrame: (Bitmap) -> Unit, onStop: () -> Unit) {
        stopCapture()
        val manager = context.getSystemService(MediaProjectionManager::class.java)
        val projection = manager?.getMediaProjection(Activity.RESULT_OK, intent)
            ?: throw IllegalStateException("No media projection")
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val thread = HandlerThread("MjpegCapture").apply { start() }
        val handler = Handler(thread.looper)
        val reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        reader.setOnImageAvailableListener({ r ->
            r.acquireLatestImage()?.use { image ->
                val plane = image.planes[0]
                // A row may be padded past the image's width.
                val rowWidth = plane.rowStride / plane.pixelStride
                val bitmap = Bitmap.createBitmap(rowWidth, height, Bitmap.Config.ARGB_8888)
                bitmap.copyPixelsFromBuffer(plane.buffer)
                onFrame(if (rowWidth == width) bitmap else Bitmap.createBitmap(bitmap, 0, 0, width, height))
            }
        }, handler)
        // Android 14 requires the callback before the virtual display.
        projection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                stopCapture()
                onStop()
            }
        }, handler)
        display = projection.createVirtualDisplay(
            "MjpegCapture", width, height, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, handler
        )
        this.projection = projection
        this.reader = reader
        this.thread = thread
    }

    fun stopCapture() {
        display?.release()
        reader?.close()
        thread?.quitSafely()
        // Cleared first: stopping the projection calls onStop, which comes back here.
        val projection = projection
        this.projection = null
        projection?.stop()
        display = null
        reader = null
        thread = null
    }
}
