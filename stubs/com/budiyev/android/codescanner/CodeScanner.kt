// Small replacement for the unserved code scanner library (com.budiyev.android.codescanner),
// written from the app's calls; decoding is zxing's.
package com.budiyev.android.codescanner

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceHolder
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shows the back camera's preview in [view] and decodes QR codes from its frames (NV21) with
 * zxing. The first code found goes to [decodeCallback] and the preview stops; startPreview
 * scans again.
 */
@Suppress("DEPRECATION")
class CodeScanner(@Suppress("UNUSED_PARAMETER") context: Context, view: CodeScannerView) {
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null

    private val holder: SurfaceHolder = view.previewView.holder
    private val reader = MultiFormatReader().apply {
        // Only QR codes are decoded in this stub, while the library's scanner reads every format
        // zxing supports unless its formats are set.
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
    }
    private var decoder: ExecutorService? = null
    private var camera: Camera? = null
    private var surfaceReady = false
    private var previewRequested = false
    @Volatile
    private var decoding = false

    init {
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceReady = true
                if (previewRequested) openCamera()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceReady = false
                closeCamera()
            }
        })
    }

    fun startPreview() {
        previewRequested = true
        if (surfaceReady) openCamera()
    }

    /** Stops the preview and frees the camera. */
    fun releaseResources() {
        previewRequested = false
        closeCamera()
    }

    private fun openCamera() {
        if (camera != null) return
        try {
            // The camera keeps its default parameters, so auto-focus is never turned on here,
            // unlike the library, which enables auto-focus by default.
            val camera = Camera.open() ?: throw IllegalStateException("No back camera")
            this.camera = camera
            decoder = Executors.newSingleThreadExecutor()
            val size = camera.parameters.previewSize
            camera.setPreviewDisplay(holder)
            camera.setPreviewCallback { data, _ -> if (data != null) decode(data, size.width, size.height) }
            camera.startPreview()
        } catch (e: Exception) {
            closeCamera()
            errorCallback?.onError(e)
        }
    }

    private fun closeCamera() {
        camera?.run {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
        decoder?.shutdown()
        decoder = null
        decoding = false
    }

    /** One frame at a time: frames that come while one is being decoded are dropped. */
    private fun decode(frame: ByteArray, width: Int, height: Int) {
        val decoder = decoder ?: return
        if (decoding) return
        decoding = true
        decoder.execute {
            val source = PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false)
            val result = try {
                reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: ReaderException) {
                null
            } finally {
                reader.reset()
            }
            if (result == null) {
                decoding = false
            } else {
                // The scanner stays on this code until the preview is started again.
                camera?.setPreviewCallback(null)
                decodeCallback?.onDecoded(result)
            }
        }
    }
}
