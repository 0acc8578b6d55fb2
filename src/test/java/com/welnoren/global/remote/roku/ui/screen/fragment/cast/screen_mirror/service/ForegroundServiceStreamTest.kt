/*
 * Exercises ForegroundService through the same intents the screen sends: a start that waits for
 * capture permission, a grant with a result intent, a stop and an exit. The service's states are
 * collected from serviceMessageFlow into states for the whole test, and awaitState polls the
 * newest one. Once the service is streaming, a red frame is pushed through the
 * MjpegStreamingModule from Koin. A raw socket then reads the HTTP response and the first
 * multipart part on the port set in the module's settings. After stop and exit, the open stream
 * must end and new connections must be refused.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.base.common.module.StreamingModule
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service.helper.IntentAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.DataInputStream
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket

/** The mirroring service as the screen drives it: its MJPEG stream on this machine, from start to stop. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInMediaProjectionManager::class])
class ForegroundServiceStreamTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Unconfined starts the collector at once in setUp, so no state is missed; it then runs on
     * whichever thread emits.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val states = mutableListOf<ServiceMessage.ServiceState>()
    private lateinit var service: ServiceController<ForegroundService>

    @Before
    fun setUp() {
        // Only ServiceState messages are kept; other kinds of ServiceMessage are ignored.
        scope.launch { ForegroundService.serviceMessageFlow.filterIsInstance<ServiceMessage.ServiceState>().collect { states += it } }
    }

    @After
    fun tearDown() = scope.cancel()

    /** Sends the action as the screen does, and the host delivers it to the service. */
    private fun send(action: IntentAction) {
        // sendToAppService leaves the intent in the shadow application's started-service queue,
        // and it is read from there.
        action.sendToAppService(app)
        val intent = shadowOf(app).nextStartedService
        // The service is built and created on the first send only. Each send then delivers its own
        // intent through startCommand, as the host does for repeated starts.
        if (!::service.isInitialized) service = Robolectric.buildService(ForegroundService::class.java, intent).create()
        service.withIntent(intent).startCommand(0, 0)
    }

    private fun awaitState(test: (ServiceMessage.ServiceState) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Only the newest state counts: the loop ends once the last collected state passes test.
        while (states.lastOrNull()?.let(test) != true) {
            assertTrue("no such state in $states", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun streamsFramesOverHttpUntilStopped() {
        // Binding port 0 finds a free port, and closing the socket frees it again for the service
        // to bind.
        val port = ServerSocket(0).use { it.localPort }
        // The app's settings are the module's: its port is set there.
        val settings = GlobalContext.get().get<com.base.common.settings.MjpegSettings>() as com.base.mjpeg.MjpegSettings
        runBlocking { settings.setServerPort(port) }

        send(IntentAction.StartStream)
        awaitState { it.waitingForCastPermission }
        // The user grants the capture: the screen hands its result to the service.
        send(IntentAction.CastIntent(Intent()))
        awaitState { it.isStreaming && !it.waitingForCastPermission }
        // The service must be in the foreground with its notification attached.
        assertTrue(shadowOf(service.get()).isLastForegroundNotificationAttached)

        // The capture's frame, as MediaProjection would hand it over.
        val streaming = GlobalContext.get().get<StreamingModule>(named("MjpegStreamingModule"))
        // A 32×24 bitmap filled red goes out as the stream's frame.
        streaming.sendFrame(Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })

        Socket("127.0.0.1", port).use { socket ->
            socket.soTimeout = 10_000
            // A bare HTTP/1.1 request for the stream path, ended by the blank line.
            socket.getOutputStream().write("GET /stream.mjpeg HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".toByteArray())
            val input = DataInputStream(socket.getInputStream())
            // Reads lines up to the blank line that ends a header block, or up to the end of the
            // stream. The first call gets the response headers and the second the first part's
            // headers.
            fun headers() = generateSequence { input.readLine() }.takeWhile { it.isNotEmpty() }.toList()
            val response = headers()
            assertEquals("HTTP/1.1 200 OK", response[0])
            assertTrue(response.any { it.startsWith("Content-Type: multipart/x-mixed-replace") })
            val part = headers()
            // The part's Content-Length says how many bytes readFully must take.
            val length = part.first { it.startsWith("Content-Length: ") }.substringAfter(": ").toInt()
            val jpeg = ByteArray(length).also { input.readFully(it) }
            // 0xFF 0xD8 is the JPEG start-of-image marker. Masking with 0xFF turns the signed
            // bytes -1 and -40 into 255 and 216.
            assertEquals(listOf(0xFF, 0xD8), listOf(jpeg[0], jpeg[1]).map { it.toInt() and 0xFF })

            send(IntentAction.StopStream)
            awaitState { !it.isStreaming }
            send(IntentAction.Exit)
            // The open stream ends and the server takes no new client.
            val end = System.currentTimeMillis() + 10_000
            // Drains any leftover parts until end of stream, and fails if the stream has not ended
            // within 10 s.
            while (input.read() != -1) assertTrue(System.currentTimeMillis() < end)
        }
        // The client's stream may end a moment before the server socket closes.
        val refused = { runCatching { Socket("127.0.0.1", port).close() }.exceptionOrNull() is IOException }
        val end = System.currentTimeMillis() + 5_000
        // Retries every 50 ms for up to 5 s before the final assert.
        while (!refused() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(refused())
    }
}
