/*
 * Builds QrScannerActivity with the camera permission granted and creates the scanner's preview
 * surface by hand. It then feeds the shadow camera one preview frame that holds a QR code for a
 * fixed text. The test pumps the main looper until the activity finishes and checks RESULT_OK with
 * that text under QrScannerActivity.QR_CODE. qrFrame draws the code into the luminance plane of an
 * NV21 buffer sized to the camera's preview.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror

import android.Manifest
import android.app.Activity
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import com.budiyev.android.codescanner.CodeScannerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.welnoren.rokuremote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The QR path of pairing: the code in the camera's picture goes back to the mirroring screen. */
@RunWith(RobolectricTestRunner::class)
class QrScannerActivityTest {

    /** An NV21 preview frame showing [text] as a QR code. */
    private fun qrFrame(text: String, width: Int, height: Int): ByteArray {
        // The code is square, so its side is the smaller dimension, and it is drawn in the
        // top-left corner.
        val side = minOf(width, height)
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        // NV21 is width×height luma bytes followed by half as many chroma bytes, so 640×480 gives
        // 307200 + 153600 = 460800. Luma 0xFF is white and chroma 0x80 is neutral, so the frame
        // starts as plain white.
        val frame = ByteArray(width * height * 3 / 2) { if (it < width * height) 0xFF.toByte() else 0x80.toByte() }
        // Each dark module becomes luma 0x10 at row y, column x of the luma plane.
        for (y in 0 until side) for (x in 0 until side) if (matrix[x, y]) frame[y * width + x] = 0x10
        return frame
    }

    @Test
    fun scannedCodeIsTheResult() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(QrScannerActivity::class.java).setup().get()
        // The host creates the preview's surface, then the camera delivers a frame.
        val preview = activity.findViewById<CodeScannerView>(R.id.scanner).getChildAt(0) as SurfaceView
        val holder = shadowOf(preview).fakeSurfaceHolder
        // Calling each registered surfaceCreated lets the scanner's callbacks run as the host
        // would when the surface appears.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // The scanner's camera field is private, so reflection reads it to reach its shadow.
        val camera = activity.codeScanner.javaClass.getDeclaredField("camera")
            .apply { isAccessible = true }.get(activity.codeScanner) as Camera
        val size = camera.parameters.previewSize
        shadowOf(camera).invokePreviewCallback(qrFrame("4821", size.width, size.height))

        val end = System.currentTimeMillis() + 10_000
        // Runs main-looper tasks until the activity finishes, and fails after 10 s.
        while (!activity.isFinishing) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("4821", shadowOf(activity).resultIntent.getStringExtra(QrScannerActivity.QR_CODE))
    }
}
