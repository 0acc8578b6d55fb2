// Small replacement for the unserved com.base streaming library, written from the app's calls.
package com.base.mjpeg.internal

import android.content.Intent
import android.graphics.Bitmap
import com.base.common.AppState
import com.base.common.AppStateFlowProvider
import com.base.common.utils.AppError
import com.base.mjpeg.MjpegModuleService
import com.base.mjpeg.MjpegSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.BindException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * An HTTP server on the settings' port that serves the latest frame of [bitmapStateFlow] as
 * multipart/x-mixed-replace MJPEG at /stream.mjpeg, and a page showing it at /. Its state goes
 * to the AppStateFlowProvider's flow.
 */
class MjpegStreamingService(
    private val moduleService: MjpegModuleService,
    private val bitmapStateFlow: MutableStateFlow<Bitmap?>,
    private val appStateFlowProvider: AppStateFlowProvider,
    private val networkHelper: NetworkHelper,
    private val mjpegSettings: MjpegSettings
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val jpegFlow = MutableStateFlow<ByteArray?>(null)
    @Volatile
    private var serverSocket: ServerSocket? = null
    private val state get() = appStateFlowProvider.mutableAppStateFlow

    /** Binds the server; the state gets the addresses once it listens, or the error. */
    fun start() {
        scope.launch {
            val port = mjpegSettings.serverPortFlow.first()
            val netInterfaces = networkHelper.getNetInterfaces()
            val server = ServerSocket()
            try {
                server.reuseAddress = true
                server.bind(InetSocketAddress(port))
            } catch (e: IOException) {
                server.close()
                val error = if (e is BindException) AppError.AddressInUse(port) else AppError.Unknown(e.message)
                state.update { it.copy(netInterfaces = netInterfaces, appError = error) }
                return@launch
            }
            serverSocket = server
            // destroy() cancels before it closes serverSocket: one of the two closes it.
            if (!isActive) {
                server.close()
                return@launch
            }
            state.update {
                it.copy(
                    netInterfaces = netInterfaces,
                    appError = if (netInterfaces.isEmpty()) AppError.AddressNotFound else null
                )
            }
            launch { encodeFrames() }
            while (isActive) {
                val client = try {
                    server.accept()
                } catch (e: IOException) {
                    break
                }
                launch { serve(client) }
            }
        }
    }

    fun startStream() {
        state.update { if (it.isStreaming) it else it.copy(waitingForCastPermission = true) }
    }

    fun castPermissionsDenied() {
        state.update { it.copy(waitingForCastPermission = false) }
    }

    fun startProjection(intent: Intent) {
        try {
            moduleService.startCapture(intent, ::sendFrame) { stopStream() }
            state.update { it.copy(isStreaming = true, waitingForCastPermission = false) }
        } catch (e: Exception) {
            state.update { it.copy(waitingForCastPermission = false, appError = AppError.CastFailed(e.message)) }
        }
    }

    fun sendFrame(bitmap: Bitmap) {
        bitmapStateFlow.value = bitmap
    }

    fun stopStream() {
        moduleService.stopCapture()
        state.update { it.copy(isStreaming = false) }
    }

    fun destroy() {
        moduleService.stopCapture()
        scope.cancel()
        serverSocket?.close()
        state.value = AppState()
    }

    private suspend fun encodeFrames() {
        bitmapStateFlow.filterNotNull().collect { bitmap ->
            val jpeg = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, mjpegSettings.jpegQualityFlow.first(), jpeg)
            jpegFlow.value = jpeg.toByteArray()
        }
    }

    private suspend fun serve(client: Socket) {
        try {
            client.use { socket ->
                val reader = socket.getInputStream().bufferedReader()
                val path = reader.readLine()?.split(' ')?.getOrNull(1)?.substringBefore('?') ?: return
                // The headers are read to their end, so that closing sends no reset.
                while (reader.readLine()?.isNotEmpty() == true) Unit
                val out = socket.getOutputStream().buffered()
                when (path) {
                    "/stream.mjpeg" -> {
                        out.writeAscii(
                            "HTTP/1.1 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=$BOUNDARY\r\n" +
                                "Cache-Control: no-cache\r\nConnection: close\r\n\r\n"
                        )
                        out.flush()
                        // A slow client skips frames: it gets the latest one when it is ready.
                        jpegFlow.filterNotNull().collect { jpeg ->
                            out.writeAscii("--$BOUNDARY\r\nContent-Type: image/jpeg\r\nContent-Length: ${jpeg.size}\r\n\r\n")
                            out.write(jpeg)
                            out.writeAscii("\r\n")
                            out.flush()
                        }
                    }
                    "/" -> out.respond("200 OK", "text/html", PAGE)
                    else -> out.respond("404 Not Found", "text/plain", "Not found")
                }
            }
        } catch (e: IOException) {
            // The client went away.
        }
    }

    private fun OutputStream.respond(status: String, type: String, body: String) {
        val bytes = body.toByteArray()
        writeAscii("HTTP/1.1 $status\r\nContent-Type: $type; charset=utf-8\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n")
        write(bytes)
        flush()
    }

    private fun OutputStream.writeAscii(text: String) = write(text.toByteArray(Charsets.US_ASCII))

    private companion object {
        const val BOUNDARY = "mjpegframe"
        const val PAGE = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">" +
            "<title>Screen Mirroring</title></head><body style=\"margin:0;background:#000\">" +
            "<img src=\"/stream.mjpeg\" style=\"width:100%;height:100vh;object-fit:contain\"></body></html>"
    }
}
